/*
 * Quintic ease-out curve f(t) = (t − 1)^5 + 1, which rises steeply at first and flattens as it
 * reaches 1.
 */
package unnamed;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // Shifting to t − 1 puts the flat end at t = 1; for t = 0.5, (−0.5)^5 + 1 = 0.96875.
        --input;

        return input * input * input * input * input + 1.0f;
    }
}
