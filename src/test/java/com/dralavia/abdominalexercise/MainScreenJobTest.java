/*
 * Builds MainActivity under Robolectric and checks its home tab through its views. The tests
 * gather the text of every TextView in the home list and follow card clicks to the pager or to
 * started activities. They also open the screen on tab 1 through the "tab" extra and drive the
 * rate-prompt counter kept in AppPrefs. setUp clears the static shared config so one test's config
 * does not reach the next.
 */
package com.dralavia.abdominalexercise;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralavia.abdominalexercise.dialog.RateDialog;
import com.dralavia.abdominalexercise.frag.WorkoutTabFragment;
import com.dralavia.abdominalexercise.utils.RateAppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen opens on its home tab with the weight, abdominal workout and 30-day cards;
 * the weight card leads to the weight tab, and the history screen's "tab" extra opens that tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AbsApp.sharedConfig = null;
    }

    @Test
    public void homeTabShowsItsCards() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the RecyclerView lay out its rows before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.main_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.tabAdapter.getFragment(0) instanceof WorkoutTabFragment);

        View list = activity.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.abdominal)));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.weight_tab_empty)));
        // The 30-day card is further down the list.
        ((RecyclerView) list).scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string._30_days_flat_belly)));
        ((RecyclerView) list).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewGroup) list).getChildAt(0).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void cardButtonsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // With the list at the top, child 1 is the abdominal workout card.
        list.getChildAt(1).findViewById(R.id.workout_tab_instruction).performClick();
        assertEquals(InstructionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list.getChildAt(1).findViewById(R.id.workout_tab_start).performClick();
        // Idling before reading the started activity gives any start posted to the main looper
        // time to run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent workout = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals(0, workout.getIntExtra("type", -1));
    }

    @Test
    public void historyReturnsToWeightTab() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.main_pager)).getCurrentItem());
    }

    /**
     * Each run of the app counts once; the fifth run prompts, and "No, thanks" stops the prompts.
     */
    @Test
    public void ratePromptComesOnTheFifthRunAndCanBeRefused() {
        // A stored count of 3 becomes 4 on this run, one short of the prompt.
        AppPrefs.setAppInt(app, "rate_count", 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, AppPrefs.getAppInt(app, "rate_count", 0));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("RateDialog"));

        // The prompt is asked for directly, as the next run would do; this raises the count to 5
        // and shows RateDialog under its tag.
        new RateAppHelper().showRatePrompt(activity, new RateCallback(activity));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("RateDialog");
        assertTrue(dialog instanceof RateDialog);
        assertEquals(5, AppPrefs.getAppInt(app, "rate_count", 0));

        View thanks = ((RateDialog) dialog).getDialog().findViewById(R.id.btn_thanks);
        assertNotNull(thanks);
        thanks.performClick();
        // Refusing sets the count to 10, past the fifth-run value that brings the prompt.
        assertEquals(10, AppPrefs.getAppInt(app, "rate_count", 0));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Appends in depth-first order and adds duplicates when called again on the same tree; the
        // tests only check that a text is present.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
