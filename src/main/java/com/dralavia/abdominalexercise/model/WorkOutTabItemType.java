/*
 * Integer item types of the workout tab list. The subclasses of BaseWorkOutTabItem return these
 * same values as literals, so the two must be kept in step.
 */
package com.dralavia.abdominalexercise.model;

public class WorkOutTabItemType {
    public static final int ITEM_TYPE_WEIGHT = 0;
    public static final int ITEM_TYPE_7MINS = 1;
    public static final int ITEM_TYPE_NATIVEAD = 2;
    public static final int ITEM_TYPE_30DAYS = 3;
}
