/*
 * Abstract base for the items of the workout tab list, holding an image resource id, a title and a
 * description. Each subclass returns a fixed integer from getItemType, and those integers match
 * the constants in WorkOutTabItemType.
 */
package com.dralavia.abdominalexercise.model;

public abstract class BaseWorkOutTabItem {

    private int mImageRes = -1;
    private String mTitle = "";
    private String mDescription = "";

    /**
     * Subclasses with no image or text use this, which leaves the image id at -1 and the title and
     * description as empty strings.
     */
    protected BaseWorkOutTabItem(){
        this(-1, "", "");
    }

    public BaseWorkOutTabItem(final int imageRes, final String title, final String descriptions) {
        mImageRes = imageRes;
        mTitle = title;
        mDescription = descriptions;
        setDescription(descriptions);
    }

    /**
     * Subclasses return one of the WorkOutTabItemType constants.
     */
    public abstract int getItemType();

    public String getDescription() {
        return mDescription;
    }

    public int getImageRes() {
        return mImageRes;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setImageRes(int imageRes) {
        this.mImageRes = imageRes;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
