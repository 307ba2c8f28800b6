/*
 * Builds and shows the level guide dialog. It inflates the RTL or normal tip layout, fills its
 * three text views from HTML-formatted string resources, and adds an OK button.
 */
package com.cylalor.thirtydaylib.activity;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.views.TipDialogBuilder;

import unnamed.LocaleUtil;

class LevelGuideDialogTask implements Runnable {

    final LevelActivity activity;

    LevelGuideDialogTask(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int rLayout = R.layout.td_dialog_tip_level;
            if (LocaleUtil.isRtl(activity)) {
                rLayout = R.layout.td_dialog_tip_level_rtl;
            }
            View view = LayoutInflater.from(activity).inflate(rLayout, null);
            TextView tv_info1 = (TextView) view.findViewById(R.id.tv_info1);
            TextView tv_info2 = (TextView) view.findViewById(R.id.tv_info2);
            TextView tv_info3 = (TextView) view.findViewById(R.id.tv_info3);
            // Html.fromHtml turns markup in the strings into styled text; plain strings show
            // unchanged.
            tv_info1.setText(Html.fromHtml(activity.getString(R.string.level_guide_1)));
            tv_info2.setText(Html.fromHtml(activity.getString(R.string.level_guide_2)));
            tv_info3.setText(Html.fromHtml(activity.getString(R.string.level_guide_3)));

            // TipDialogBuilder is used through the AppCompat AlertDialog.Builder type, with
            // DismissClickListener on the OK button.
            androidx.appcompat.app.AlertDialog.Builder builder = new TipDialogBuilder(activity);
            builder.setView(view);
            builder.setPositiveButton(R.string.td_OK, new DismissClickListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
