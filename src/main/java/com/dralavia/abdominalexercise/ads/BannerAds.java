/*
 * Singleton banner provider that builds its ad source list from AdConfig rest ads with the native
 * layout. It refuses to load on screens narrower than 480 pixels, and it can restyle the image of
 * a shown or preloaded banner to a fixed-height center crop.
 */
package com.dralavia.abdominalexercise.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dralavia.abdominalexercise.R;
import com.obrobex.config.AdConfig;

import unnamed.AdListener;
import unnamed.AdList;
import unnamed.AdUtils;

public class BannerAds extends BaseBannerAds {
    private static BannerAds instance;

    /**
     * Lazily creates the one shared instance; the method lock and the class block both lock on
     * BannerAds.class.
     */
    public static synchronized BannerAds getInstance() {
        BannerAds ads;
        synchronized (BannerAds.class) {
            if (instance == null) {
                instance = new BannerAds();
            }
            ads = instance;
        }
        return ads;
    }

    @Override
    protected AdList createAdList(Context context, AdListener listener) {
        AdList list = new AdList(listener);
        list.addAll(AdConfig.getRestAds(context, R.layout.ad_rest_native, AdUtils.getDefaultPlacement(), 0.0f));
        return list;
    }

    @Override
    public synchronized void loadBannerAd(Activity activity) {
        // Same width cut as the base class: a 479-pixel-wide display returns here, and 480 goes
        // on.
        if (activity.getResources().getDisplayMetrics().widthPixels < 480) {
            return;
        }
        super.loadBannerAd(activity);
    }

    private void applyCenterCrop(View container) {
        if (container != null) {
            try {
                ImageView image = (ImageView) container.findViewById(R.id.imageview);
                if (image != null) {
                    android.view.ViewGroup.LayoutParams params = image.getLayoutParams();
                    // The height is a dimension resource in pixels; a view with this id that is
                    // not an ImageView makes the cast throw, which is only logged.
                    params.height = (int) container.getResources().getDimension(R.dimen.ad_rest_image_height);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void applyCenterCropToAds() {
        applyCenterCrop(adContainer);
        applyCenterCrop(preloadContainer);
    }
}
