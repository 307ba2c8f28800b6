/*
 * Renders an activity's decor view, at its current width and height, into an ARGB_8888 bitmap and
 * writes it as a PNG at the given path, creating parent directories first. The view must already
 * be laid out, since a zero width or height makes createBitmap throw.
 */
package com.dralavia.abdominalexercise;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws the activity's decor view into a Bitmap and writes a PNG (needs @GraphicsMode(NATIVE)). */
final class Screenshots {
    static File save(Activity activity, String path) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false return from compress becomes an IOException, so a failed encode surfaces as
            // an error rather than as a returned file.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress failed");
        }
        return file;
    }
}
