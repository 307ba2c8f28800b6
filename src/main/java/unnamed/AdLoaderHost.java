package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * One ad network's adapter. The loaders create it from the class name of a NativeAdParams, so each
 * adapter keeps a public no-argument constructor.
 */
public abstract class AdLoaderHost {

    public interface NativeLoadListener {
        void onAdLoaded(Context context, View view);

        void onAdLoadFailed(Activity activity, AdError adError);

        void onAdOpened(Context context);

        void onAdClosed(Context context);

        void onAdLeave(Context context);
    }

    public abstract void load(Activity activity, NativeAdParams params, NativeLoadListener listener);

    public abstract void destroy(Activity activity);

    public String getDescription() {
        return getClass().getSimpleName();
    }

    /**
     * The end of an ad id, enough to tell ids apart in a log line.
     */
    protected String formatAdId(String adId) {
        if (adId == null || adId.length() <= 4) {
            return adId;
        }
        return "..." + adId.substring(adId.length() - 4);
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Interstitial adapters answer whether an ad is ready and show it.
     */
    public boolean isLoaded() {
        return false;
    }

    public boolean show(Context context) {
        return false;
    }
}
