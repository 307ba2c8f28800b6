package unnamed;

import android.graphics.Bitmap;

/** A bitmap drawn on the share picture with its top-left corner at fractions of the view size. */
public class ImageItem {
    public Bitmap bitmap;
    public float xRatio;
    public float yRatio;
}
