// Stand-in for Google Fit's Value (not served): one float value of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private float value;

    Value() {
    }

    public void setFloat(float value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }
}
