package unnamed;

import android.graphics.Paint;

class StrokePaint extends Paint {
    final PaintOwner owner;

    /**
     * i is passed through as the Paint flags. The style is always stroke.
     */
    StrokePaint(PaintOwner paintOwner, int i) {
        super(i);
        this.owner = paintOwner;
        setStyle(Style.STROKE);
    }
}
