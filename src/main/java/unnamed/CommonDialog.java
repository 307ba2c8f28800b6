/*
 * Builds the AlertDialog once in the constructor and keeps it. The No and Yes listeners are stored
 * and are attached to the dialog's buttons only inside showDialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A two-button question dialog (title, message, No and Yes). The button listeners get the button
 * view and decide themselves whether to dismiss.
 */
public class CommonDialog {
    private final AlertDialog dialog;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public CommonDialog(Context context, String title, String message, String noText, String yesText, boolean cancelable) {
        // The buttons are built with null listeners. showDialog later replaces their click
        // handling, which also stops the dialog from closing itself on a tap.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(noText, null)
                .setPositiveButton(yesText, null)
                .create();
        dialog.setCancelable(cancelable);
    }

    public void setDialogCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void showDialog() {
        // show must come first, because getButton has a button only once the dialog is shown. A
        // listener left null leaves its button doing nothing, and a listener set after this call
        // waits for the next showDialog.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
