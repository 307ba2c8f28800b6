/*
 * Receives the result of disabling Google Fit. On success it clears both Fit preferences, unchecks
 * the switch and confirms with a toast; on failure it only shows a failure toast. Progress is
 * dismissed first and the client is disconnected at the end, on both outcomes.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.R;
import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import unnamed.AppPrefs;

class GoogleFitResultCallback implements ResultCallback<Status> {
   final GoogleFitConnectedCallback callback;

   GoogleFitResultCallback(GoogleFitConnectedCallback connectedCallback) {
      callback = connectedCallback;
   }

   @Override
   public void onResult(Status status) {
      callback.owner.dismissProgress();
      if (status.isSuccess()) {
         AppPrefs.setBoolean(callback.owner.activity, "google_fit_authed", false);
         AppPrefs.setBoolean(callback.owner.activity, "google_fit_option", false);
         // A duration of 0 is the value of Toast.LENGTH_SHORT.
         Toast.makeText(callback.owner.activity.getApplicationContext(), callback.owner.activity.getString(R.string.disconnect_success), 0).show();
         callback.owner.googleFitSwitch.setChecked(false);
      } else {
         Toast.makeText(callback.owner.activity.getApplicationContext(), callback.owner.activity.getString(R.string.disconnect_fail), 0).show();
      }
      // Runs on both branches, so the client opened for this request is always closed.
      callback.owner.googleApiClient.disconnect();
   }
}
