/*
 * Generic workout tab item with an image, title and description; type 1 equals
 * WorkOutTabItemType.ITEM_TYPE_7MINS.
 */
package com.dralavia.abdominalexercise.model;

public class WorkOutTabItem extends BaseWorkOutTabItem {

    public WorkOutTabItem(int imageRes, String title, String descriptions) {
        super(imageRes, title, descriptions);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
