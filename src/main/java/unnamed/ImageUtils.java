/*
 * Decodes pictures from resources, content URIs and file paths. loadBitmap and createThumbnail
 * both take two passes over their source: the first reads only the bounds into outWidth and
 * outHeight, sampleSize picks a sample size from those bounds and the requested size, and the
 * second pass decodes the pixels with it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/** Decodes the share pictures, scaled down to the size they are shown at. */
public class ImageUtils {
    public static Bitmap decodeResource(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }

    /** Decodes uri with the largest power-of-two sample size that keeps both sides at least width by height. */
    public static Bitmap loadBitmap(Context context, int width, int height, Uri uri, Bitmap.Config config) {
        // Any failure in opening, decoding or closing ends in a printed stack trace and a null
        // result rather than an exception.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened a second time below because the bounds pass has already read
            // this one.
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = config;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A thumbnail of the file at path, scaled to width by height. */
    public static Bitmap createThumbnail(Context context, int width, int height, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode gives null; otherwise the sampled bitmap is scaled to exactly width by
        // height, so its proportions follow the requested size rather than the source.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    static int sampleSize(int outWidth, int outHeight, int width, int height) {
        int sample = 1;
        // Example: a 4000 by 3000 source asked for 1000 by 700 passes at 2 (2000, 1500) and at 4
        // (1000, 750), then stops at 8 because 500 is below 1000, so 4 is returned; the result is
        // never below 1.
        while (outWidth / (sample * 2) >= width && outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
