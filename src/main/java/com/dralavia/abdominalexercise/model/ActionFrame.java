/*
 * Immutable, serializable pair of a URL string and an integer rate, both fixed at construction.
 */
package com.dralavia.abdominalexercise.model;

import java.io.Serializable;

public class ActionFrame implements Serializable {

    private final String mUrl;
    private final int mRate;

    public ActionFrame(String url, int rate) {
        mUrl = url;
        mRate = rate;
    }

    public int getRate() {
        return mRate;
    }

    public String getUrl() {
        return mUrl;
    }

}
