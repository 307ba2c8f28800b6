// Stand-in for the maker's effects library com.obrobex.funnyad.effects (not in the tree): the view that draws the animations handed to it.
package com.obrobex.funnyad.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ParticlesView extends View {
    private List<EffectAnimation> animations = new ArrayList<EffectAnimation>();

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEffects(List<EffectAnimation> animations) {
        this.animations = animations;
    }

    public void refresh() {
        invalidate();
    }

    public void stop() {
        animations = new ArrayList<EffectAnimation>();
        invalidate();
    }

    public void release() {
        animations = new ArrayList<EffectAnimation>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (EffectAnimation animation : animations) {
            animation.draw(canvas);
        }
    }
}
