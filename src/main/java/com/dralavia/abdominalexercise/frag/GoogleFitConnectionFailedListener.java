/*
 * Handles a failed Google Fit connection. When the failure can be resolved by the user, it resets
 * both Fit preferences and launches the resolution flow with request code 3. Otherwise it shows a
 * login failure toast and hides the progress indicator.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.R;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import unnamed.AppPrefs;

class GoogleFitConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
   final ResultInputFragment owner;

   GoogleFitConnectionFailedListener(ResultInputFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onConnectionFailed(ConnectionResult connectionResult) {
      // Both Fit flags are cleared before the resolution screen opens, so a cancelled or failed
      // resolution leaves Fit marked as off.
      if (connectionResult.hasResolution()) {
         AppPrefs.setBoolean(owner.activity, "google_fit_authed", false);
         AppPrefs.setBoolean(owner.activity, "google_fit_option", false);
         try {
            // Request code 3 is what the activity's result handling receives when the resolution
            // screen closes.
            connectionResult.startResolutionForResult(owner.activity, 3);
         } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
         }
      } else {
         Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
         owner.dismissProgress();
      }
   }
}
