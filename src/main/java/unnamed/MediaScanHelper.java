package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Asks the media scanner to index a saved picture. */
public class MediaScanHelper {
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, new String[]{"image/png"}, null);
    }
}
