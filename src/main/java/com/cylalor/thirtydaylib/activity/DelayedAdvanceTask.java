/*
 * Speaks the activity's currentTip as it stands when the task runs, not as it was when the task
 * was queued.
 */
package com.cylalor.thirtydaylib.activity;

class DelayedAdvanceTask implements Runnable {

    final AutoAdvanceListener page;

    DelayedAdvanceTask(AutoAdvanceListener page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.activity.speak(page.activity.currentTip, false, true);
    }
}
