/*
 * Treats a Bitmap as usable only when it is non-null and has not been recycled.
 */
package com.dralavia.abdominalexercise.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    public static boolean isBitmapValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

}
