package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Loads a banner or native ad for one placement: the sources of its AdList are tried in order,
 * and a source that fails hands over to the next, until one delivers a view or none is left.
 */
public class AdController {
    private final AdList adList;
    private final boolean debug;
    private AdLoaderHost currentSource;
    private int index = -1;
    private boolean destroyed = false;

    public AdController(Activity activity, AdList adList, boolean debug) {
        this.adList = adList;
        this.debug = debug;
        loadAd(activity);
    }

    /**
     * Starts again from the first source, dropping the one that is loaded or loading.
     */
    public void loadAd(Activity activity) {
        releaseSource(activity);
        destroyed = false;
        loadSource(activity, 0);
    }

    void loadSource(Activity activity, int position) {
        if (destroyed || activity == null || position >= adList.size()) {
            return;
        }
        index = position;
        NativeAdParams params = adList.get(position);
        AdLoaderHost source;
        try {
            source = (AdLoaderHost) Class.forName(params.getClassName()).newInstance();
        } catch (Throwable t) {
            new SourceListener(position).onAdLoadFailed(activity, new AdError("AdController:no adapter " + params.getClassName()));
            return;
        }
        currentSource = source;
        source.load(activity, params, new SourceListener(position));
    }

    private void releaseSource(Activity activity) {
        if (currentSource != null) {
            currentSource.destroy(activity);
            currentSource = null;
        }
    }

    public void pause() {
        if (currentSource != null) {
            currentSource.pause();
        }
    }

    public void resume() {
        if (currentSource != null) {
            currentSource.resume();
        }
    }

    public void destroy(Activity activity) {
        destroyed = true;
        releaseSource(activity);
    }

    /**
     * Passes one source's events to the list's listener. Events of a source that is no longer the
     * current one are dropped.
     */
    private class SourceListener implements AdLoaderHost.NativeLoadListener {
        private final int position;

        SourceListener(int position) {
            this.position = position;
        }

        private boolean isCurrent() {
            return !destroyed && position == index;
        }

        @Override
        public void onAdLoaded(Context context, View view) {
            if (isCurrent() && adList.getListener() != null) {
                adList.getListener().onAdLoaded(context, view);
            }
        }

        @Override
        public void onAdLoadFailed(Activity activity, AdError adError) {
            if (!isCurrent()) {
                return;
            }
            if (debug) {
                Log.e("AdController", String.valueOf(adError));
            }
            if (adList.getListener() != null) {
                adList.getListener().onAdFailed(activity, adError);
            }
            releaseSource(activity);
            loadSource(activity, position + 1);
        }

        @Override
        public void onAdOpened(Context context) {
            if (isCurrent() && adList.getListener() != null) {
                adList.getListener().onAdOpened(context);
            }
        }

        @Override
        public void onAdClosed(Context context) {
            if (isCurrent() && adList.getListener() != null) {
                adList.getListener().onAdClosed(context);
            }
        }

        @Override
        public void onAdLeave(Context context) {
            if (isCurrent() && adList.getListener() != null) {
                adList.getListener().onAdClicked(context);
            }
        }
    }
}
