// Stand-in for Huawei HMS ads' MediaContent (not served): a native ad's media, here none.
package com.huawei.hms.ads.nativead;

public interface MediaContent {
}
