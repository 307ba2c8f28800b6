/*
 * Draws the current action's animation one frame per message, cycling actionFrameIndex over
 * imagePaths and reporting out-of-memory errors to analytics.
 */
package com.cylalor.thirtydaylib.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import unnamed.AnalyticsLogger;

class SlideshowHandler extends Handler {

    final DoActionsActivity activity;

    SlideshowHandler(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 11: paused
        if (activity.timerState == 11) {
            // While paused, both the frame and the index stay where they are, which freezes the
            // animation.
            return;
        }

        if (!activity.destroyed) {
            // Wraps to 0 past the last path; e.g. 4 paths show frames 0 to 3, then start again.
            if (activity.actionFrameIndex > activity.imagePaths.size() - 1) {
                activity.actionFrameIndex = 0;
            }

            try {
                Bitmap bitmap = activity.loadBitmap(activity.actionFrameIndex);
                if (bitmap != null && !bitmap.isRecycled()) {
                    activity.actionImage.setImageBitmap(bitmap);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                AnalyticsLogger.logError(activity, "DoActions页面", e, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Advanced even after the activity is destroyed, but not while paused.
        activity.actionFrameIndex++;
    }
}
