/*
 * Connects a Google API client with a blocking call of up to 60 seconds, then returns to the UI
 * thread to dismiss the owner's progress indicator.
 */
package com.dralavia.abdominalexercise.frag;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.TimeUnit;

class GoogleApiTimeoutRunnable implements Runnable {
   final ResultInputFragment owner;
   final GoogleApiClient client;

   GoogleApiTimeoutRunnable(ResultInputFragment fragment, GoogleApiClient apiClient) {
      this.owner = fragment;
      this.client = apiClient;
   }

   /**
    * blockingConnect must not run on the main thread, so this runnable has to run on a worker
    * thread. Progress is dismissed whether or not the connect succeeded.
    */
   public void run() {
      client.blockingConnect(60L, TimeUnit.SECONDS);
      owner.activity.runOnUiThread(new DelayedRefreshRunnable(this));
   }
}
