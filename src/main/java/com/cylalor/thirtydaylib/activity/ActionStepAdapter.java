/*
 * Binds each step of the workout list to a row. It looks up the step's exercise in the activity's
 * shared info map to get the name and unit. Each row is then marked by its position relative to
 * the activity's current step index: earlier steps get a green dot, the current step gets an arrow
 * and a bold name, and later steps get no icon.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;

import java.util.List;

import unnamed.ActionItem;
import unnamed.BaseListAdapter;
import unnamed.LocaleHelper;
import unnamed.SettingsData;
import unnamed.ViewHolder;

class ActionStepAdapter extends BaseListAdapter<ActionItem> {
    final DoActionsActivity activity;

    ActionStepAdapter(DoActionsActivity activity,
                      Context context, List<ActionItem> data, int resLayout) {
        super(context, data, resLayout);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, ActionItem bean, int position) {
        // Null items leave the row's views exactly as they were last bound.
        if (bean == null)
            return;

        try {
            SettingsData exercise = (SettingsData)
                    activity.actionInfoMap.get(bean.actionId);
            TextView textView = (TextView) holder.getView(R.id.tv_action_name);
            // The count and a unit suffix chosen from the exercise key are joined into one label.
            // If the step's id is missing from the map, exercise is null, this throws, and the
            // catch leaves the row partly bound.
            holder.setText(R.id.tv_times, bean.count + LocaleHelper.getUnitSuffix(exercise.key));
            holder.setText(R.id.tv_action_name, exercise.name);
            ImageView thumbImage = (ImageView) holder.getView(R.id.iv_step_icon);
            // Bold is stored on the view's paint, so it is cleared first and re-set only for the
            // current step. Without this, a row that was once current would keep its bold name.
            textView.getPaint().setFakeBoldText(false);
            if (position < activity.currentIndex) {
                thumbImage.setImageResource(
                        R.drawable.td_ic_oval_snall_green);
            } else if (position == activity.currentIndex) {
                thumbImage.setImageResource(R.drawable.td_ic_right_arrow);
                textView.getPaint().setFakeBoldText(true);
            } else {
                thumbImage.setImageResource(android.R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
