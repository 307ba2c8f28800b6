/*
 * Workout tab item for the thirty-day plan; its type, 3, equals
 * WorkOutTabItemType.ITEM_TYPE_30DAYS.
 */
package com.dralavia.abdominalexercise.model;

public class ThirtyDaysWorkOutTabItem extends BaseWorkOutTabItem {
    public ThirtyDaysWorkOutTabItem(int imageRes, String title, String descriptions) {
        super(imageRes, title, descriptions);
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
