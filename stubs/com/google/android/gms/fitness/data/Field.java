// Stand-in for Google Fit's Field (not served): a named value slot of a data type.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_CALORIES = new Field("calories");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
