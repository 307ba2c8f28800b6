/*
 * Reacts to the Google API client's connection events for GoogleFitService: a connection records
 * the authorised flag and starts the data insert, while a suspension posts code 4 to the service
 * handler.
 */
package com.dralavia.abdominalexercise.service;

import android.os.Bundle;

import unnamed.AppPrefs;

class GoogleFitConnectionCallbacks implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {

    final GoogleFitService service;

    GoogleFitConnectionCallbacks(GoogleFitService googleFitService) {
        this.service = googleFitService;
    }

    @Override
    public void onConnected(Bundle bundle) {
        System.out.println("GoogleFitService Connected!!!");
        // The flag is stored before the insert starts, so it stays set even if the later upload
        // fails.
        AppPrefs.setBoolean(this.service, "google_fit_authed", true);
        this.service.insertFitnessData();
    }

    @Override
    public void onConnectionSuspended(int i) {
        System.out.println("GoogleFitService onConnectionSuspended!!!");
        this.service.handler.sendEmptyMessage(4);
    }
}
