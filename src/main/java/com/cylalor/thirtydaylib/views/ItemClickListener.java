/*
 * Forwards a row click, with that row's adapter item and position, to the parent's item listener.
 * The listener is read at click time, so one set after the rows were built still works.
 */
package com.cylalor.thirtydaylib.views;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final LinearLayoutForListView parent;
    final Object object;
    final int position;

    ItemClickListener(LinearLayoutForListView parent, Object object, int position) {
        this.parent = parent;
        this.object = object;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (parent.onItemClickListener != null) {
            parent.onItemClickListener.onItemClick(view, object, position);
        }
    }
}
