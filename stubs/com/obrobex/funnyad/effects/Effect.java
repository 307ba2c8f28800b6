// Stand-in for the maker's effects library com.obrobex.funnyad.effects (not in the tree): one particle, a plain dot at a place in its rect.
package com.obrobex.funnyad.effects;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Effect {
    private final float x;
    private final float y;
    private final float radius;

    public Effect(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
    }
}
