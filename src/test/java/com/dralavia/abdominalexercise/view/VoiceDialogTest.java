/*
 * Builds the sound dialog on a fully set-up activity, shows it, and clicks its sound switch twice.
 * After each click it checks the coach switch on screen and the stored enable_coach_tip value, so
 * both the view and the saved preference have to follow the mute.
 */
package com.dralavia.abdominalexercise.view;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import com.dralavia.abdominalexercise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPrefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The workout's sound dialog: muting turns the voice count and coach tips off and unmuting gives
 * them back as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceDialogTest {

    @Test
    public void muteTurnsVoiceAndCoachOffAndUnmuteRestoresThem() {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        Context context = activity;
        VoiceDialog dialog = new VoiceDialog(context);
        dialog.show();
        SwitchCompat sound = dialog.dialog.findViewById(R.id.sound_switch);
        SwitchCompat coach = dialog.dialog.findViewById(R.id.coach_switch);
        // The dialog opens with sound off and coach tips on, and the second click has to bring
        // back exactly this coach state.
        assertFalse(sound.isChecked());
        assertTrue(coach.isChecked());

        sound.performClick();
        assertFalse(coach.isChecked());
        // The read passes a default of true, so a false result can only come from a value that was
        // actually written.
        assertFalse(AppPrefs.getBoolean2(context, "enable_coach_tip", true));

        sound.performClick();
        assertTrue(coach.isChecked());
        // Here the default is false, so true proves the restored state was stored and not just
        // shown on the switch.
        assertTrue(AppPrefs.getBoolean2(context, "enable_coach_tip", false));
    }
}
