/*
 * Row model for a settings list: a display type, an icon, title and detail text, a title resource
 * id, checked, divider and clickable flags, and two callbacks for a button click and a checkbox
 * change. The object only stores the callbacks; whoever draws the row reads them through the
 * getters and calls them with the row position.
 */
package com.dralavia.abdominalexercise.model;

public class SettingItem {

    /**
     * 默认样式
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * 带单选按钮的样式
     */
    public static final int TYPE_RADIOBUTTON = 2;


    /**
     * 副标题样式
     */
    public static final int TYPE_SUBTITLE = 5;

    /**
     * 纯文本样式
     */
    public static final int TYPE_TEXT = 6;

    /**
     * One of the TYPE_ constants. The values are not consecutive (0, 2, 5, 6), so code that
     * switches on them must match these exact numbers.
     */
    private int type = TYPE_DEFAULT;

    private int icon;

    private String titleString = "";

    private String detailString = "";

    private boolean isChecked = false;

    /**
     * Rows show a divider unless it is turned off; new rows are not clickable and not checked.
     */
    private boolean showDevider = true;

    private int titleId;

    private boolean clickable = false;

    private ClickButtonListener clickButtonListener;

    private ClickCheckBoxListener clickCheckBoxListener;

    public SettingItem() {
    }

    /**
     * Gets the new checked state together with the position of the row that the caller passes in.
     */
    public interface ClickCheckBoxListener {
        void onClick(boolean isChecked, int position);
    }

    public void setClickCheckBoxListener(ClickCheckBoxListener clickCheckBoxListener) {
        this.clickCheckBoxListener = clickCheckBoxListener;
    }

    /**
     * Gets only the row position that the caller passes in.
     */
    public interface ClickButtonListener {
        void onClick(int position);
    }

    public void setClickButtonListener(ClickButtonListener clickButtonListener) {
        this.clickButtonListener = clickButtonListener;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public boolean isShowDevider() {
        return showDevider;
    }

    public void setShowDevider(boolean showDevider) {
        this.showDevider = showDevider;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetailString() {
        return detailString;
    }

    public void setDetailString(String detailString) {
        this.detailString = detailString;
    }


    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public ClickButtonListener getClickButtonListener() {
        return clickButtonListener;
    }

    public ClickCheckBoxListener getClickCheckBoxListener() {
        return clickCheckBoxListener;
    }
}
