// Stand-in for Google Fit's DataPoint (not served): a time interval with values per field.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private long timestampNanos;
    private long startNanos;
    private long endNanos;
    private final Map<Field, Value> values = new HashMap<>();

    DataPoint() {
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit unit) {
        this.timestampNanos = unit.toNanos(timestamp);
        return this;
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit unit) {
        this.startNanos = unit.toNanos(startTime);
        this.endNanos = unit.toNanos(endTime);
        return this;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /**
     * Any field gets a fresh value here, with no check that it belongs to the data type as Google
     * Fit makes.
     */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            value = new Value();
            values.put(field, value);
        }
        return value;
    }
}
