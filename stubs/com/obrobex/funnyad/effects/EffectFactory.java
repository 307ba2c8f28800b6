// Stand-in for the maker's effects library com.obrobex.funnyad.effects (not in the tree): places a particle at a random point of the rect.
package com.obrobex.funnyad.effects;

import android.content.Context;
import android.graphics.Rect;

import java.util.Random;

public class EffectFactory {
    private static final Random random = new Random();

    public static Effect createEffect(EffectSource source, Rect rect, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float x = rect.left + random.nextFloat() * Math.max(1, rect.width());
        float y = rect.top + random.nextFloat() * Math.max(1, rect.height());
        return new Effect(x, y, 3 * density);
    }
}
