// Stand-in for the maker's effects library com.obrobex.funnyad.effects (not in the tree): the screen's size in pixels.
package com.obrobex.funnyad.effects;

import android.content.Context;

public class ScreenSize {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
