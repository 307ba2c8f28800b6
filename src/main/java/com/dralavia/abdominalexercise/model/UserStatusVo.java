/*
 * Immutable-by-convention trio of height, weight and a date timestamp.
 */
package com.dralavia.abdominalexercise.model;

public class UserStatusVo {
    public double height;
    public double weight;
    public long date;

    public UserStatusVo(double height, double weight, long date) {
        this.height = height;
        this.weight = weight;
        this.date = date;
    }
}
