/*
 * Advances the next-action preview animation by one frame per message. The frame is drawn into
 * whichever of the refresh and rest-ready image views is currently visible.
 */
package com.cylalor.thirtydaylib.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import unnamed.AnalyticsLogger;

class DualSlideshowHandler extends Handler {
    final DoActionsActivity activity;

    DualSlideshowHandler(DoActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.destroyed) {
            // Wraps nextFrameIndex to 0 once it passes the last path; with an empty imagePaths it
            // is reset to 0 every time.
            if (activity.nextFrameIndex > activity.imagePaths.size() - 1) {
                activity.nextFrameIndex = 0;
            }

            try {
                Bitmap bitmap = activity.loadBitmap(activity.nextFrameIndex);
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Both views get the same bitmap when both layouts are visible. If neither is
                    // visible, the frame is loaded but not shown.
                    if (activity.refreshUi.getVisibility() == View.VISIBLE) {
                        activity.nextActionImage.setImageBitmap(bitmap);
                    }
                    if (activity.restReadyLayout.getVisibility() == View.VISIBLE) {
                        activity.nextActionReadyImage.setImageBitmap(bitmap);
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                AnalyticsLogger.logError(activity, "DoActions页面", e, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Incremented even after the activity is destroyed, unlike the drawing above.
        activity.nextFrameIndex++;
    }
}
