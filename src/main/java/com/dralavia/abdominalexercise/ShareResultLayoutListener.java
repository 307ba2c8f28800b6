/*
 * One-shot layout listener that sets rootView's height to a 480:656 share of its measured width,
 * then unregisters itself.
 */
package com.dralavia.abdominalexercise;

import android.os.Build;
import android.view.ViewTreeObserver;

class ShareResultLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShareResultActivity shareActivity;

    ShareResultLayoutListener(ShareResultActivity activity) {
        this.shareActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        float density = this.shareActivity.getResources().getDisplayMetrics().density;
        // Integer math runs before the float conversion: width 1000 gives 480000 / 656 = 731.
        float height = this.shareActivity.rootView.getMeasuredWidth() * 480 / 656;
        // Applied only above 218dp, e.g. at density 2 the threshold is 436 px, so 731 is used;
        // smaller results leave the layout height as it is.
        if (height > density * 218f) {
            this.shareActivity.rootView.getLayoutParams().height = ((int) height);
        }
        // The older removeGlobalOnLayoutListener name is used below API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            this.shareActivity.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.shareActivity.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
