/*
 * Builds an AlertDialog that edits gender and birth date, pre-filled from setData. OK reads the
 * radio group and the date picker and hands both to the listener. The negative button asks the
 * listener to go back, and cancelling by back key or outside tap calls its onCancel. Each callback
 * is skipped when no listener is set. setData must be called before the dialog is created, since
 * onCreateDialog reads those fields.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dralavia.abdominalexercise.R;

import java.util.Calendar;

/**
 * Asks for gender (1 man, 0 woman) and birth date (millis at the start of that day). Back returns to
 * the weight input; cancelling hands back nothing.
 */
public class ProfileDialog extends DialogFragment {

    public interface OnProfileListener {
        void onProfileInput(int gender, long birthDate);

        void onBackToInput();

        void onCancel();
    }

    private int gender;
    private long birthDate;
    private OnProfileListener listener;

    public void setData(int gender, long birthDate, OnProfileListener listener) {
        this.gender = gender;
        this.birthDate = birthDate;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_profile, null);
        final RadioGroup genderGroup = view.findViewById(R.id.rg_profile_gender);
        final DatePicker birthPicker = view.findViewById(R.id.dp_profile_birth);
        // Any gender other than 1 or 0, such as -1, leaves both buttons unchecked.
        if (gender == 1) {
            genderGroup.check(R.id.rb_profile_male);
        } else if (gender == 0) {
            genderGroup.check(R.id.rb_profile_female);
        }
        Calendar calendar = Calendar.getInstance();
        // A birth date of zero or below means none is known, and the picker opens on 1 January
        // 1990.
        if (birthDate > 0) {
            calendar.setTimeInMillis(birthDate);
        } else {
            calendar.set(1990, Calendar.JANUARY, 1);
        }
        // Capping the picker at now keeps future birth dates out.
        birthPicker.setMaxDate(System.currentTimeMillis());
        birthPicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.profile_title)
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int checked = genderGroup.getCheckedRadioButtonId();
                        // With no button checked the result is -1, the same value that leaves the
                        // group empty when the dialog reopens.
                        int newGender = checked == R.id.rb_profile_male ? 1 : checked == R.id.rb_profile_female ? 0 : -1;
                        Calendar birth = Calendar.getInstance();
                        // clear() zeroes the time fields, so the millis are midnight of the picked
                        // day in the default time zone rather than carrying the current time of
                        // day.
                        birth.clear();
                        birth.set(birthPicker.getYear(), birthPicker.getMonth(), birthPicker.getDayOfMonth());
                        if (listener != null) {
                            listener.onProfileInput(newGender, birth.getTimeInMillis());
                        }
                    }
                })
                .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onBackToInput();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
