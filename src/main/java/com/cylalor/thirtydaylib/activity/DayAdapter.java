/*
 * Binds each day level to a row of the day list: its name, a completed icon or an uncompleted
 * block, and a click handler that reports the day index back to DayActivity.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ViewHolder;
import unnamed.LocaleHelper;
import unnamed.Level;

class DayAdapter extends BaseListAdapter<Level> {

    final DayActivity activity;

    DayAdapter(DayActivity activity, Context context, List<Level> data, int viewId){
        super(context, data, viewId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, final Level level, final int position) {
        LocaleHelper.setText((TextView) holder.getView(R.id.tv_day_name), level.name);

        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_complete);
        RelativeLayout lyUnComplete = (RelativeLayout) holder.getView(R.id.ly_uncomplete);
        // Exactly one of the two views is visible, so a recycled row never shows both states.
        if (level.finished) {
            ivIcon.setVisibility(View.VISIBLE);
            lyUnComplete.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.GONE);
            lyUnComplete.setVisibility(View.VISIBLE);
        }

        LinearLayout lyRoot = (LinearLayout) holder.getView(R.id.ly_root);
        lyRoot.setClickable(true);
        // The background resource is only set from API 21 up; below that the row keeps whatever
        // background it already has.
        if (Build.VERSION.SDK_INT >= 21) {
            lyRoot.setBackgroundResource(R.drawable.td_day_rip_bg);
        }

        // A new listener per bind captures this row's position, so a reused view reports the day
        // it now shows.
        lyRoot.setOnClickListener(new DayItemClickListener(this, position));
    }

}
