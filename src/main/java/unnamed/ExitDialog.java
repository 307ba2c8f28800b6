/*
 * Builds the quit-or-cancel AlertDialog each time the fragment creates its dialog. Either button
 * closes it, and cancel calls nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dralavia.abdominalexercise.R;

/**
 * Asks whether to quit the workout; the listener hears a confirmed quit.
 */
public class ExitDialog extends DialogFragment {

    public interface OnExitListener {
        void onExit();
    }

    /**
     * The listener is held only in this field, not in the arguments. A fragment recreated by the
     * system has no listener, so quit then only closes the dialog until a new one is set.
     */
    private OnExitListener listener;

    public static ExitDialog newInstance() {
        return new ExitDialog();
    }

    public void setOnExitListener(OnExitListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.exit_workout_message)
                .setPositiveButton(R.string.exit_workout_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A quit with no listener set is ignored.
                        if (listener != null) {
                            listener.onExit();
                        }
                    }
                })
                .setNegativeButton(R.string.exit_workout_cancel, null)
                .create();
    }
}
