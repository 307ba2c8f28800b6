/*
 * Binds each level row: its name, its icon, and either a completion mark or the next day to do,
 * derived from lastDay.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;

import java.util.List;

import unnamed.ActionStep;
import unnamed.BaseListAdapter;
import unnamed.ViewHolder;
import unnamed.LocaleHelper;

class LevelListAdapter extends BaseListAdapter<ActionStep> {

    final LevelActivity activity;

    LevelListAdapter(LevelActivity activity, Context context, List<ActionStep> list, int rid) {
        super(context, list, rid);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, ActionStep obj, int position) {
        TextView textTv = (TextView) holder.getView(R.id.tv_level_name);
        LocaleHelper.setText(textTv, obj.name);

        TextView infoTv = (TextView) holder.getView(R.id.tv_last_day);

        ImageView ivComplete = (ImageView) holder.getView(R.id.iv_complete);

        // The next day is lastDay + 1, capped at 29: lastDay 5 shows day 6, and lastDay 28 or 29
        // both show day 29.
        int day = obj.lastDay + 1;
        if (day >= 29) {
            day = 29;
        }
        LocaleHelper.setText(infoTv, LocaleHelper.getDayName(activity, day));
        holder.setImageResource(R.id.iv_icon, obj.iconRes);
        // Completion decides the check mark; the infoTv visibility set here is then replaced by
        // the rule below.
        if (obj.completed) {
            ivComplete.setVisibility(View.VISIBLE);
            infoTv.setVisibility(View.GONE);
        } else {
            ivComplete.setVisibility(View.GONE);
            infoTv.setVisibility(View.VISIBLE);
        }
        // Final rule for the day label: it is visible only for a started (lastDay not -1) and
        // unfinished level, so a level never begun shows no day.
        if (obj.lastDay != -1 && !obj.completed) {
            infoTv.setVisibility(View.VISIBLE);
        } else {
            infoTv.setVisibility(View.GONE);
        }
    }
}
