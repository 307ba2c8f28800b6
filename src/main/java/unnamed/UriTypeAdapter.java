/*
 * Converts java.net.URI to and from a JSON string, with null handled in both directions.
 */
package unnamed;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

final class UriTypeAdapter extends TypeAdapter<URI> {
   @Override
   public void write(JsonWriter out, URI uri) throws IOException {
      // Uses the ASCII form, so non-ASCII characters are percent-encoded; a null URI is written as
      // JSON null.
      out.value((uri == null ? null : uri.toASCIIString()));
   }

   @Override
   public URI read(JsonReader in) throws IOException {
      if(in.peek() == JsonToken.NULL) {
         in.nextNull();
         return null;
      } else {
         try {
            String value = in.nextString();
            // The literal string "null" also reads as null, and malformed text becomes a
            // JsonParseException.
            return "null".equals(value)?null:new URI(value);
         } catch (URISyntaxException e) {
            throw new JsonParseException(e);
         }
      }
   }
}
