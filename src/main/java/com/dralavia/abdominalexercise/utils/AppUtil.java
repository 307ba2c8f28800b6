package com.dralavia.abdominalexercise.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Window set-up of full-screen activities and saving a view as a picture.
 */
public class AppUtil {

    /** Shows the status bar, or hides it when fullScreen is true. */
    public static void setupWindow(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setupWindow(Activity activity) {
        setupWindow(activity, false);
    }

    /**
     * Draws the view at the given size into a PNG file of the app's files folder and returns the
     * file's path, or null when it cannot be written.
     */
    public static String saveViewAsImage(Context context, View view, String fileName, int width, int height) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File(context.getFilesDir(), fileName);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
