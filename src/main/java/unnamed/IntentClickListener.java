/*
 * Click handler that starts a prepared Intent from the given context and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class IntentClickListener implements View.OnClickListener {
  final Context context;
  final Intent intent;
  final Dialog dialog;

  IntentClickListener(Context context, final Intent intent, final Dialog dialog) {
    this.context = context;
    this.intent = intent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
    // Runs whether or not an activity was found, because the exception is caught and only printed.
    dialog.dismiss();
  }
}
