/*
 * Plain holder of a user id and two free-form strings, info and setting.
 */
package com.dralavia.abdominalexercise.model;

public class User {
    public int uid;
    public String info;
    public String setting;
}
