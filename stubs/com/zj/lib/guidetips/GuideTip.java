// Stand-in for the maker's guide-tips library (com.zj.lib.guidetips): one coach tip, or one exercise's guide.
package com.zj.lib.guidetips;

public class GuideTip {
    public int id;
    public String title;
    public String content;
    /** The same text as content. */
    public String description;
    public String videoUrl;

    public GuideTip(int id, String title, String content, String videoUrl) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.description = content;
        this.videoUrl = videoUrl;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return content;
    }

    /**
     * Tips numbered from 1000 up are guide (equipment) tips, shared by exercises and spoken once a
     * workout; lower numbers are an exercise's own running tips.
     */
    public static boolean isGuideTip(int id) {
        return id >= 1000;
    }

    public static boolean isEquipmentTip(int id) {
        return isGuideTip(id);
    }
}
