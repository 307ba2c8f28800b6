/*
 * Runs on the UI thread after GoogleApiTimeoutRunnable's blocking connect returns, and dismisses
 * the result fragment's progress indicator.
 */
package com.dralavia.abdominalexercise.frag;

class DelayedRefreshRunnable implements Runnable {
   final GoogleApiTimeoutRunnable task;

   DelayedRefreshRunnable(GoogleApiTimeoutRunnable timeoutTask) {
      this.task = timeoutTask;
   }

   public void run() {
      task.owner.dismissProgress();
   }
}
