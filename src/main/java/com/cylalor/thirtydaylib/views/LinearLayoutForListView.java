/*
 * LinearLayout that builds one child per adapter item, with no recycling, routes row clicks to an
 * optional item listener and toggles an optional empty view. Rows are rebuilt only when setAdapter
 * is called, so later changes to the adapter's data are not shown until the adapter is set again.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 使用LinearLayout依次显示Adapter中的所有条目
 */
public class LinearLayoutForListView extends LinearLayout {
    public LinearLayoutForListView(Context context) {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View emptyView;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Takes effect on the next setAdapter call, since visibility is only set while the rows are
     * rebuilt.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    private BaseAdapter adapter;

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        refreshItems();
    }

    private void refreshItems() {
        if (adapter == null) {
            return;
        }
        // The empty view is shown only for zero items and hidden otherwise; without an empty view,
        // nothing is toggled.
        if (adapter.getCount() == 0 && emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        } else if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView or parent is passed, so the adapter has to build a fresh view for
            // each row.
            View view = adapter.getView(i, null, null);
            Object item = adapter.getItem(i);
            view.setOnClickListener(new ItemClickListener(this, item, i));
            addView(view, i);
        }
    }

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object object, int position);
    }
}
