/*
 * Base for fragments that redraw a CountView on a fixed tick. startTimer replaces any running
 * Timer with a new one. Its task posts message 5 to a TimerHandler, which calls refreshView to
 * invalidate contentView unless stopped is set. stopTimer and onDestroy cancel the timer.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.os.Handler;

import com.dralavia.abdominalexercise.utils.LocaleUtils;
import com.dralavia.abdominalexercise.view.CountView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPrefs;

public abstract class TimerFragment extends BaseFragment {

    protected Timer timer;
    protected boolean paused = false;
    protected boolean stopped = false;
    protected Activity activity;
    /**
     * Created with the fragment, so ticks from the Timer's thread are handled on the thread that
     * created this handler.
     */
    private Handler refreshHandler = new TimerHandler(this);
    protected CountView contentView;

    public abstract void updateContent();

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    public void startTimer() {
        if (!isAdded()) {
            return;
        }
        if (timer == null) {
            timer = new Timer();
        } else {
            // A cancelled Timer can't schedule again, so a fresh one is made.
            timer.cancel();
            timer = new Timer();
        }
        // The tick is 30 ms when the stored current_status is 1, and 100 ms otherwise.
        int refresh = AppPrefs.getInt2(getActivity(), "current_status", 0) == 1 ? 30 : 100;
        // Zero delay, so the first refresh is posted at once.
        timer.schedule(new RefreshTask(), 0L, refresh);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void refreshView() {
        // A tick is dropped when there is no view or when stopped is set.
        if (this.contentView != null && !stopped) {
            contentView.invalidate();
        }
    }

    public class RefreshTask extends TimerTask {
        @Override
        public void run() {
            refreshHandler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if(activity != null) {
            LocaleUtils.applyLanguage(activity, AppPrefs.getAppInt(activity, "langage_index", -1));
        }
    }
}
