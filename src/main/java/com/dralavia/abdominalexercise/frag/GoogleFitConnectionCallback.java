/*
 * Completes Google Fit sign-in when the owner's API client connects. It records the authorisation
 * and the enabled option in preferences and checks the switch. It then confirms with a toast and
 * starts GoogleFitService to take over Fit work.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.dralavia.abdominalexercise.service.GoogleFitService;

import unnamed.AppPrefs;

class GoogleFitConnectionCallback implements GoogleApiClient.ConnectionCallbacks {
   final ResultInputFragment owner;

   GoogleFitConnectionCallback(ResultInputFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onConnected(Bundle bundle) {
      // The client is disconnected right after the flag is stored, so this connection serves only
      // to confirm authorisation.
      AppPrefs.setBoolean(owner.activity, "google_fit_authed", true);
      owner.googleApiClient.disconnect();
      AppPrefs.setBoolean(owner.activity, "google_fit_option", true);
      owner.googleFitSwitch.setChecked(true);
      owner.dismissProgress();
      Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
      // Starting GoogleFitService comes last, after the preferences are saved.
      Intent intent = new Intent(owner.activity, GoogleFitService.class);
      owner.activity.startService(intent);
   }

   @Override
   public void onConnectionSuspended(int i) {
      owner.dismissProgress();
   }
}
