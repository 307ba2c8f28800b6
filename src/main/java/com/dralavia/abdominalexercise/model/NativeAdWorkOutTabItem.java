/*
 * Workout tab item carrying an empty vertical LinearLayout. The layout fills the parent's width
 * and wraps its content's height.
 */
package com.dralavia.abdominalexercise.model;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NativeAdWorkOutTabItem extends BaseWorkOutTabItem {

    private final LinearLayout nativeAdLayout;

    /**
     * The implicit super() call leaves the image id at -1 and the title and description empty.
     */
    public NativeAdWorkOutTabItem(final Context context) {
        nativeAdLayout = new LinearLayout(context);
        nativeAdLayout.setOrientation(LinearLayout.VERTICAL);
        nativeAdLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getNativeAdLayout() {
        return nativeAdLayout;
    }

    /**
     * Equals WorkOutTabItemType.ITEM_TYPE_NATIVEAD.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
