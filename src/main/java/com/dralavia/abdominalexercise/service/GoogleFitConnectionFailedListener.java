/*
 * Handles a failed Google API connection for GoogleFitService by posting code 4 to its handler,
 * which shows the sync-error notification and stops the service.
 */
package com.dralavia.abdominalexercise.service;

import com.google.android.gms.common.ConnectionResult;

import unnamed.AppPrefs;

class GoogleFitConnectionFailedListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    final GoogleFitService service;

    GoogleFitConnectionFailedListener(GoogleFitService googleFitService) {
        this.service = googleFitService;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        System.out.println("GoogleFitService onConnectionFailed!!!");
        // Only a failure that has a resolution clears the stored authorised flag; other failures
        // leave it as it was.
        if (connectionResult.hasResolution()) {
            AppPrefs.setBoolean(this.service, "google_fit_authed", false);
            System.out.println("GoogleFitService Need auth");
        }
        this.service.handler.sendEmptyMessage(4);
    }
}
