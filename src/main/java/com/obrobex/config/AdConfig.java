/*
 * Builds, for each ad placement, an ordered list of ad source entries. Each public getter fixes a
 * position key and the ids for one placement and passes them to one of three builders: buildAdList
 * for banners, buildCoverAdList for native ads with a cover, and buildPositionAdList for
 * interstitials. A builder turns each id group into a NativeAdParams made of an adapter class
 * name, a one-letter tag and a BundleHolder whose extras carry ids, layout, cover width, no-click
 * area or position key. It appends the entries in a fixed order, then hands the list to
 * AdSourceFilter with a group key taken from the caller, or from AppUtils when the caller passes
 * none.
 */
package com.obrobex.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import com.obrobex.admob.AdmobInitializer;
import com.obrobex.fan.FanAdManager;
import com.obrobex.zjad.ZjAdTypes;

import unnamed.AppUtils;
import unnamed.AdmobIds;
import unnamed.FanCoverIds;
import unnamed.FanPlacementIds;
import unnamed.FanPositionIds;
import unnamed.StringHolder;
import unnamed.ExtraIdHolder;
import unnamed.StringSetting;
import unnamed.PositionAdmobIds;
import unnamed.BundleHolder;
import unnamed.NativeAdParams;
import unnamed.HmsSupport;
import unnamed.TextHolder;
import unnamed.AdPositionKey;

/**
 * 广告配置
 */
public class AdConfig {

    /**
     * A loaded interstitial older than this may have expired, so the managers load a new one.
     */
    public static long getInterstitialLoadInterval(Context context) {
        // 60 * 60 * 1000 = 3,600,000 ms, which is one hour; the L suffix makes the product a long.
        return 60 * 60 * 1000L;
    }

    /**
     * Maps the publisher index stored by AppUtils to one of three publisher ids. Index 0 and any
     * value outside 0 to 2 fall to the default branch, so an index of 7 or -1 gives the same id as
     * 0.
     */
    public static String getPublisherId(Context context) {
        int publisherIndex = AppUtils.getPublisherIndex(context);
        switch (publisherIndex) {
            case 0:
            default:
                return "pub-0000000000000001";
            case 1:
                return "pub-0000000000000002";
            case 2:
                return "pub-0000000000000003";
        }
    }

