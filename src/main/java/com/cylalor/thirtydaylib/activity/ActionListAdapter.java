/*
 * Fills each row of the action list with the action's display name and its count. Both are looked
 * up through the activity's actionMap by the item's actionId.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;

import java.util.List;

import unnamed.ActionItem;
import unnamed.BaseListAdapter;
import unnamed.ViewHolder;
import unnamed.LocaleHelper;

class ActionListAdapter  extends BaseListAdapter<ActionItem> {

    final ActionIntroActivity activity;

    ActionListAdapter(ActionIntroActivity activity, Context context, List<ActionItem> list, int rid) {
        super(context, list, rid);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, ActionItem actionItem, int position) {
        // A row whose item or actionMap entry is missing is left unfilled rather than failing on a
        // null lookup.
        if (actionItem == null || activity.actionMap == null || activity.actionMap.get(actionItem.actionId) == null) {
            return;
        }
        TextView actionNameText = (TextView) holder.getView(R.id.tv_action_name);
        TextView actionNumText = (TextView) holder.getView(R.id.tv_action_num);

        LocaleHelper.setText(actionNameText, activity.actionMap.get(actionItem.actionId).name);
        // The language suffix is added only when the action's key is "s". For example, count 30
        // with key "s" gives "30 " plus the suffix, and any other key gives just "30".
        LocaleHelper.setText(actionNumText, actionItem.count + (TextUtils.equals("s", activity.actionMap.get(actionItem.actionId).key) ? " " + activity.getLanguageSuffix() : ""));
    }
}
