/*
 * Converts JSON numbers to Double on read and writes any Number back unchanged, with JSON null and
 * Java null mapping to each other both ways. Before a number is written, its double value must
 * pass Gson.checkValidFloatingPoint.
 */
package unnamed;

import java.io.IOException;

 class DoubleAdapter
extends TypeAdapter<Number>
{
    DoubleAdapter(Gson gson)
    {
        this.gson = gson;
    }

    @Override
    public Double read(JsonReader jsonreader)
    {
        if(jsonreader.peek() == JsonToken.NULL)
        {
            jsonreader.nextNull();
            return null;
        } else
        {
            return Double.valueOf(jsonreader.nextDouble());
        }
    }

    @Override
    public void write(JsonWriter jsonwriter, Number number) throws IOException
    {
        if(number == null)
        {
            jsonwriter.nullValue();
            return;
        } else
        {
            Gson.checkValidFloatingPoint(number.doubleValue());
            jsonwriter.value(number);
            return;
        }
    }

    final Gson gson;
}
