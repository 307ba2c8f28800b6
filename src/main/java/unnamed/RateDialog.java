package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * The rate prompt: open names the store page it rates, show puts up the rate dialog
 * (com.dralavia.abdominalexercise.dialog.RateDialog) and hands the user's choice to the listener.
 */
public class RateDialog {
    public static final int marketMode = 0;

    private final boolean cancelable;
    private String url;

    /**
     * cancelable: the prompt may be dismissed with back or outside taps.
     */
    public RateDialog(Activity activity, boolean cancelable, boolean debug) {
        this.cancelable = cancelable;
    }

    /**
     * url is the store page; mode says how it is opened (marketMode: through the store app).
     */
    public void open(String url, int mode, int stars, int theme) {
        this.url = url;
    }

    public void show(Activity activity, RateDialogListener listener) {
        com.dralavia.abdominalexercise.dialog.RateDialog dialog = new com.dralavia.abdominalexercise.dialog.RateDialog();
        dialog.listener = listener;
        dialog.storeUrl = url;
        dialog.setCancelable(cancelable);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "RateDialog");
    }
}
