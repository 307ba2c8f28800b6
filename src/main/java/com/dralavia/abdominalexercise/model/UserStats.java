/*
 * Mutable record of one body-stats entry for a user: height, weight, a date, a feel level, a note
 * and a last-update time. The feel constants rank moods from 0 (good) to 2 (bad), and -1 marks
 * that no feel was recorded.
 */
package com.dralavia.abdominalexercise.model;

public class UserStats {

    /**
     * Stays -1 until setId is called.
     */
    private int _id = -1;

    /**
     * A higher feel value means a worse mood, so comparing feel values numerically orders moods
     * from good to bad.
     */
    public static final int FEEL_BAD = 2;
    public static final int FEEL_NORMAL = 1;
    public static final int FEEL_GOOD = 0;
    public static final int FEEL_NOTHING = -1;
    private int uid;
    private double height;
    private double weight;
    private long date;
    /**
     * FEEL_GOOD 情绪很好
     * FEEL_NORMAL 情绪一般
     * FEEL_BAD 情绪不好
     * FEEL_NOTHING 情绪没有被记录
     */
    private int feel = FEEL_NOTHING;
    private String note = "";
    /**
     * Starts at 0 and changes only through setLastUpdateTime.
     */
    private long lastUpdateTime = 0L;

    public int getId() {
        return _id;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getFeel() {
        return feel;
    }

    public void setFeel(int feel) {
        this.feel = feel;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
