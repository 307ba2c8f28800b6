// Stand-in for Google Fit's Session (not served): a named activity between a start and an end time.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    private final String activity;
    private final String name;
    private final String description;
    private final String identifier;
    private final long startMillis;
    private final long endMillis;

    private Session(Builder builder) {
        this.activity = builder.activity;
        this.name = builder.name;
        this.description = builder.description;
        this.identifier = builder.identifier;
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
    }

    public String getActivity() {
        return activity;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private String activity;
        private String name;
        private String description;
        private String identifier;
        private long startMillis;
        private long endMillis;

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            this.startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            this.endMillis = unit.toMillis(time);
            return this;
        }

        /**
         * Builds with no checks, while Google Fit's builder throws IllegalStateException when the
         * start time is unset or the end time comes before it.
         */
        public Session build() {
            return new Session(this);
        }
    }
}
