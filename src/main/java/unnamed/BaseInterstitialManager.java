package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obrobex.config.AdConfig;

/**
 * Holds at most one interstitial loader at a time. Subclasses supply the ad source config and
 * their own release step.
 */
public abstract class BaseInterstitialManager {

    /**
     * 광고 타입별 생성
     */
    public abstract AdList createAd(Context context);

    public abstract void onRelease();

    public interface CloseCallback {
        void onClosed();
    }

    public interface ShowCallback {
        void onResult(boolean isShow);
    }

    private InterstitialAdLoader interstitialAd;
    protected BaseInterstitialManager.CloseCallback callback;

    /**
     * 광고를 로딩한다.
     */
    public void loadAd(Activity activity, BaseInterstitialManager.CloseCallback closeCallback) {
        if (!AdUtils.isAdAvailable(activity)) {
            return;
        }
        // 로딩된 광고가 있으면 로딩 간격이 지난 경우에만 해제 후 다시 로딩한다.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // A loaded ad is kept until the stored load time is older than the configured
            // interval. Only then is it replaced.
            if (!isLoadIntervalPassed(activity)) {
                return;
            }
        }
        if (interstitialAd != null) {
            // The old loader, loaded or not, is destroyed before it is replaced; release would also
            // run onRelease, which drops the manager that keeps the new one.
            interstitialAd.destroy(activity);
        }
        // load ad
        if (closeCallback != null) {
            // A null callback keeps the current one, which is what reload relies on.
            this.callback = closeCallback;
        }
        AdList ad = createAd(activity);
        interstitialAd = new InterstitialAdLoader(activity, ad, AdSwitches.interstitialConfig);
        // 로딩 간격 확인을 위해 로딩 시간 저장
        PrefUtil.putLong(activity, "last_interstitial_ad_load_time", System.currentTimeMillis());
    }

    /**
     * 현재 콜백으로 광고를 다시 로딩한다.
     */
    public void reload(Activity activity) {
        loadAd(activity, this.callback);
    }

    public boolean isAdLoaded() {
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        } else {
            return false;
        }
    }

    private boolean isLoadIntervalPassed(Context context) {
        // A missing timestamp reads as 0, so the elapsed time becomes the full current epoch
        // millis.
        long lastReloadTime = PrefUtil.getLong(context, "last_interstitial_ad_load_time", 0L);
        long intervalTime = System.currentTimeMillis() - lastReloadTime;
        // Strictly greater, so an elapsed time equal to the interval does not count as passed.
        return intervalTime > AdConfig.getInterstitialLoadInterval(context);
    }

    /**
     * 광고 닫힌 후 동작을 지정한다.
     */
    public void setCloseCallback(BaseInterstitialManager.CloseCallback closeCallback) {
        callback = closeCallback;
    }

    /**
     * 광고 보여준다.
     */
    public void showAd(Context context, BaseInterstitialManager.ShowCallback showCallback) {
        if (interstitialAd != null) {
            interstitialAd.show(context, new ShowResultWrapper(this, showCallback));

        } else {
            // showCallback must be non-null here. Without a loader the result is false at once.
            showCallback.onResult(false);
        }
    }

    /**
     * destroy ad.
     */
    public void release(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.destroy(activity);
            interstitialAd = null;
        }
        // onRelease runs even when no loader existed.
        onRelease();
    }
}
