/*
 * A LinearLayout that shows every item of a BaseAdapter as a child view, without scrolling or
 * recycling. setAdapter builds all rows at once, gives each one a click handler that reports its
 * item and position, and shows or hides the empty view.
 */
package com.dralavia.abdominalexercise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {
    private BaseAdapter adapter;
    OnItemClickListener itemClickListener;
    private View emptyView;

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rows are built only here; later changes to the adapter's data appear only after setAdapter
     * is called again.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        updateViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * updateViews reads this only during setAdapter, so the empty view's visibility is set only if
     * the empty view is given first.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Object data, int position);
    }

    private void updateViews() {
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() == 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is created fresh with no convertView and no parent, so every item gets its
            // own view.
            View v = adapter.getView(i, null, null);
            final Object data = adapter.getItem(i);
            final int position = i;
            v.setOnClickListener(new ItemClickListener(this, data, position));
            addView(v, i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
