package com.obrobex.fan;

/**
 * Audience Network native ad with a cover (video) for the native rows; it loads like the banner.
 */
public class FanNative extends FanBanner {
}
