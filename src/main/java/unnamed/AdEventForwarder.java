/*
 * Forwards load and display events from one interstitial ad source to the listeners held on its
 * InterstitialAdLoader, checking each listener for null first. A failed load is logged and
 * reported, and then the loader is asked to load the source at its next index. A loaded or left ad
 * reaches both the event and status listeners, an open reaches only the event listener, and a
 * close reaches the status listener and then the close listener, which is used once and then
 * cleared.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

class AdEventForwarder implements AdLoaderHost.NativeLoadListener {
    final InterstitialAdLoader interstitialAd;

    AdEventForwarder(InterstitialAdLoader loader) {
        this.interstitialAd = loader;
    }

    @Override
    public void onAdLoadFailed(Activity activity, AdError adError) {
        if (adError != null) {
            Log.e("InterstitialAD", adError.toString());
        }
        if (this.interstitialAd.eventListener != null) {
            // A null error is still reported, with an empty string as its message.
            this.interstitialAd.eventListener.onAdFailed(activity, adError != null ? adError.toString() : "");
        }
        InterstitialAdLoader loader = this.interstitialAd;
        // Whether the next index wraps around or ends the chain depends on how the loader computes
        // it.
        loader.loadSource(activity, loader.getNextIndex());
    }

    @Override
    public void onAdOpened(Context context) {
        if (this.interstitialAd.eventListener != null) {
            this.interstitialAd.eventListener.onAdOpened(context);
        }
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        if (this.interstitialAd.eventListener != null) {
            this.interstitialAd.eventListener.onAdLoaded(context);
        }
        if (this.interstitialAd.statusListener != null) {
            this.interstitialAd.statusListener.onAdLoaded(context);
        }
    }

    @Override
    public void onAdClosed(Context context) {
        if (this.interstitialAd.statusListener != null) {
            this.interstitialAd.statusListener.onAdClosed(context);
        }
        if (this.interstitialAd.closeListener != null) {
            this.interstitialAd.closeListener.onAdClosed(context);
            // Clearing the field after the call makes the close listener one-shot, so a second
            // close event does not run the same action again.
            this.interstitialAd.closeListener = null;
        }
    }

    @Override
    public void onAdLeave(Context context) {
        if (this.interstitialAd.eventListener != null) {
            this.interstitialAd.eventListener.onAdLeave(context);
        }
        if (this.interstitialAd.statusListener != null) {
            this.interstitialAd.statusListener.onAdLeave(context);
        }
        // The loader gets the leave event only after both listeners have been told.
        this.interstitialAd.handleAdLeave(context);
    }
}
