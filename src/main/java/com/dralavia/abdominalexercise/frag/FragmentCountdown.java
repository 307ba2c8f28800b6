/*
 * Base for fragments that need a steady tick. startTimer schedules a TimerTask that, every 30 ms,
 * sends message 5 to a Handler, and the Handler calls the subclass's onTick. The Handler is bound
 * to the looper of the thread that constructs the fragment. onDestroy cancels the timer and
 * recycles any bitmap a subclass stored.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.cylalor.thirtydaylib.views.CountdownView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class FragmentCountdown extends BaseFragment {

    protected Timer timer;
    protected Activity activity;
    protected CountdownView exerciseData;
    protected Bitmap bitmap;

    public abstract void onTick();

    protected boolean paused = false;

    /**
     * Any running timer is cancelled and replaced, so repeated calls never leave two tasks
     * ticking. The first tick fires at once, then every 30 ms, about 33 per second.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }
        timer.schedule(new CountdownTask(), 0, 30);
    }

    /**
     * Nulled because a cancelled Timer cannot take new tasks; the next startTimer builds a fresh
     * one.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // Runs onTick on the main thread for each timer message
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // Only what 5, the value CountdownTask sends, triggers a tick.
            switch (msg.what) {
                case 5:
                    onTick();
                    break;
                default:
                    break;
            }
        }
    };

    public class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread, so it posts a message instead of calling
            // onTick directly.
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The timer is stopped before the bitmap is recycled, so no further ticks follow.
        recycleBitmap();
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void recycleBitmap() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }
    }

}
