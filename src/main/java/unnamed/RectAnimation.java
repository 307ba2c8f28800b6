/*
 * Animation exposing start and end X and Y coordinates through getters, with getValue deferring to
 * AnimationBase. Its protected constructor passes 0 and 0 to the base, so instances come from
 * subclasses or the same package.
 */
package unnamed;

import com.obrobex.funnyad.effects.AnimationBase;

public class RectAnimation extends AnimationBase {
    public float getEndX() {
        return endX;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    @Override
    public float getValue() {
        return super.getValue();
    }

    public float getEndY() {
        return endY;
    }

    private float startX;
    private float endY;
    private float startY;
    private float endX;

    protected RectAnimation() {
        super(0, 0);
    }
}
