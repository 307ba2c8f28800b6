// Stand-in for the maker's zoe library: its stream decrypted asset files; the shipped assets are plain, so bytes pass through unchanged.
package com.zj.lib.zoe;

import java.io.FilterInputStream;
import java.io.InputStream;

public class ZJInputStream extends FilterInputStream {

    public ZJInputStream(InputStream in) {
        super(in);
    }
}
