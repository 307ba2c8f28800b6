/*
 * Dialog button handler that dismisses the dialog whichever button index is clicked.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DialogHost dialogHost;

    DialogDismissListener(DialogHost dialogHost) {
        this.dialogHost = dialogHost;
    }
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
