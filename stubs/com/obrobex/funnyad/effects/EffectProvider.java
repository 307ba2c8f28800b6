// Stand-in for the maker's effects library com.obrobex.funnyad.effects (not in the tree): makes the particles of one animation.
package com.obrobex.funnyad.effects;

import android.graphics.Rect;

public interface EffectProvider {
    Effect[] createEffects(Rect rect);

    void destroy();
}
