/*
 * Builds GoogleFitService under Robolectric and drives its sync runnable and connection-failed
 * listener directly, without a real Google Play services connection. It checks the
 * "google_fit_authed" preference, the notification posted under id 2, and what firing the notice's
 * PendingIntent starts.
 */
package com.dralavia.abdominalexercise.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.fitness.SessionsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;
import unnamed.PrefUtil;

/**
 * Google Fit sync rules: a client that is not connected uploads nothing; a failed connection that
 * needs sign-in clears the flag, and one that timed out keeps it; both post the failure notice,
 * whose tap reaches ClickReceiver and starts the sync again.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitRulesTest {

    @Test
    public void notConnectedUploadsNothing() {
        GoogleFitService service = Robolectric.buildService(GoogleFitService.class).create().get();
        // Disconnects before the run, so GoogleFitSyncRunnable sees no connected client.
        service.googleApiClient.disconnect();
        int before = SessionsApi.getInsertedSessions().size();
        new GoogleFitSyncRunnable(service).run();
        assertEquals(before, SessionsApi.getInsertedSessions().size());
        // None of the handler's message codes 1 to 4 is queued, so the run posted no result
        // either.
        for (int what = 1; what <= 4; what++) {
            assertFalse(service.handler.hasMessages(what));
        }
    }

    @Test
    public void failedConnectionPostsTheRetryNotice() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The flag is set first, so the timeout case can show that it is kept.
        AppPrefs.setBoolean(context, "google_fit_authed", true);
        GoogleFitService service = Robolectric.buildService(GoogleFitService.class).create().get();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        new GoogleFitConnectionFailedListener(service).onConnectionFailed(new ConnectionResult(ConnectionResult.TIMEOUT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefUtil.getBoolean(context, "google_fit_authed", false));
        assertNotNull(shadowOf(notifications).getNotification(2));

        // Android 12 and later require a mutability flag on a PendingIntent. This one only gives
        // the SIGN_IN_REQUIRED result a resolution.
        PendingIntent signIn = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        new GoogleFitConnectionFailedListener(service).onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, signIn));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrefUtil.getBoolean(context, "google_fit_authed", true));
        Notification notice = shadowOf(notifications).getNotification(2);
        assertNotNull(notice);

        // Drains the record of services started earlier, so the next read sees only what the
        // notice starts.
        while (shadowOf(context).getNextStartedService() != null) {
        }
        notice.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent retry = shadowOf(context).getNextStartedService();
        assertEquals(GoogleFitService.class.getName(), retry.getComponent().getClassName());
        // A second send of the same notice starts no service.
        notice.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(context).getNextStartedService());
    }
}
