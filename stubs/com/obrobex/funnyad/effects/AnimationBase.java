// Stand-in for the maker's effects library com.obrobex.funnyad.effects (not in the tree): an animated value between a start and an end.
package com.obrobex.funnyad.effects;

public class AnimationBase {
    private final float start;
    private final float end;
    private float fraction;

    public AnimationBase(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public float getValue() {
        return start + (end - start) * fraction;
    }
}
