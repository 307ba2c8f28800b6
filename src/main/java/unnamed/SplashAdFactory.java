package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Listener of the splash interstitial's sources: marks the ad loaded and runs the manager's close
 * callback when the shown ad is closed.
 */
class SplashAdFactory extends AdListener {
    final AdManager manager;

    SplashAdFactory(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Context context, View adView) {
        manager.hasLoaded = true;
    }

    @Override
    public void onAdClosed(Context context) {
        manager.hasLoaded = false;
        if (manager.callback != null) {
            manager.callback.onClosed();
        }
    }
}
