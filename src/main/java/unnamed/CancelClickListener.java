/*
 * Dismisses the dialog it was given whenever the view it is attached to is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** The no-app dialog's cancel button. */
final class CancelClickListener implements View.OnClickListener {
    final Dialog dialog;

    CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
