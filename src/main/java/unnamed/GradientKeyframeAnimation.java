/*
 * Interpolates gradient colors between keyframes into a single GradientColor that is created once,
 * sized from the first keyframe's start value, and overwritten by lerp on every call.
 */
package unnamed;

import java.util.List;

public class GradientKeyframeAnimation
        extends KeyframeAnimation<GradientColor> {
    private final GradientColor accumulator;

    public GradientKeyframeAnimation(List<Keyframe<GradientColor>> paramList) {
        super(paramList);
        int k;
        // When the first keyframe has no start value, the arrays get length zero.
        if (paramList.get(0).startValue != null) {
            k = paramList.get(0).startValue.getSize();
        } else {
            k = 0;
        }
        this.accumulator = new GradientColor(new float[k], new int[k]);
    }

    @Override
    GradientColor getValue(Keyframe<GradientColor> gradientKeyframe, float paramFloat) {
        this.accumulator.lerp(gradientKeyframe.startValue, gradientKeyframe.endValue, paramFloat);
        // The same instance is returned each time, so a caller still holding the previous result
        // sees it change.
        return this.accumulator;
    }
}
