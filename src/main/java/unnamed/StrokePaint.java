/*
 * A Paint drawn in stroke style, created with the given flags and holding its TextLayer owner.
 */
package unnamed;

import android.graphics.Paint;

import com.airbnb.lottie.model.layer.TextLayer;

class StrokePaint extends Paint {
    final TextLayer owner;

    StrokePaint(TextLayer paintOwner, int i) {
        super(i);
        this.owner = paintOwner;
        setStyle(Style.STROKE);
    }
}
