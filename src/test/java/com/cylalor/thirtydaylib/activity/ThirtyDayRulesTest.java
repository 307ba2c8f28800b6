/*
 * Robolectric tests of single 30-day rules, each starting the screen under test directly, with
 * prefs and intent extras set up front rather than walked to from the home tab. setUp marks the
 * level guide as shown and sets the category position. Each test then seeds the level, progress
 * and day prefs and reads them back through PrefUtil. The timing helpers come from
 * ThirtyDayPlanTest.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cylalor.thirtydaylib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.LocaleHelper;
import unnamed.PrefUtil;

import static com.cylalor.thirtydaylib.activity.ThirtyDayPlanTest.click;
import static com.cylalor.thirtydaylib.activity.ThirtyDayPlanTest.idle;
import static com.cylalor.thirtydaylib.activity.ThirtyDayPlanTest.start;
import static com.cylalor.thirtydaylib.activity.ThirtyDayPlanTest.text;
import static com.cylalor.thirtydaylib.activity.ThirtyDayPlanTest.waitVisible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the 30-day plan rests on: level choice, day progress, restart, rest skip and pause.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirtyDayRulesTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefUtil.putBoolean(app, "has_show_level_tip", true);
        PrefUtil.putInt(app, "tag_category_pos", 1);
    }

    @Test
    public void theChosenLevelGivesItsOwnDays() throws Exception {
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class,
                new Intent(app, LevelActivity.class).putExtra(LevelActivity.EXTRA_PAGE_NAME, 1)).setup().get();
        ListView list = levels.findViewById(R.id.listview);
        // Row 2 becomes level index 2, titled Intermediate, whose first day starts with action 16
        // at a count of 30.
        list.performItemClick(null, 2, 2);
        DayActivity days = start(DayActivity.class, levels);
        assertEquals(2, LocaleHelper.getLevelIndex(app));
        assertEquals("Intermediate", days.getSupportActionBar().getTitle().toString());
        days.findViewById(R.id.btn_start).performClick();
        ActionIntroActivity intro = start(ActionIntroActivity.class, days);
        // The day's actions reach the intro as a serializable list under listKey.
        ArrayList<ActionItem> actions = (ArrayList<ActionItem>) intro.getIntent().getSerializableExtra(ActionIntroActivity.listKey);
        assertEquals(16, actions.get(0).actionId);
        assertEquals(30, actions.get(0).count);
    }

    @Test
    public void aRestDayIsDoneOnOpeningAndProgressNeverGoesBack() throws Exception {
        PrefUtil.putInt(app, "tag_level_pos", 0);
        // The stored progress is the index of the last day done: 2 means days 1 to 3 are done, and
        // day index 3, named 4, with no actions is opened next.
        PrefUtil.putInt(app, LocaleHelper.getProgressKey(1, 0), 2);
        PrefUtil.putInt(app, "tag_day_pos", 3);
        Intent intent = new Intent(app, ActionIntroActivity.class).putExtra(ActionIntroActivity.listKey, new ArrayList<ActionItem>())
                .putExtra(ActionIntroActivity.nameKey, "4");
        ActionIntroActivity restDay = Robolectric.buildActivity(ActionIntroActivity.class, intent).setup().get();
        // An empty action list turns the button into Finished and raises the progress to index 3
        // at once.
        assertEquals("Finished", text(restDay, R.id.tv_btn_start));
        assertEquals(3, PrefUtil.getInt(app, LocaleHelper.getProgressKey(1, 0), -1));

        // Reopening the same list with day index 0 must not lower the stored 3.
        PrefUtil.putInt(app, "tag_day_pos", 0);
        Robolectric.buildActivity(ActionIntroActivity.class, intent).setup();
        assertEquals(3, PrefUtil.getInt(app, LocaleHelper.getProgressKey(1, 0), -1));
        DayActivity days = Robolectric.buildActivity(DayActivity.class, new Intent(app, DayActivity.class)).setup().get();
        // Index 3 done means 4 of 30 days: 4/30 shows as 13.3%, leaving 26.
        assertEquals("13.3%", text(days, R.id.tv_progress));
        assertEquals("26", text(days, R.id.tv_day_left));
    }

    @Test
    public void restartClearsTheLevel() throws Exception {
        PrefUtil.putInt(app, "tag_level_pos", 0);
        PrefUtil.putInt(app, LocaleHelper.getProgressKey(1, 0), 5);
        DayActivity days = Robolectric.buildActivity(DayActivity.class, new Intent(app, DayActivity.class)).setup().get();
        // Restart asks first; button1 confirms it.
        shadowOf(days).clickMenuItem(R.id.action_restart);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The default of 5 would come back if the key were removed, so -1 here means -1 is stored:
        // no day done, shown as 0.0%.
        assertEquals(-1, PrefUtil.getInt(app, LocaleHelper.getProgressKey(1, 0), 5));
        assertEquals("0.0%", text(days, R.id.tv_progress));

        // A finished level asks on opening whether to do it again.
        PrefUtil.putInt(app, LocaleHelper.getProgressKey(1, 0), 29);
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class,
                new Intent(app, LevelActivity.class).putExtra(LevelActivity.EXTRA_PAGE_NAME, 1)).setup().get();
        ((ListView) levels.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        DayActivity done = start(DayActivity.class, levels);
        idle(700);
        // DayActivity keeps this dialog in its restartDialog field, so the test can check it
        // directly.
        assertTrue(done.restartDialog.isShowing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(-1, PrefUtil.getInt(app, LocaleHelper.getProgressKey(1, 0), 29));
        // After confirming, all 30 days are left again.
        assertEquals("30", text(done, R.id.tv_day_left));
    }

    @Test
    public void skippingTheRestAndPausingTheClock() throws Exception {
        PrefUtil.putInt(app, "tag_level_pos", 0);
        ArrayList<ActionItem> actions = new ArrayList<>();
        // Action 16 is timed, 13 is counted and 29 is timed, as the steps below rely on.
        actions.add(item(16, 20));
        actions.add(item(13, 10));
        actions.add(item(29, 20));
        ActivityController<DoActionsActivity> player = Robolectric.buildActivity(DoActionsActivity.class,
                new Intent(app, DoActionsActivity.class).putExtra(DoActionsActivity.LIST_KEY, actions)).setup();
        DoActionsActivity run = player.get();
        // Skipping the ready page starts even a timed exercise at once.
        click(run.restFab);
        assertEquals(View.VISIBLE, run.actionLayout.getVisibility());
        click(run.finishFab);
        // After a rest a counted exercise starts at once ...
        click(run.restFab);
        assertEquals(View.VISIBLE, run.actionLayout.getVisibility());
        assertEquals("2/3", text(run, R.id.tv_step_num));
        click(run.finishFab);
        // ... and a timed one after a 5 second countdown.
        click(run.restFab);
        // Right after the rest is skipped, the rest page stays up with the next exercise's
        // countdown showing.
        assertEquals(View.VISIBLE, run.findViewById(R.id.ly_rest).getVisibility());
        assertEquals(View.VISIBLE, run.nextTimeValue.getVisibility());
        // Gives up to 8 s of real time for the 5 second countdown to end.
        waitVisible(run.actionLayout, 8000);
        assertEquals("3/3", text(run, R.id.tv_step_num));

        // Paused, the exercise clock stands still; resumed, it runs on.
        idle(1500);
        run.findViewById(R.id.ly_pause_play).performClick();
        // The field is read straight from the activity; 2.2 s covers more than two seconds of
        // ticks, so a running clock would have moved.
        int left = run.actionTimeLeft;
        idle(2200);
        assertEquals(left, run.actionTimeLeft);
        assertEquals(View.VISIBLE, run.pauseImage.getVisibility());
        run.findViewById(R.id.ly_pause_play).performClick();
        idle(2200);
        assertTrue(run.actionTimeLeft < left);

        // Turned during the last exercise, the page comes back on it with its clock running.
        left = run.actionTimeLeft;
        // recreate destroys and rebuilds the activity as a configuration change does; the new
        // instance must come back on the exercise page and keep counting down.
        run = player.recreate().get();
        assertEquals(View.VISIBLE, run.actionLayout.getVisibility());
        assertEquals("3/3", text(run, R.id.tv_step_num));
        idle(2200);
        assertTrue(run.actionTimeLeft < left);
    }

    /**
     * Builds an ActionItem with only its id and count set.
     */
    private static ActionItem item(int id, int count) {
        ActionItem item = new ActionItem();
        item.actionId = id;
        item.count = count;
        return item;
    }
}
