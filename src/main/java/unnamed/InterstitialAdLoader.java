/*
 * Keeps one ad source at a time for a placement: loadSource instantiates the adapter class named
 * by the list entry at a position, destroying the previous source first, and passes it an
 * AdEventForwarder bound to this loader. Two listeners split the events: statusListener tracks
 * whether an ad is ready, and eventListener passes events on to the AdList's own listener. show
 * hands the ready ad to its source and arms closeListener for its close, while destroy stops any
 * further loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Loads one interstitial for a placement: the sources of its AdList are tried in order (a failed
 * source hands over to the next, see AdEventForwarder) until one is ready to show.
 */
public class InterstitialAdLoader {

    public interface EventListener {
        void onAdLoaded(Context context);

        void onAdFailed(Context context, String error);

        void onAdOpened(Context context);

        void onAdClosed(Context context);

        void onAdLeave(Context context);
    }

    private final AdList adList;
    private final boolean debug;
    private AdLoaderHost currentSource;
    /**
     * -1 until the first source is chosen; getNextIndex then gives the position after the current
     * source.
     */
    private int index = -1;
    private boolean loaded = false;
    private boolean destroyed = false;
    // The list's listener hears load, failure, open and leave events.
    EventListener eventListener;
    // The loader's own state.
    EventListener statusListener;
    // Set by show for the ad being shown; AdEventForwarder clears it after the close.
    EventListener closeListener;

    public InterstitialAdLoader(Activity activity, AdList adList, boolean debug) {
        this.adList = adList;
        this.debug = debug;
        this.eventListener = new ListListener();
        this.statusListener = new StatusListener();
        // Loading starts at once with the first entry of the list.
        loadSource(activity, 0);
    }

    int getNextIndex() {
        return index + 1;
    }

    void loadSource(Activity activity, int position) {
        if (currentSource != null) {
            currentSource.destroy(activity);
            currentSource = null;
        }
        // Past the end of the list, after destroy, or without an activity, the old source is still
        // released but nothing new loads, so isLoaded stays false.
        if (destroyed || activity == null || position >= adList.size()) {
            return;
        }
        index = position;
        NativeAdParams params = adList.get(position);
        try {
            // The list entry names an adapter class, which must have a public no-argument
            // constructor for newInstance to succeed.
            currentSource = (AdLoaderHost) Class.forName(params.getClassName()).newInstance();
        } catch (Throwable t) {
            // A missing or failing adapter is reported as a load failure through a forwarder, just
            // as if the source itself had failed to load.
            new AdEventForwarder(this).onAdLoadFailed(activity, new AdError("InterstitialAdLoader:no adapter " + params.getClassName()));
            return;
        }
        currentSource.load(activity, params, new AdEventForwarder(this));
    }

    public boolean isLoaded() {
        // All three must hold: a load event was seen, a source exists, and that source still
        // reports itself ready.
        return loaded && currentSource != null && currentSource.isLoaded();
    }

    /**
     * Shows the ready ad and tells the callback whether it was shown. The list's listener hears
     * when that ad is closed.
     */
    public void show(Context context, BaseInterstitialManager.ShowCallback callback) {
        boolean shown = false;
        if (isLoaded()) {
            // closeListener is set before the source shows, so a close reported during the show
            // already reaches the list's listener; a failed show clears it again.
            closeListener = eventListener;
            shown = currentSource.show(context);
            if (shown) {
                // Clearing loaded stops isLoaded from offering the same ad again once it has been
                // shown.
                loaded = false;
            } else {
                closeListener = null;
            }
        }
        if (callback != null) {
            callback.onResult(shown);
        }
    }

    void handleAdLeave(Context context) {
        if (debug) {
            Log.e("InterstitialAD", "leave " + (currentSource != null ? currentSource.getDescription() : ""));
        }
    }

    public void destroy(Activity activity) {
        // destroyed makes any later loadSource call return without loading, which ends the walk
        // through the list.
        destroyed = true;
        loaded = false;
        closeListener = null;
        if (currentSource != null) {
            currentSource.destroy(activity);
            currentSource = null;
        }
    }

    private class StatusListener implements EventListener {
        @Override
        public void onAdLoaded(Context context) {
            loaded = true;
        }

        @Override
        public void onAdFailed(Context context, String error) {
        }

        @Override
        public void onAdOpened(Context context) {
        }

        @Override
        public void onAdClosed(Context context) {
            loaded = false;
        }

        @Override
        public void onAdLeave(Context context) {
        }
    }

    private class ListListener implements EventListener {
        @Override
        public void onAdLoaded(Context context) {
            if (adList.getListener() != null) {
                // Only the context is passed with the load event; the second argument is always
                // null.
                adList.getListener().onAdLoaded(context, null);
            }
        }

        @Override
        public void onAdFailed(Context context, String error) {
            if (adList.getListener() != null) {
                adList.getListener().onAdFailed(context, new AdError(error));
            }
        }

        @Override
        public void onAdOpened(Context context) {
            if (adList.getListener() != null) {
                adList.getListener().onAdOpened(context);
            }
        }

        @Override
        public void onAdClosed(Context context) {
            if (adList.getListener() != null) {
                adList.getListener().onAdClosed(context);
            }
        }

        @Override
        public void onAdLeave(Context context) {
            if (adList.getListener() != null) {
                // A leave event is reported to the list's listener as a click.
                adList.getListener().onAdClicked(context);
            }
        }
    }
}
