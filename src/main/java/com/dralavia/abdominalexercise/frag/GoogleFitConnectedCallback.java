/*
 * Once the owner's Google API client connects, this callback asks Google Fit to disable the app's
 * Fit access. The outcome goes to GoogleFitResultCallback.
 */
package com.dralavia.abdominalexercise.frag;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.fitness.Fitness;

class GoogleFitConnectedCallback implements GoogleApiClient.ConnectionCallbacks {
   final ResultInputFragment owner;

   GoogleFitConnectedCallback(ResultInputFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onConnected(Bundle bundle) {
      // The request uses owner.googleApiClient, which is expected to be the client that has just
      // connected.
      Fitness.ConfigApi.disableFit(owner.googleApiClient).setResultCallback(new GoogleFitResultCallback(this));
   }

   @Override
   public void onConnectionSuspended(int cause) {
      // A suspended connection only hides the progress indicator and leaves preferences unchanged.
      owner.dismissProgress();
   }
}
