/*
 * Supplies a Timestamp adapter built on Gson's Date adapter, and returns null for every other type
 * so Gson can try another factory.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

 final class TimestampAdapterFactory
implements TypeAdapterFactory
{
    TimestampAdapterFactory()
    {
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typetoken)
    {
        // The raw type must be exactly Timestamp, so subclasses of Timestamp also get null.
        if(typetoken.getRawType() != Timestamp.class)
        {
            return null;
        } else
        {
            final TypeAdapter dateAdapter = gson.getAdapter(Date.class);
            return (TypeAdapter<T>) new TimestampAdapter(this, dateAdapter);
        }
    }
}
