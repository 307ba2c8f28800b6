/*
 * Receives the result codes posted by the connection listeners and the sync runnable, and is the
 * one place a sync ends. Code 1 means uploaded, 2 a failed upload, 3 nothing to upload, and 4 a
 * connection failure or suspension. Each code is logged and may be shown to the user. After the
 * switch the Google API client is disconnected and the service is stopped.
 */
package com.dralavia.abdominalexercise.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.dralavia.abdominalexercise.R;
import com.obrobex.firebase_analytics.EventLogger;

class GoogleFitHandler extends Handler {

    final GoogleFitService service;

    GoogleFitHandler(GoogleFitService googleFitService) {
        this.service = googleFitService;
    }

    @Override
    public void handleMessage(Message message) {
        // Codes 2 and 4 share the notification path and differ only in the logged event; any other
        // code skips the switch but still reaches the disconnect and stop below.
        switch (message.what) {
            case 1:
                EventLogger.logEvent(this.service, "GoogleFitService", "同步成功");
                Toast.makeText(this.service, this.service.getString(R.string.success_sync_google_fit), 1).show();
                this.service.stopSelf();
                break;
            case 2:
            case 4:
                if (message.what == 2) {
                    EventLogger.logEvent(this.service, "GoogleFitService", "同步失败");
                } else if (message.what == 4) {
                    EventLogger.logEvent(this.service, "GoogleFitService", "连接失败");
                }
                NotificationManager notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service);
                Intent intent = new Intent();
                intent.setAction("com.dralavia.sevenmins.googlefit");
                // Addressed to this app so its manifest-registered ClickReceiver gets it.
                intent.setPackage(this.service.getPackageName());
                // Request code 0 with FLAG_UPDATE_CURRENT means repeated failures reuse and
                // refresh one PendingIntent rather than creating new ones.
                PendingIntent broadcast = PendingIntent.getBroadcast(this.service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setSmallIcon(R.drawable.icon_status_logo);
                builder.setAutoCancel(true);
                builder.setContentTitle(this.service.getString(R.string.app_name));
                builder.setContentText(this.service.getString(R.string.google_fit_sync_error));
                builder.setContentIntent(broadcast);
                // The notification id 2 is fixed, so a later failure replaces the earlier
                // notification instead of adding another.
                notificationManager.notify(2, builder.build());
                this.service.stopSelf();
                break;
            case 3:
                EventLogger.logEvent(this.service, "GoogleFitService", "结束-没有数据需要同步");
                this.service.stopSelf();
                break;
        }
        // Disconnect the client once the sync has finished
        if (this.service.googleApiClient != null && this.service.googleApiClient.isConnected()) {
            this.service.googleApiClient.disconnect();
        }
        // Reached for every code, so the service stops even when the switch matched nothing.
        this.service.stopSelf();
    }
}
