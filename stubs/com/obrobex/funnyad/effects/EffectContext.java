// Stand-in for the maker's effects library com.obrobex.funnyad.effects (not in the tree): the effect source of a screen.
package com.obrobex.funnyad.effects;

import android.content.Context;

public class EffectContext implements EffectSource {
    private Context context;

    public EffectContext(Context context) {
        this.context = context;
    }

    @Override
    public void recycle() {
        context = null;
    }
}
