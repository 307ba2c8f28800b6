/*
 * When run, vertically centers the TextView's parent layout if the text fits on one line;
 * multi-line text leaves the parent's gravity as it was.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class TextGravityTask implements Runnable {
    TextGravityTask(ReminderTimeSelector paramReminderTimeSelector, TextView paramTextView) {
        this.owner = paramReminderTimeSelector;
        this.textView = paramTextView;
    }

    @Override
    public void run() {
        // getLineCount returns 0 until the text has been laid out, so before layout this check
        // fails and nothing changes.
        if ((this.textView != null) && (this.textView.getLineCount() == 1)) {
            try {
                // 16 = center vertically
                ((LinearLayout) this.textView.getParent()).setGravity(16);
            } catch (Exception localException) {
                // A parent that is not a LinearLayout throws ClassCastException, which is printed
                // and otherwise ignored.
                localException.printStackTrace();
            }
        }
    }

    final ReminderTimeSelector owner;

    final TextView textView;
}
