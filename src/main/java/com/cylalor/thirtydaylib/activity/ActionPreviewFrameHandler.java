/*
 * Shows one frame of the previewed action per message, cycling imageIndex through the activity's
 * imagePaths; this handler does not schedule the next message itself.
 */
package com.cylalor.thirtydaylib.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import unnamed.AnalyticsLogger;

class ActionPreviewFrameHandler extends Handler {

    final ActionPreviewActivity activity;

    ActionPreviewFrameHandler(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the activity is destroyed, a message neither draws nor advances the index.
        if (!activity.isDestroyed) {
            // Wraps to the first frame once the index passes the last one: with 3 paths it shows
            // 0, 1, 2, then resets 3 to 0.
            if (activity.imageIndex > activity.imagePaths.size() - 1) {
                activity.imageIndex = 0;
            }

            try {
                Bitmap bitmap = activity.getBitmap(activity.imageIndex);
                if (bitmap != null && !bitmap.isRecycled()) {
                    activity.actionImage.setImageBitmap(bitmap);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                AnalyticsLogger.logError(activity, "actionPreview页面", e, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.imageIndex++;
        }
    }
}
