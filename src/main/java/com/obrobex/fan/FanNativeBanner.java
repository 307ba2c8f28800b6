package com.obrobex.fan;

/**
 * Audience Network native banner; it loads like the banner.
 */
public class FanNativeBanner extends FanBanner {
}
