/*
 * When run, finds the fragment tagged "BaseResultHeaderFragment" in the owner's activity and, if
 * it is an added BaseResultFragment, asks it to refresh calories. Any exception is printed and
 * swallowed, so it never reaches the thread running this task.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

class ResultFragmentNotifier implements Runnable {
    ResultFragmentNotifier(RadioGroupHolder paramProfileDialog) {
        this.owner = paramProfileDialog;
    }

    @Override
    public void run() {
        try {
            if ((this.owner.activity != null) && ((this.owner.activity instanceof AppCompatActivity))) {
                Fragment localFragment = ((AppCompatActivity) this.owner.activity)
                        .getSupportFragmentManager().findFragmentByTag("BaseResultHeaderFragment");
                // Requiring isAdded skips a fragment that the manager still finds by tag but that
                // is not currently added to its activity.
                if ((localFragment != null) && (localFragment.isAdded())
                        && ((localFragment instanceof BaseResultFragment))) {
                    ((BaseResultFragment) localFragment).refreshCalories("From ProfileDialog");
                }
            }
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    final RadioGroupHolder owner;
}
