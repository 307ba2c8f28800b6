/*
 * Binds each exercise entry to a list row, showing its name and loading its icon image from an
 * asset path with Glide.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.glide.AssetPath;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ViewHolder;
import unnamed.LocaleHelper;
import unnamed.SettingsData;

class AllExerciseAdapter extends BaseListAdapter<SettingsData> {

    final AllExerciseActivity activity;

    AllExerciseAdapter(AllExerciseActivity allExerciseActivity, Context context, List<SettingsData> data, int viewId) {
        super(context, data, viewId);
        this.activity = allExerciseActivity;
    }

    @Override
    public void convert(ViewHolder holder, SettingsData data, int position) {
        // A null entry leaves the recycled row showing whatever it held before.
        if (data == null) {
            return;
        }

        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_action_icon);
        holder.setText(R.id.tv_title, data.name);

        // data.value goes through resolvePath, and the result is wrapped in AssetPath for Glide to
        // load.
        String path = LocaleHelper.resolvePath(data.value);
        // Glide.with(activity) ties the request to the activity's lifecycle.
        RequestBuilder<Drawable> builder = Glide.with(activity).load(new AssetPath(path));
        // RESOURCE keeps only the decoded, transformed image in the disk cache.
        builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        builder.into(ivIcon);
    }
}
