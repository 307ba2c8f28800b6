// Stand-in for the maker's effects library com.obrobex.funnyad.effects (not in the tree): an animation of the particles its provider makes; drawn plainly, without motion.
package com.obrobex.funnyad.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class EffectAnimation {
    private final EffectProvider provider;
    private final Paint paint;
    private Effect[] effects;
    private int repeatCount;
    private int repeatMode;

    public EffectAnimation(EffectProvider provider, Rect rect, Paint paint) {
        this.provider = provider;
        this.paint = paint;
        this.effects = provider.createEffects(rect);
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void draw(Canvas canvas) {
        if (effects == null) {
            return;
        }
        for (Effect effect : effects) {
            effect.draw(canvas, paint);
        }
    }

    public void release() {
        effects = null;
        provider.destroy();
    }
}
