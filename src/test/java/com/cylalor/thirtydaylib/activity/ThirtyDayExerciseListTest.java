/*
 * Robolectric test that goes from the home tab's 30-day Instruction button to the exercise list
 * and on into the preview. It uses ThirtyDayPlanTest's helpers to wait for each started activity
 * and to read texts.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.widget.ListView;

import com.cylalor.thirtydaylib.R;
import com.dralavia.abdominalexercise.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.SettingsData;

import static com.cylalor.thirtydaylib.activity.ThirtyDayPlanTest.clickOnThirtyDayCard;
import static com.cylalor.thirtydaylib.activity.ThirtyDayPlanTest.idle;
import static com.cylalor.thirtydaylib.activity.ThirtyDayPlanTest.start;
import static com.cylalor.thirtydaylib.activity.ThirtyDayPlanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's 30-day Instruction: the exercise list and the preview it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirtyDayExerciseListTest {

    @Test
    public void theListOpensThePreviewWhichPagesThroughIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home tab lay out its cards before the 30-day card is looked for.
        idle(300);
        clickOnThirtyDayCard(main, com.dralavia.abdominalexercise.R.id.workout_tab_instruction);
        ExerciseListActivity host = start(ExerciseListActivity.class, main);
        idle(200);
        ListView list = host.findViewById(R.id.listview);
        // Every exercise the category's levels use, once each, by name.
        assertEquals(11, list.getCount());
        // The two ends of the list, index 0 and index 10.
        assertEquals("Bicycle Crunch", ((SettingsData) list.getItemAtPosition(0)).name);
        assertEquals("Straight Arm Plank", ((SettingsData) list.getItemAtPosition(10)).name);
        // Opens the second entry, index 1; the preview must show that same name.
        list.performItemClick(null, 1, 1);

        ActionPreviewActivity preview = start(ActionPreviewActivity.class, host);
        String first = text(preview, R.id.tv_introduce_title);
        assertEquals(((SettingsData) list.getItemAtPosition(1)).name, first);
        assertTrue(text(preview, R.id.tv_introduce_content).length() > 0);
        // ly_right steps forward one exercise, from index 1 to 2.
        preview.findViewById(R.id.ly_right).performClick();
        assertEquals(((SettingsData) list.getItemAtPosition(2)).name, text(preview, R.id.tv_introduce_title));
        // Three backward taps from index 2 go to 1, then 0, then one more with nothing before it.
        preview.findViewById(R.id.ly_left).performClick();
        preview.findViewById(R.id.ly_left).performClick();
        preview.findViewById(R.id.ly_left).performClick();
        // The first exercise stays when there is none before it.
        assertEquals(((SettingsData) list.getItemAtPosition(0)).name, text(preview, R.id.tv_introduce_title));
        // The preview gets the whole list in its intent, the same 11 entries.
        ArrayList<?> all = (ArrayList<?>) preview.getIntent().getSerializableExtra("action_list");
        assertEquals(11, all.size());
    }
}
