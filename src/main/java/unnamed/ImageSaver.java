package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.obrobex.share_lib.view.FloatLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Draws the share picture (the background through its matrix, then the FloatLayout overlay of texts and images)
 * into a square of screen width and saves it as a PNG in the app's files folder, which the FileProvider serves.
 */
public class ImageSaver {
    public interface SaveCallback {
        void onSaved(String path);
    }

    public void saveImage(Context context, SaveCallback callback) {
        String path = null;
        try {
            ShareState state = ShareState.getInstance();
            int size = context.getResources().getDisplayMetrics().widthPixels;
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            if (state.bitmap != null && !state.bitmap.isRecycled()) {
                canvas.drawBitmap(state.bitmap, state.imageMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            }
            FloatLayout overlay = new FloatLayout(context);
            overlay.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            overlay.layout(0, 0, size, size);
            overlay.draw(canvas);
            File file = new File(context.getFilesDir(), "share_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            path = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onSaved(path);
    }
}
