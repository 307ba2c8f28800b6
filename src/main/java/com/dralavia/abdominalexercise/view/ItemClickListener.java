/*
 * Click handler for one row of LinearLayoutForListView: it keeps that row's item and position, and
 * looks up the layout's listener only at click time, so a listener set later still receives
 * clicks.
 */
package com.dralavia.abdominalexercise.view;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {

    final LinearLayoutForListView listView;
    final Object data;
    final int position;

    ItemClickListener(LinearLayoutForListView listView1, Object data1, int i) {
        listView = listView1;
        data = data1;
        position = i;
    }

    @Override
    public void onClick(View v) {
        if (listView.itemClickListener != null) {
            listView.itemClickListener.onItemClick(v, data, position);
        }
    }
}
