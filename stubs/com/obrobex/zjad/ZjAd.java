// Stand-in for the maker's house-ad library com.obrobex.zjad (not in the tree): its source loads on the main thread and shows a plain "Ad" placeholder view.
package com.obrobex.zjad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdLoaderHost;
import unnamed.NativeAdParams;

public class ZjAd extends AdLoaderHost {
    private AdLoaderHost.NativeLoadListener listener;

    @Override
    public void load(final Activity activity, NativeAdParams params, AdLoaderHost.NativeLoadListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ZjAd.this.listener == null) {
                    return;
                }
                LinearLayout layout = new LinearLayout(activity);
                layout.setGravity(Gravity.CENTER);
                layout.setBackgroundColor(Color.LTGRAY);
                TextView label = new TextView(activity);
                label.setText("Ad");
                label.setTextColor(Color.BLACK);
                layout.addView(label);
                ZjAd.this.listener.onAdLoaded(activity, layout);
            }
        });
    }

    @Override
    public void destroy(Activity activity) {
        listener = null;
    }
}
