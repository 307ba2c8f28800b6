// Stand-in for Google Fit's DataType (not served).
package com.google.android.gms.fitness.data;

/**
 * Unlike Google Fit's DataType, offers no getFields.
 */
public final class DataType {
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", Field.FIELD_CALORIES);

    private final String name;
    private final Field[] fields;

    private DataType(String name, Field... fields) {
        this.name = name;
        this.fields = fields;
    }

    public String getName() {
        return name;
    }
}
