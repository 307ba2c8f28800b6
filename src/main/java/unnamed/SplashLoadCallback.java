package unnamed;

import android.content.Context;

/**
 * Starts the splash throttle window when the ad was shown, then reports the result.
 */
class SplashLoadCallback implements BaseInterstitialManager.ShowCallback {
    final AdManager manager;
    final BaseInterstitialManager.ShowCallback listener;
    final Context context;

    SplashLoadCallback(AdManager manager, BaseInterstitialManager.ShowCallback listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onResult(boolean isShow) {
        if (isShow) {
            manager.saveShowTime(context);
        }
        if (listener != null) {
            listener.onResult(isShow);
        }
    }
}
