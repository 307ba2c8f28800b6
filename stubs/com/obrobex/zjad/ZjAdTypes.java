// Stand-in for the maker's house-ad library com.obrobex.zjad (not in the tree): the adapter names of its banner and cover sources.
package com.obrobex.zjad;

public class ZjAdTypes {
    public static final String bannerType = ZjAd.class.getName();
    public static final String coverType = ZjAd.class.getName();
    public static final String bannerClassName = bannerType;
    public static final String nativeClassName = coverType;
}
