package com.obrobex.admob;

/**
 * AdMob native ad with a cover, for the native rows; it is built like the native banner, from
 * the layout_id extra when one is given.
 */
public class AdmobUnifiedAd extends AdmobNativeBanner {
}
