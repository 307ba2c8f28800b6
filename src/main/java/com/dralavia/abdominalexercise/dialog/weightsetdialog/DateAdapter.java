/*
 * Adapter for a horizontal row of day cells, where position i is startDate plus i days and the
 * count runs from startDate through endDate. Each cell shows the day of month and either the
 * locale's short weekday or the today string, colored as selected, as disabled after maxDate, or
 * as normal. setSelectedDate redraws only the old and new cells and then informs the change
 * listener.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.abdominalexercise.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateUtils;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    private Context context;
    private SimpleDateFormat dayFormat;
    /**
     * Position 0; changing it shifts every position, so callers must refresh the whole list.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Cells after this instant are drawn disabled; selection is not blocked here.
     */
    private Date maxDate;
    private Date selectedDate;
    private OnSelectedDateChangeListener listener;

    public interface OnSelectedDateChangeListener {
        void onSelectedDateChanged(Date oldDate, Date newDate);
    }

    public DateAdapter(Context context) {
        initDates(context);
    }

    private void initDates(Context context) {
        // The range spans one year back to one year ahead.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        Date futureDate = calendar.getTime();
        calendar.add(Calendar.YEAR, -2);
        Date startDate = calendar.getTime();

        this.context = context;
        this.startDate = startDate;
        this.endDate = futureDate;
        // Both the selection and the disabled cut start at the moment of construction, so later
        // days stay disabled until setMaxDate.
        this.selectedDate = new Date();
        this.maxDate = new Date();
        // Pattern E gives the abbreviated weekday name in the configuration locale.
        this.dayFormat = new SimpleDateFormat("E", context.getResources().getConfiguration().locale);
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setSelectedDate(Date selectedDate) {
        // Choosing another time on the same day changes nothing and fires no callback.
        if (!DateUtils.isSameDay(this.selectedDate, selectedDate)) {
            Date oldDate = this.selectedDate;
            // The old position is taken before the field changes, and both cells are redrawn so
            // the highlight moves.
            int oldDatePosition = getPositionOfDate(oldDate);
            this.selectedDate = selectedDate;
            notifyItemChanged(oldDatePosition);
            notifyItemChanged(getPositionOfDate(this.selectedDate));
            if (listener != null) {
                listener.onSelectedDateChanged(oldDate, this.selectedDate);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The +1 counts the start day itself, so endpoints two days apart give three cells.
        return DateUtils.daysBetween(startDate.getTime(), endDate.getTime()) + 1;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_horizontal_date, viewGroup, false));
    }

    public void setOnDateSelectedListener(OnSelectedDateChangeListener onSelectedDateChangeListener) {
        this.listener = onSelectedDateChangeListener;
    }

    public Date getSelectedDate() {
        return this.selectedDate;
    }

    @Override
    public void onBindViewHolder(DateViewHolder dateViewHolder, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.DATE, i);
        dateViewHolder.dayText.setText(calendar.get(Calendar.DATE) + "");
        // The day is compared with the current time at bind, so the today label follows the clock.
        if (DateUtils.isSameDay(calendar.getTime(), Calendar.getInstance().getTime())) {
            dateViewHolder.weekdayText.setText(context.getString(R.string.today));
        } else {
            dateViewHolder.weekdayText.setText(dayFormat.format(calendar.getTime()));
        }
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(selectedDate);
        // Selection wins over the disabled color: a selected day after maxDate is still drawn in
        // the accent color.
        if (DateUtils.isSameDay(calendar.getTime(), selectedCalendar.getTime())) {
            dateViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.weight_accent));
            dateViewHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.weight_accent));
        } else if (calendar.getTime().after(maxDate)) {
            dateViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.date_text_disabled));
            dateViewHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.date_text_disabled));
        } else {
            dateViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.date_text_normal));
            dateViewHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.date_text_normal));
        }
    }

    /**
     * Inverse of getDateAt, measured in days from startDate.
     */
    public int getPositionOfDate(Date date) {
        return DateUtils.daysBetween(startDate.getTime(), date.getTime());
    }

    public Date getDateAt(int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.DATE, index);
        return calendar.getTime();
    }

    /**
     * Holds the day-of-month and weekday text views of one cell.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView weekdayText;

        public DateViewHolder(View view) {
            super(view);
            dayText = (TextView) view.findViewById(R.id.horizontal_picker_item_day);
            weekdayText = (TextView) view.findViewById(R.id.horizontal_picker_item_weekday);
        }
    }
}
