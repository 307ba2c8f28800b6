/*
 * Robolectric tests that drive the 30-day plan through its real screens, together with static
 * helpers the other 30-day tests import. The workout player's timers run on their own threads in
 * real time, so the helpers mix real sleeps with advancing the main looper. idle paces time,
 * waitVisible polls a view, click spaces taps, and start fetches the activity the last one
 * launched and builds it with that intent. Each step hands off through start, so the next screen
 * exists only after the previous one has called startActivity.
 */
package com.cylalor.thirtydaylib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.views.LinearLayoutForListView;
import com.dralavia.abdominalexercise.MainActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.DayDataManager;
import unnamed.DayProgress;
import unnamed.LocaleHelper;
import unnamed.PrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 30-day plan from the home tab's 30-day Start through the level list and a whole day to
 * the result screen, and a day left midway.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirtyDayPlanTest {

    @Test
    public void levelListToDayGridToActionsRunsTheDayAndOpensTheNext() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        clickOnThirtyDayCard(main, com.dralavia.abdominalexercise.R.id.workout_tab_start);
        LevelActivity levels = start(LevelActivity.class, main);
        idle(300);
        // The first visit shows the level guide.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ListView list = levels.findViewById(R.id.listview);
        // Six levels are listed; the first is picked.
        assertEquals(6, list.getCount());
        list.performItemClick(null, 0, 0);

        DayActivity days = start(DayActivity.class, levels);
        GridView grid = days.findViewById(R.id.gridview);
        assertEquals(30, grid.getCount());
        // Nothing is done yet: 0 of 30 days.
        assertEquals("0.0%", text(days, R.id.tv_progress));
        days.findViewById(R.id.btn_start).performClick();

        ActionIntroActivity intro = start(ActionIntroActivity.class, days);
        assertEquals("Day 1", text(intro, R.id.tv_title));
        LinearLayoutForListView actionList = intro.findViewById(R.id.ly_actionlist);
        assertEquals(5, actionList.getChildCount());
        intro.findViewById(R.id.btn_start).performClick();

        DoActionsActivity run = start(DoActionsActivity.class, intro);
        // The ready countdown runs out by itself and the first exercise starts.
        waitVisible(run.actionLayout, 15000);
        assertEquals("1/5", text(run, R.id.tv_step_num));
        // Exercises 2 to 5: finish, wait for the rest page, skip it, then check the step counter
        // reads i+1 of 5.
        for (int i = 1; i < 5; i++) {
            click(run.finishFab);
            waitVisible(run.findViewById(R.id.ly_rest), 3000);
            click(run.restFab);
            // A timed exercise gets a 5 second countdown after the rest, a counted one starts at once.
            waitVisible(run.actionLayout, 9000);
            assertEquals((i + 1) + "/5", text(run, R.id.tv_step_num));
        }
        click(run.finishFab);
        idle(100);
        // Finishing the last exercise opens the class ThirtyDayManager keeps as levelClass and
        // closes the player.
        Intent result = shadowOf(run).getNextStartedActivity();
        assertEquals(ThirtyDayManager.getInstance(app).levelClass.getName(), result.getComponent().getClassName());
        assertTrue(run.isFinishing());

        // Day 1 is done and recorded; day 2 is open, day 3 is not.
        assertEquals(0, PrefUtil.getInt(app, LocaleHelper.getProgressKey(1, 0), -1));
        DayProgress progress = DayDataManager.getProgress(app);
        // All five exercises of day 1 count towards the stored progress.
        assertEquals(5, progress.getProgress());
        assertEquals(5, progress.getExerciseCount());
        DayActivity again = Robolectric.buildActivity(DayActivity.class, new Intent(app, DayActivity.class)).setup().get();
        // One day of 30 shows as 3.3% at one decimal.
        assertEquals("3.3%", text(again, R.id.tv_progress));
        again.onDayClicked(2);
        // Day indexes are zero-based: index 2 is day 3, still locked, so tapping it starts
        // nothing.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        again.onDayClicked(1);
        ActionIntroActivity intro2 = start(ActionIntroActivity.class, again);
        assertEquals("Day 2", text(intro2, R.id.tv_title));
        intro2.findViewById(R.id.btn_start).performClick();

        // Day 2 left midway: the exit question, Yes, back to the day grid, day 2 not done.
        DoActionsActivity run2 = start(DoActionsActivity.class, intro2);
        // Skipping the ready page starts the first exercise.
        click(run2.restFab);
        waitVisible(run2.actionLayout, 3000);
        run2.onBackPressed();
        // Back during an exercise raises the exit dialog; button1 is its positive button, Yes.
        assertTrue(run2.cancelFrameTimer.isShowing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle(100);
        assertEquals(DayActivity.class.getName(), shadowOf(run2).getNextStartedActivity().getComponent().getClassName());
        // Day index 0 stays the last one done, and the exercise progress is back to 0 since day 2
        // was left.
        assertEquals(0, PrefUtil.getInt(app, LocaleHelper.getProgressKey(1, 0), -1));
        assertEquals(0, DayDataManager.getProgress(app).getProgress());
    }

    /** Clicks a button of the home tab's 30-day card. */
    static void clickOnThirtyDayCard(Activity main, int buttonId) throws Exception {
        // Takes the first RecyclerView found depth-first under the decor view as the home tab's
        // card list.
        RecyclerView cards = findRecycler(main.getWindow().getDecorView());
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            if (cards.getAdapter().getItemViewType(i) == 3) {
                // A holder exists only for a row that is laid out, so the card is scrolled into
                // view and the looper run before its holder is read.
                cards.scrollToPosition(i);
                idle(100);
                cards.findViewHolderForAdapterPosition(i).itemView.findViewById(buttonId).performClick();
                return;
            }
        }
        throw new AssertionError("no 30-day card");
    }

    /**
     * Depth-first search; with no RecyclerView in the tree it returns null, and the caller then
     * fails with a NullPointerException.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T start(Class<T> cls, Activity from) throws Exception {
        Intent next = null;
        // Polls up to 40 times at 100 ms, about 4 seconds of real time; getNextStartedActivity
        // removes the intent it returns, so each launch is read once.
        for (int i = 0; i < 40 && next == null; i++) {
            idle(100);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The activity is built with the very intent that was started, so its extras arrive, and
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The player's timers run on their own threads in real time: wait for them. */
    static void idle(long realMillis) throws InterruptedException {
        // Sleeping lets the player's timer threads run in real time, while idleFor runs
        // main-looper work due in the same 20 ms step; 100 ms gives about five rounds, and at
        // least one round always runs.
        long end = System.currentTimeMillis() + realMillis;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
    }

    static void waitVisible(View view, long realMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + realMillis;
        // Checks every 50 ms of real time until the view shows or time runs out; the assert then
        // fails if it is still not visible.
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            idle(50);
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    /** The player's buttons take one click a second. */
    static void click(View view) throws InterruptedException {
        // Waits 1.1 s, past the one-second limit, before tapping, then lets the tap's work run.
        idle(1100);
        view.performClick();
        idle(100);
    }
}
