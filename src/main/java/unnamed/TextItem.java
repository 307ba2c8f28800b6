package unnamed;

import android.graphics.Typeface;

/** A text drawn on the share picture; x and y are fractions of the view size, negative ones count from the far side. */
public class TextItem {
    public String text;
    public int color;
    public float size;
    public Typeface typeface;
    public float x;
    public float y;
}
