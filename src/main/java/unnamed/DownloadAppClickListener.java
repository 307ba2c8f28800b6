package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The no-app dialog's download button: opens the store listing of the missing app and closes the dialog. */
final class DownloadAppClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;
    final String packageName;

    DownloadAppClickListener(Dialog dialog, Activity activity, String packageName) {
        this.dialog = dialog;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.openStoreListing(activity, packageName);
        dialog.dismiss();
    }
}
