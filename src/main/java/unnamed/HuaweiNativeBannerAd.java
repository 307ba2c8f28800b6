/*
 * Loads a Huawei native ad and builds a banner-style view from it. load checks its arguments and
 * device support, and reads layout ids and an optional icon size from the bundle extras. It then
 * starts an asynchronous load whose callbacks go to NativeLoadedListener and NativeAdListener,
 * both given this object. inflateAdView builds a view only once nativeAd has been set, which load
 * does not do itself; destroy releases it and clears it. Errors during loading or inflation are
 * logged, not thrown; only a null listener throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.huawei.R;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

public class HuaweiNativeBannerAd extends AdLoaderHost {
    String adId;
    BundleHolder bundleHolder;
    /**
     * -1 means the R.dimen.ad_native_banner_icon_size dimension is used; a positive value is in dp
     * and is scaled by screen density.
     */
    public float iconSize = -1;
    NativeAd nativeAd;
    /**
     * The two default layouts can be replaced by the "layout_id" and "root_layout_id" extras.
     */
    int layoutId = R.layout.ad_native_banner;
    int rootLayoutId = R.layout.ad_native_banner_root;

    @Override
    public void load(final Activity activity, NativeAdParams params, final AdLoaderHost.NativeLoadListener listener) {
        AdLogger.getInstance().log(activity, "HuaweiNativeBanner:load");
        // A null listener throws IllegalArgumentException; any other missing argument goes to the
        // listener as a load failure, possibly with a null activity.
        if (activity == null || params == null || params.getBundleHolder() == null || listener == null) {
            if (listener == null) {
                throw new IllegalArgumentException("HuaweiNativeBanner:Please check MediationListener is right.");
            } else {
                listener.onAdLoadFailed(activity, new AdError("HuaweiNativeBanner:Please check params is right."));
            }

            return;
        }

        // An unsupported device is reported through the listener rather than by throwing.
        if (!HuaweiSdkChecker.isSupported(activity.getApplicationContext())) {
            if (listener != null) {
                listener.onAdLoadFailed(activity, new AdError("HuaweiNativeBannermin SDK need >= 19 or no com.huawei.hwid"));
            }

            return;
        }

        try {
            // Extras override the layouts and icon size only when present; missing keys fall back
            // to the same defaults.
            bundleHolder = params.getBundleHolder();
            if (bundleHolder.getExtras() != null) {
                layoutId = bundleHolder.getExtras().getInt("layout_id", R.layout.ad_native_banner);
                rootLayoutId = bundleHolder.getExtras().getInt("root_layout_id", R.layout.ad_native_banner_root);
                iconSize = bundleHolder.getExtras().getFloat("icon_size", -1);
            }
            // The bundle name serves both as the ad unit id for the loader and as the id shown by
            // getDescription.
            adId = bundleHolder.getName();

            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity.getApplicationContext(), bundleHolder.getName());

            NativeAdLoader nativeAdLoader = builder.setNativeAdLoadedListener(new NativeLoadedListener(this, activity, listener))
                    .setAdListener(new NativeAdListener(this, activity, listener)).build();

            AdParam adParam = new AdParam.Builder().build();
            nativeAdLoader.loadAd(adParam);
        } catch (Throwable e) {
            AdLogger.getInstance().logError(activity.getApplicationContext(), e);
        }
    }

    View inflateAdView(Context context, int templateViewId) {
        // Returns null until nativeAd has been set.
        if (context == null || nativeAd == null) {
            return null;
        }

        try {
            View nativeAView = LayoutInflater.from(context).inflate(templateViewId, null);

            // The template must provide ad_icon_container as a LinearLayout; otherwise the cast
            // throws and the method returns null.
            View smallIconAdView = nativeAView.findViewById(R.id.ad_icon_container);
            MediaView adBannerMediaView = new MediaView(context);
            // With iconSize 40 at density 2.0, the media view is 80 pixels tall; with -1, the
            // dimension resource is used, which is already in pixels.
            int iconSize = (int) (this.iconSize > 0 ? this.iconSize * context.getResources().getDisplayMetrics().density : context.getResources().getDimension(R.dimen.ad_native_banner_icon_size));
            ((LinearLayout) smallIconAdView).addView(adBannerMediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize));

            // The inflated template is placed inside a NativeView, and the asset views below are
            // registered with it.
            NativeView adBannerNativeView = new NativeView(context);
            adBannerNativeView.addView(nativeAView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The title view shows the ad source, while the description view shows the ad title.
            adBannerNativeView.setTitleView(nativeAView.findViewById(R.id.ad_title_textview));
            ((TextView) adBannerNativeView.getTitleView()).setText(nativeAd.getAdSource());

            adBannerNativeView.setDescriptionView(nativeAView.findViewById(R.id.ad_describe_textview));
            ((TextView) adBannerNativeView.getDescriptionView()).setText(nativeAd.getTitle());

            adBannerNativeView.setCallToActionView(nativeAView.findViewById(R.id.ad_action_button));
            ((Button) adBannerNativeView.getCallToActionView()).setText(nativeAd.getCallToAction());

            adBannerNativeView.setMediaView(adBannerMediaView);
            adBannerNativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            // The root layout must contain ad_native_banner_root_linearLayout as a LinearLayout;
            // the root, not the NativeView, is returned.
            View rootLayout = LayoutInflater.from(context).inflate(rootLayoutId, null);
            ((LinearLayout) rootLayout.findViewById(R.id.ad_native_banner_root_linearLayout)).addView(adBannerNativeView);
            // setNativeAd is called only after every asset view has been registered and the
            // NativeView placed in the root.
            adBannerNativeView.setNativeAd(nativeAd);

            return rootLayout;
        } catch (Throwable e) {
            AdLogger.getInstance().logError(context, e);
            return null;
        }
    }

    @Override
    public void destroy(Activity activity) {
        try {
            if (nativeAd != null) {
                // Cleared so a later inflateAdView returns null and a second destroy does nothing.
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDescription() {
        return "HuaweiNativeBanner@" + formatAdId(adId);
    }


    /**
     * Pause and resume do nothing for this ad.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
