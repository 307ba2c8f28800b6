// Stand-in for the maker's effects library com.obrobex.funnyad.effects (not in the tree): what an effect is drawn from.
package com.obrobex.funnyad.effects;

public interface EffectSource {
    void recycle();
}
