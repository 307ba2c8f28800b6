package com.dralavia.abdominalexercise;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Fades the splash logo in once Glide has it.
 */
class LogoLoadListener implements RequestListener<Drawable> {
    final GuideActivity activity;

    LogoLoadListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.e("GuideActivity", "logo not loaded", e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {
        if (target instanceof ViewTarget) {
            View logo = ((ViewTarget<?, ?>) target).getView();
            logo.setAlpha(0f);
            logo.animate().alpha(1f).setDuration(400).start();
        }
        return false;
    }
}
