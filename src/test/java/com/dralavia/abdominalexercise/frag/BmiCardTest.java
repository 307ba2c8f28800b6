/*
 * Drives the BMI card on the exercise result screen, which is found by its fragment tag once the
 * activity is built. Entering weight and height through the input dialog updates the card's BMI
 * and the stored weight. Because no birth date is stored yet, the profile dialog follows, and its
 * gender and birth date land in the preferences. A second test checks that the card's weight_item
 * row starts the reminder settings.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dralavia.abdominalexercise.ExerciseResultActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.setting.SettingReminder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

import unnamed.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the result screen: the BMI card takes weight and height, then asks for the profile, and
 * its reminder row opens the reminder settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BmiCardTest {
    Application app;
    ExerciseResultActivity activity;
    /**
     * The BMI fragment, rebuilt for each test in setUp.
     */
    BmiFragment card;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(ExerciseResultActivity.class, new Intent(app, ExerciseResultActivity.class)).setup().get();
        settle();
        // The cast fails if this tag holds a fragment of any other type.
        card = (BmiFragment) activity.getSupportFragmentManager().findFragmentByTag("ResultFragment21Level");
    }

    /**
     * Ten 100 ms steps give one second of looper time for fragment transactions and dialogs to
     * finish.
     */
    void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Settles first, then returns the AlertDialog behind the DialogFragment with this tag; a
     * missing tag throws a NullPointerException.
     */
    AlertDialog dialog(String tag) {
        settle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void weightHeightThenProfile() {
        // The height row opens the input dialog tagged InputWeightHeightDialog.
        card.getView().findViewById(R.id.height_item).performClick();
        AlertDialog input = dialog("InputWeightHeightDialog");
        ((EditText) input.findViewById(R.id.et_input_weight)).setText("154.32");
        ((EditText) input.findViewById(R.id.et_input_ft)).setText("5");
        ((EditText) input.findViewById(R.id.et_input_in)).setText("9");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 154.32 lb is about 70 kg and 5 ft 9 in is 175.26 cm, so the BMI is 70 / 1.7526² ≈ 22.79.
        assertEquals("22.79", ((TextView) card.getView().findViewById(R.id.bmi_value_tv)).getText().toString());
        assertEquals("154.32 lb", ((TextView) card.getView().findViewById(R.id.bmi_ideal_tv)).getText().toString());
        // The weight is stored in pounds, as it was typed.
        assertEquals(154.32, AppPrefs.getLastInputWeight(app), 0.01);

        // No birth date yet, so the profile comes next.
        AlertDialog profile = dialog("ProfileDialog");
        // Female is stored as gender 0, which is checked below.
        profile.findViewById(R.id.rb_profile_female).performClick();
        ((DatePicker) profile.findViewById(R.id.dp_profile_birth)).updateDate(1990, Calendar.MAY, 20);
        profile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(0, AppPrefs.getAppInt(app, "user_gender", -1));
        Calendar birth = Calendar.getInstance();
        // The birth date is stored as epoch milliseconds; read back in the default zone, it gives
        // the picked day.
        birth.setTimeInMillis(AppPrefs.getLong2(app, "user_birth_date", 0L));
        assertEquals(1990, birth.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, birth.get(Calendar.MONTH));
        assertEquals(20, birth.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void reminderRowOpensReminderSettings() {
        // The weight_item row's click is read back as the next intent the activity started.
        card.getView().findViewById(R.id.weight_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingReminder.class.getName(), next.getComponent().getClassName());
    }
}
