// Stand-in for Huawei HMS ads' AdParam (not served): an empty request.
package com.huawei.hms.ads;

public class AdParam {
    public static class ErrorCode {
        public static final int INVALID_REQUEST = 1;
    }

    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
