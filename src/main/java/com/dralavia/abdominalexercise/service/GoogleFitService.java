/*
 * Builds a Google API client for the Fitness Sessions API with the activity-write scope as soon as
 * the service is created, then connects it. The connection callbacks and the failure listener are
 * given this service. insertFitnessData runs GoogleFitSyncRunnable on a new thread.
 */
package com.dralavia.abdominalexercise.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.android.gms.fitness.Fitness;

public class GoogleFitService extends Service {
    GoogleApiClient googleApiClient = null;
    private final int connectedWhat = 1;
    private final int connectionFailedWhat = 2;
    private final int suspendedWhat = 3;
    private final int retryWhat = 4;
    Handler handler = new GoogleFitHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        initFitnessClient();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void insertFitnessData() {
        System.out.println("==GoogleFitService==insertFitnessData====");

        // The sync work runs on its own thread rather than on the main thread that calls the
        // service's methods.
        Thread syncThread = new Thread(
                new GoogleFitSyncRunnable(this));
        syncThread.start();
    }

    // 初始化Fitness服务
    private void initFitnessClient() {
        System.out.println("==GoogleFitService==initFitnessClient====");
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Fitness.SESSIONS_API);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
        builder.addConnectionCallbacks(new GoogleFitConnectionCallbacks(this));
        builder.addOnConnectionFailedListener(new GoogleFitConnectionFailedListener(this));
        googleApiClient = builder.build();
        System.out.println("GoogleFitService buildFitnessClient Connecting...");
        // connect returns at once; the outcome arrives later through the callbacks registered
        // above.
        googleApiClient.connect();
    }

    /**
     * Formats epoch milliseconds as date, 24-hour time and numeric zone offset; in a UTC zone, 0
     * gives 1970-01-01 00:00:00 +0000.
     */
    final String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        Date date = new Date();
        date.setTime(time);
        return format.format(date);
    }

}
