/*
 * Horizontal day picker built on a RecyclerView with a DateAdapter. Tapping an allowed day, or
 * letting a scroll settle, selects a day and scrolls it to a fixed offset of 125 dp from the start
 * edge. Snapping takes the middle completely visible cell and clamps it to maxDate, and taps after
 * maxDate are ignored, so neither can select a later day. Range and max setters forward to the
 * adapter and refresh the whole list; the selection listener lives on the adapter.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.abdominalexercise.R;

import java.util.Date;

import unnamed.LocaleHelper;

public class HorizontalDatePicker extends LinearLayout {
    /**
     * Kept in a field so it can be detached and re-attached around programmatic scrolls.
     */
    RecyclerView.OnScrollListener scrollListener;
    private RecyclerView recyclerView;
    /**
     * Mirrors the adapter's maxDate; this copy limits taps and snapping while the adapter's copy
     * only greys cells, so setMaxDate updates both.
     */
    Date maxDate = new Date();

    @TargetApi(11)
    public HorizontalDatePicker(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public HorizontalDatePicker(Context context) {
        super(context);
        init();
    }

    public HorizontalDatePicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_date_picker, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.include_recyclerview_rv);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        final DateAdapter dateAdapter = new DateAdapter(getContext());
        recyclerView.setAdapter(dateAdapter);
        // The view is not measured yet during construction, so the offset is 0 and today's cell
        // starts at the start edge.
        linearLayoutManager.scrollToPositionWithOffset(dateAdapter.getPositionOfDate(dateAdapter.getSelectedDate()), recyclerView.getMeasuredWidth() / 2);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging is only logged; snapping waits for the idle state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.d("HorizontalDatePicker", "Scroll state dragging");
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("HorizontalDatePicker", "Scroll state idle");
                    onScrollIdle(recyclerView);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        RecyclerItemClickSupport.get(recyclerView).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                DateAdapter dateAdapter = (DateAdapter) recyclerView.getAdapter();
                // Dates after the maximum date cannot be selected.
                if (!dateAdapter.getDateAt(position).after(maxDate)) {
                    dateAdapter.setSelectedDate(dateAdapter.getDateAt(position));
                    // The scroll listener is off while the jump to the tapped day is issued, as
                    // scrollToCenter also does.
                    recyclerView.removeOnScrollListener(scrollListener);
                    Log.d("HorizontalDatePicker", "Click:" + position);
                    scrollToCenter(recyclerView, position);
                    recyclerView.addOnScrollListener(scrollListener);
                }
            }
        });
    }

    private void scrollToCenter(RecyclerView recyclerView, int center) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 250 dp converted to pixels and halved, giving for example a 250 px offset at a density
        // of 2.
        int offset = LocaleHelper.dpToPx(getContext(), 250.0f);
        this.recyclerView.removeOnScrollListener(scrollListener);
        linearLayoutManager.scrollToPositionWithOffset(center, offset / 2);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    final void onScrollIdle(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        DateAdapter dateAdapter = (DateAdapter) recyclerView.getAdapter();
        int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        Log.e("HorizontalDatePicker", "First:" + firstVisibleItem + "Last:" + lastVisibleItem);
        // Example: cells 10 to 16 fully visible give 6 and center 13; cells 10 to 15 give 5,
        // rounded down to 4, and center 12.
        int visibleItemCount = lastVisibleItem - firstVisibleItem;
        if ((visibleItemCount & 1) != 0) {
            visibleItemCount--;
        }
        int newCenter = firstVisibleItem + (visibleItemCount / 2);
        // With maxDate at position 20 and a computed center of 23, the center becomes 20.
        int maxCenter = dateAdapter.getPositionOfDate(maxDate);
        if (newCenter > maxCenter) {
            newCenter = maxCenter;
        }
        scrollToCenter(recyclerView, newCenter);
        Log.e("HorizontalDatePicker", "NewCenter:" + newCenter);
        // Selection follows the snap, so the change listener fires after every settle that lands
        // on a new day.
        dateAdapter.setSelectedDate(dateAdapter.getDateAt(newCenter));
    }

    /**
     * The item count and every position depend on these dates, hence the full refresh.
     */
    public void setDateRange(Date startDate, Date endDate) {
        DateAdapter dateAdapter = (DateAdapter) recyclerView.getAdapter();
        dateAdapter.setStartDate(startDate);
        dateAdapter.setEndDate(endDate);
        dateAdapter.notifyDataSetChanged();
    }

    public void setStartDate(Date startDate) {
        DateAdapter dateAdapter = (DateAdapter) recyclerView.getAdapter();
        dateAdapter.setStartDate(startDate);
        dateAdapter.notifyDataSetChanged();
    }

    public void setEndDate(Date endDate) {
        DateAdapter dateAdapter = (DateAdapter) recyclerView.getAdapter();
        dateAdapter.setEndDate(endDate);
        dateAdapter.notifyDataSetChanged();
    }

    public void setMaxDate(Date date) {
        maxDate = date;
        DateAdapter dateAdapter = (DateAdapter) recyclerView.getAdapter();
        dateAdapter.setMaxDate(date);
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls even when the day is unchanged; the listener fires only for a different day.
     */
    public void setSelectedDate(Date date) {
        DateAdapter dateAdapter = (DateAdapter) recyclerView.getAdapter();
        dateAdapter.setSelectedDate(date);
        scrollToCenter(recyclerView, dateAdapter.getPositionOfDate(dateAdapter.getSelectedDate()));
    }

    /**
     * Registers on the adapter, which calls it from setSelectedDate with the old and new dates.
     */
    public void setSelectedDateChangeListener(DateAdapter.OnSelectedDateChangeListener listener) {
        ((DateAdapter) recyclerView.getAdapter()).setOnDateSelectedListener(listener);
    }
}