    /**
     * Native-with-cover entries for the R_N_Rest position. The five id groups bind by position to
     * the builder's admobCoverIds, fanCoverIds, admobRestIds, hmsCoverIds and
     * admobCoverNativeBannerIds, which gives tags h, h, m, n and r, followed by the builder's own
     * ZjAdTypes entry. A positive coverWidth is passed on to the cover entries; a null or empty
     * sourceGroupKey makes the builder read the filter key for R_N_Rest from AppUtils.
     */
    public static ArrayList<NativeAdParams> getRestAds(Context context, int layoutId, String sourceGroupKey, float coverWidth) {
        return buildCoverAdList(
                context, layoutId, sourceGroupKey,
                new AdPositionKey("R_N_Rest"),
                coverWidth,
                //Admob
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000001",
                        "ca-app-pub-0000000000000002/0000000002",
                        "ca-app-pub-0000000000000003/0000000003"
                ),
                //Fan
                new FanCoverIds(
                        "000000000000000_000000000000001"
                ),
                //AdmobRest
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000004",
                        "ca-app-pub-0000000000000002/0000000005",
                        "ca-app-pub-0000000000000003/0000000006"
                ),
                //HMS
                new TextHolder(
                        "hms_ad_id_1"
                ),
                //AdmobCover
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000007",
                        "ca-app-pub-0000000000000002/0000000008",
                        "ca-app-pub-0000000000000003/0000000009"
                )
        );
    }

    /**
     * Banner
     */
    public static ArrayList<NativeAdParams> getBannerAds(Context context, int layoutId, int coverLayoutId, String sourceGroupKey) {
        // Arguments bind to buildAdList by position. The fourth id group fills the builder's
        // admobCoverIds and becomes the m entry, and the last group fills admobRestIds and becomes
        // the r entry. coverLayoutId reaches only the Fan banner entry; layoutId reaches the rest.
        return buildAdList(
                context, layoutId, coverLayoutId, sourceGroupKey,
                new AdPositionKey("AD_BANNER"),
                //Admob
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000010",
                        "ca-app-pub-0000000000000002/0000000011",
                        "ca-app-pub-0000000000000003/0000000012"
                ),
                //Fan
                new StringHolder(
                        "000000000000000_000000000000002"
                ),
                //FanCover
                new FanPlacementIds(
                        "000000000000000_000000000000003"
                ),
                //AdmobRest
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000013",
                        "ca-app-pub-0000000000000002/0000000014",
                        "ca-app-pub-0000000000000003/0000000015"
                ),
                //HMS
                new ExtraIdHolder(
                        "hms_ad_id_2"
                ),
                //AdmobCover
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000016",
                        "ca-app-pub-0000000000000002/0000000017",
                        "ca-app-pub-0000000000000003/0000000018"
                )
        );
    }

    /**
     * Interstitial entries for the I_ResultPage position. Because of this key, the builder also
     * adds an adc_id extra to the m Admob entry, which the splash list does not get.
     */
    public static ArrayList<NativeAdParams> getResultPageAds(Context context, String sourceGroupKey) {
        return buildPositionAdList(context, sourceGroupKey,
                new AdPositionKey("I_ResultPage"),
                //Admob
                new PositionAdmobIds(
                        "ca-app-pub-0000000000000001/0000000019",
                        "ca-app-pub-0000000000000002/0000000020",
                        "ca-app-pub-0000000000000003/0000000021"
                ),
                //Fan
                new FanPositionIds(
                        "000000000000000_000000000000004"
                ),
                //AdmobMain
                new PositionAdmobIds(
                        "ca-app-pub-0000000000000001/0000000022",
                        "ca-app-pub-0000000000000002/0000000023",
                        "ca-app-pub-0000000000000003/0000000024"
                ),
                //HMS
                new StringSetting(
                        "hms_ad_id_3"
                ),
                //AdmobRest
                new PositionAdmobIds(
                        "ca-app-pub-0000000000000001/0000000025",
                        "ca-app-pub-0000000000000002/0000000026",
                        "ca-app-pub-0000000000000003/0000000027"
                )
        );
    }

    /**
     * Same builder and slot order as getRestAds, for the R_N_MainPage position, with its own Admob
     * and Fan ids and the same HMS id.
     */
    public static ArrayList<NativeAdParams> getMainPageAds(Context context, int layoutId, String sourceGroupKey, float coverWidth) {
        return buildCoverAdList(
                context, layoutId, sourceGroupKey,
                new AdPositionKey("R_N_MainPage"),
                coverWidth,
                //Admob
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000028",
                        "ca-app-pub-0000000000000002/0000000029",
                        "ca-app-pub-0000000000000003/0000000030"
                ),
                //Fan
                new FanCoverIds(
                        "000000000000000_000000000000005"
                ),
                //AdmobRest
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000031",
                        "ca-app-pub-0000000000000002/0000000032",
                        "ca-app-pub-0000000000000003/0000000033"
                ),
                //HMS
                new TextHolder(
                        "hms_ad_id_1"
                ),
                //AdmobCover
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000034",
                        "ca-app-pub-0000000000000002/0000000035",
                        "ca-app-pub-0000000000000003/0000000036"
                )
        );
    }

    /**
     * Passes layoutId 0, so no entry built for R_N_FunnyHome gets a layout_id extra; only ids,
     * cover_width and the no-click area are set.
     */
    public static ArrayList<NativeAdParams> getFunnyHomeAds(Context context, String sourceGroupKey, float coverWidth) {
        return buildCoverAdList(
                context, 0, sourceGroupKey,
                new AdPositionKey("R_N_FunnyHome"),
                coverWidth,
                //Admob
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000037",
                        "ca-app-pub-0000000000000002/0000000038",
                        "ca-app-pub-0000000000000003/0000000039"
                ),
                //Fan
                new FanCoverIds(
                        "000000000000000_000000000000006"
                ),
                //Admob
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000040",
                        "ca-app-pub-0000000000000002/0000000041",
                        "ca-app-pub-0000000000000003/0000000042"
                ),
                //HMS
                new TextHolder(
                        "hms_ad_id_1"
                ),
                //AdmobCover
                new AdmobIds(
                        "ca-app-pub-0000000000000001/0000000043",
                        "ca-app-pub-0000000000000002/0000000044",
                        "ca-app-pub-0000000000000003/0000000045"
                )
        );
    }

    /**
     * Interstitial entries for I_Splash. Since the key is not I_ResultPage, no adc_id extra is
     * added; otherwise the list has the same shape as getResultPageAds.
     */
    public static ArrayList<NativeAdParams> getSplashAds(Context context, String sourceGroupKey) {
        return buildPositionAdList(context, sourceGroupKey,
                new AdPositionKey("I_Splash"),
                //Admob
                new PositionAdmobIds(
                        "ca-app-pub-0000000000000001/0000000046",
                        "ca-app-pub-0000000000000002/0000000047",
                        "ca-app-pub-0000000000000003/0000000048"
                ),
                //Fan
                new FanPositionIds(
                        "000000000000000_000000000000007"
                ),
                //AdmobMain
                new PositionAdmobIds(
                        "ca-app-pub-0000000000000001/0000000049",
                        "ca-app-pub-0000000000000002/0000000050",
                        "ca-app-pub-0000000000000003/0000000051"
                ),
                //HMS
                new StringSetting(
                        "hms_ad_id_3"
                ),
                //AdmobRest
                new PositionAdmobIds(
                        "ca-app-pub-0000000000000001/0000000052",
                        "ca-app-pub-0000000000000002/0000000053",
                        "ca-app-pub-0000000000000003/0000000054"
                )
        );
    }

    /**
     * Banner广告顺序
     */
    private static ArrayList<NativeAdParams> buildAdList(
            Context context, int layoutId, int coverLayoutId, String sourceGroupKey, AdPositionKey positionKey,
            AdmobIds admobBannerIds,
            StringHolder fanBannerId,
            FanPlacementIds fanCoverIds,
            AdmobIds admobCoverIds,
            ExtraIdHolder hmsCoverIds,
            AdmobIds admobRestIds
    ) {
        // Entries are appended in one fixed order and then handed to AdSourceFilter. With all
        // parts present there are seven: Admob banner h, Fan banner h, Fan native h, Admob m, HMS
        // n, Admob r and the ZjAdTypes banner n.
        ArrayList<NativeAdParams> list = new ArrayList<>();

        BundleHolder admobBannerBundleHolder = new BundleHolder(admobBannerIds.getType());
        // A layoutId of 0 means none was supplied, so the key is left out rather than stored as 0;
        // both builders that set layout_id keep this rule.
        if (layoutId != 0) {
            admobBannerBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        // Each Admob entry carries adh_id and ads_id from its own id group, next to the type given
        // to BundleHolder.
        admobBannerBundleHolder.getExtras().putString("adh_id", admobBannerIds.getAdhId());
        admobBannerBundleHolder.getExtras().putString("ads_id", admobBannerIds.getAdsId());
        list.add(new NativeAdParams(AdmobInitializer.nativeBannerClassName, "h", admobBannerBundleHolder));

        BundleHolder fanBannerBundleHolder = new BundleHolder(fanBannerId.getValue());
        // The Fan banner prefers coverLayoutId. With coverLayoutId 0 and layoutId 12 it gets 12;
        // with both set it gets coverLayoutId; with both 0 it gets no layout_id.
        if (coverLayoutId != 0) {
            fanBannerBundleHolder.getExtras().putInt("layout_id", coverLayoutId);
        } else if (layoutId != 0) {
            fanBannerBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        // The no-click area string is looked up in AppUtils by this placement's position key,
        // AD_BANNER when called from getBannerAds.
        fanBannerBundleHolder.getExtras().putString("no_click_area", AppUtils.getNoClickArea(context, positionKey.getValue()));
        list.add(new NativeAdParams(FanAdManager.bannerAdapterName, "h", fanBannerBundleHolder));

        // The Fan native entry gets only its placement id, with no layout or no-click extras.
        list.add(new NativeAdParams(FanAdManager.nativeAdapterName, "h", new BundleHolder(fanCoverIds.getValue())));

        BundleHolder admobCoverBundleHolder = new BundleHolder(admobCoverIds.getType());
        if (layoutId != 0) {
            admobCoverBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        admobCoverBundleHolder.getExtras().putString("adh_id", admobCoverIds.getAdhId());
        admobCoverBundleHolder.getExtras().putString("ads_id", admobCoverIds.getAdsId());
        list.add(new NativeAdParams(AdmobInitializer.nativeBannerClassName, "m", admobCoverBundleHolder));

        // A null HMS group drops the HMS entry and shortens the list by one; every shown caller
        // passes one.
        if (hmsCoverIds != null) {
            BundleHolder hmsCoverBundleHolder = new BundleHolder(hmsCoverIds.getValue());
            if (layoutId != 0) {
                hmsCoverBundleHolder.getExtras().putInt("layout_id", layoutId);
            }
            list.add(new NativeAdParams(HmsSupport.hmsBanner, "n", hmsCoverBundleHolder));
        }

        // The r entry is the last Admob entry; in getBannerAds it is filled from the final id
        // group.
        BundleHolder admobRestBundleHolder = new BundleHolder(admobRestIds.getType());
        if (layoutId != 0) {
            admobRestBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        admobRestBundleHolder.getExtras().putString("adh_id", admobRestIds.getAdhId());
        admobRestBundleHolder.getExtras().putString("ads_id", admobRestIds.getAdsId());
        list.add(new NativeAdParams(AdmobInitializer.nativeBannerClassName, "r", admobRestBundleHolder));

        // The ZjAdTypes entry carries an empty id and only the optional layout, so it needs no id
        // group from the caller.
        BundleHolder zjBundleHolder = new BundleHolder("");
        if (layoutId != 0) {
            zjBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        list.add(new NativeAdParams(ZjAdTypes.bannerType, "n", zjBundleHolder));


        // TextUtils.isEmpty is true for both null and a zero-length string, so either one makes
        // the filter key come from AppUtils.getGroupKey for this position; any other caller key is
        // used as given.
        if (TextUtils.isEmpty(sourceGroupKey)) {
            AdSourceFilter.filterBannerSources(AppUtils.getGroupKey(context, positionKey.getValue()), list);
        } else {
            AdSourceFilter.filterBannerSources(sourceGroupKey, list);
        }

        // The same list object is returned, in whatever state AdSourceFilter leaves it.
        return list;
    }

    /**
     * 带Cover的native广告顺序
     */
    private static ArrayList<NativeAdParams> buildCoverAdList(
            Context context, int layoutId, String sourceGroupKey,
            AdPositionKey positionKey,
            float coverWidth,
            AdmobIds admobCoverIds,
            FanCoverIds fanCoverIds,
            AdmobIds admobRestIds,
            TextHolder hmsCoverIds,
            AdmobIds admobCoverNativeBannerIds
    ) {
        // There are six entries when hmsCoverIds is present: Admob h, Fan video h, Admob m, HMS
        // cover n, Admob r and the ZjAdTypes cover n. All three Admob entries use the unified
        // adapter class, where the banner builder uses nativeBannerClassName.
        ArrayList<NativeAdParams> list = new ArrayList<>();


        BundleHolder admobCoverBundleHolder = new BundleHolder(admobCoverIds.getType());
        if (layoutId != 0) {
            admobCoverBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        // cover_width is set only for a positive width, so 0f, a negative width or NaN leaves it
        // out; the HMS and ZjAdTypes entries never get it.
        if (coverWidth > 0f) {
            admobCoverBundleHolder.getExtras().putFloat("cover_width", coverWidth);
        }
        admobCoverBundleHolder.getExtras().putString("adh_id", admobCoverIds.getAdhId());
        admobCoverBundleHolder.getExtras().putString("ads_id", admobCoverIds.getAdsId());
        list.add(new NativeAdParams(AdmobInitializer.unifiedAdapterClassName, "h", admobCoverBundleHolder));


        BundleHolder fanCoverBundleHolder = new BundleHolder(fanCoverIds.getValue());
        if (layoutId != 0) {
            fanCoverBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        if (coverWidth > 0f) {
            fanCoverBundleHolder.getExtras().putFloat("cover_width", coverWidth);
        }
        // Only the Fan entry in this list gets a no-click area, looked up in AppUtils by this
        // position key.
        fanCoverBundleHolder.getExtras().putString("no_click_area", AppUtils.getNoClickArea(context, positionKey.getValue()));
        list.add(new NativeAdParams(FanAdManager.videoAdapterName, "h", fanCoverBundleHolder));


        BundleHolder admobRestBundleHolder = new BundleHolder(admobRestIds.getType());
        if (layoutId != 0) {
            admobRestBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        if (coverWidth > 0f) {
            admobRestBundleHolder.getExtras().putFloat("cover_width", coverWidth);
        }
        admobRestBundleHolder.getExtras().putString("adh_id", admobRestIds.getAdhId());
        admobRestBundleHolder.getExtras().putString("ads_id", admobRestIds.getAdsId());
        list.add(new NativeAdParams(AdmobInitializer.unifiedAdapterClassName, "m", admobRestBundleHolder));


        // The entry is skipped when null, as in buildAdList; when present, the HMS cover entry
        // gets a layout but no cover width.
        if (hmsCoverIds != null) {
            BundleHolder hmsCoverBundleHolder = new BundleHolder(hmsCoverIds.getText());
            if (layoutId != 0) {
                hmsCoverBundleHolder.getExtras().putInt("layout_id", layoutId);
            }
            list.add(new NativeAdParams(HmsSupport.hmsCover, "n", hmsCoverBundleHolder));
        }


        // The last Admob entry, tag r, is filled from the group the callers label AdmobCover, with
        // the same layout, width and id extras as the other Admob entries.
        BundleHolder admobCoverNativeBannerBundleHolder = new BundleHolder(admobCoverNativeBannerIds.getType());
        if (layoutId != 0) {
            admobCoverNativeBannerBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        if (coverWidth > 0f) {
            admobCoverNativeBannerBundleHolder.getExtras().putFloat("cover_width", coverWidth);
        }
        admobCoverNativeBannerBundleHolder.getExtras().putString("adh_id", admobCoverNativeBannerIds.getAdhId());
        admobCoverNativeBannerBundleHolder.getExtras().putString("ads_id", admobCoverNativeBannerIds.getAdsId());
        list.add(new NativeAdParams(AdmobInitializer.unifiedAdapterClassName, "r", admobCoverNativeBannerBundleHolder));

        BundleHolder zjBundleHolder = new BundleHolder("");
        if (layoutId != 0) {
            zjBundleHolder.getExtras().putInt("layout_id", layoutId);
        }
        list.add(new NativeAdParams(ZjAdTypes.coverType, "n", zjBundleHolder));

        // Cover lists take their default filter key from AppUtils.getCoverGroupKey and go through
        // filterNativeSources instead of the banner variants.
        if (TextUtils.isEmpty(sourceGroupKey)) {
            AdSourceFilter.filterNativeSources(AppUtils.getCoverGroupKey(context, positionKey.getValue()), list);
        } else {
            AdSourceFilter.filterNativeSources(sourceGroupKey, list);
        }
        return list;
    }

    /**
     * 插屏广告顺序
     */
    private static ArrayList<NativeAdParams> buildPositionAdList(
            Context context, String sourceGroupKey, AdPositionKey positionKey,
            PositionAdmobIds admobPositionIds,
            FanPositionIds fanPositionIds,
            PositionAdmobIds admobMainIds,
            StringSetting hmsCoverIds,
            PositionAdmobIds admobRestIds
    ) {
        // Builds at most five interstitial entries, none with a layout or cover width: Admob h,
        // Fan h, Admob m, HMS n and Admob r; with no HMS group there are four.
        ArrayList<NativeAdParams> list = new ArrayList<>();

        BundleHolder admobPostionBundleHolder = new BundleHolder(admobPositionIds.getType());
        admobPostionBundleHolder.getExtras().putString("adh_id", admobPositionIds.getAdhId());
        admobPostionBundleHolder.getExtras().putString("ads_id", admobPositionIds.getAdsId());
        // Every Admob and Fan entry carries the position key as ad_position_key; the HMS entry
        // gets no extras at all.
        admobPostionBundleHolder.getExtras().putString("ad_position_key", positionKey.getValue());
        list.add(new NativeAdParams(AdmobInitializer.interstitialClassName, "h", admobPostionBundleHolder));


        BundleHolder fanPostionBundleHolder = new BundleHolder(fanPositionIds.getValue());
        fanPostionBundleHolder.getExtras().putString("ad_position_key", positionKey.getValue());
        list.add(new NativeAdParams(FanAdManager.interstitialAdapterName, "h", fanPostionBundleHolder));


        BundleHolder admobMainBundleHolder = new BundleHolder(admobMainIds.getType());
        admobMainBundleHolder.getExtras().putString("adh_id", admobMainIds.getAdhId());
        admobMainBundleHolder.getExtras().putString("ads_id", admobMainIds.getAdsId());
        admobMainBundleHolder.getExtras().putString("ad_position_key", positionKey.getValue());
        // Only the I_ResultPage position adds an adc_id to the m entry, and I_Splash skips this
        // branch. The comparison is exact, so a key that differs only in case would not match.
        if (positionKey.getValue().equals("I_ResultPage")) {

            // This adc_id is fixed here and does not come from any of the caller's id groups.
            admobMainBundleHolder.getExtras().putString("adc_id", "ca-app-pub-0000000000000004/0000000055");
        }
        list.add(new NativeAdParams(AdmobInitializer.interstitialClassName, "m", admobMainBundleHolder));


        if (hmsCoverIds != null) {
            // The HMS interstitial entry is a bare BundleHolder holding the id from
            // StringSetting.getValue.
            list.add(new NativeAdParams(HmsSupport.hmsInterstitial, "n", new BundleHolder(hmsCoverIds.getValue())));
        }

        BundleHolder admobRestBundleHolder = new BundleHolder(admobRestIds.getType());
        admobRestBundleHolder.getExtras().putString("adh_id", admobRestIds.getAdhId());
        admobRestBundleHolder.getExtras().putString("ads_id", admobRestIds.getAdsId());
        admobRestBundleHolder.getExtras().putString("ad_position_key", positionKey.getValue());
        list.add(new NativeAdParams(AdmobInitializer.interstitialClassName, "r", admobRestBundleHolder));

        // The default key comes from AppUtils.getPositionKey for this position, and filtering goes
        // through filterInterstitialSources.
        if (TextUtils.isEmpty(sourceGroupKey)) {
            AdSourceFilter.filterInterstitialSources(AppUtils.getPositionKey(context, positionKey.getValue()), list);
        } else {
            AdSourceFilter.filterInterstitialSources(sourceGroupKey, list);
        }
        return list;
    }


}
