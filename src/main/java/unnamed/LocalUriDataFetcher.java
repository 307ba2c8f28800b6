/*
 * Opens data for a content Uri through the application's ContentResolver, leaving subclasses to
 * define how the concrete type is opened and closed. loadData keeps the opened value so cleanup
 * can close it later. cleanup catches close failures and logs them instead of throwing. The Uri's
 * string form is the fetcher's id.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriDataFetcher<T>
        implements DataFetcher<T> {
    private T data;
    private final Context context;
    private final Uri uri;

    public LocalUriDataFetcher(Context paramContext, Uri paramUri) {
        // Keeping the application context means the caller's context, such as an activity, is not
        // held by this fetcher.
        this.context = paramContext.getApplicationContext();
        this.uri = paramUri;
    }

    @Override
    public final T loadData(LoadPriority paramPriority)
            throws FileNotFoundException {
        ContentResolver contentResolver = this.context.getContentResolver();
        this.data = openData(this.uri, contentResolver);
        return this.data;
    }

    @Override
    public void cleanup() {
        // Nothing happens when loadData never ran or stored null.
        if (this.data != null) {
            try {
                closeData(this.data);
                return;
            } catch (IOException localIOException) {
                // Level 2 is Log.VERBOSE, so the close failure is logged only when verbose logging
                // is enabled for this tag.
                if (Log.isLoggable("LocalUriFetcher", 2)) {
                    Log.v("LocalUriFetcher", "failed to close data", localIOException);
                }
            }
        }
    }

    @Override
    public void cancel() {
    }

    protected abstract void closeData(T paramT)
            throws IOException;

    protected abstract T openData(Uri paramUri, ContentResolver paramContentResolver)
            throws FileNotFoundException;

    @Override
    public String getId() {
        return this.uri.toString();
    }
}
