/*
 * Reminder setting with an hour, a minute, a seven-slot repeat array and a selected flag,
 * converted to and from a JSON object. toJson writes the same keys that getJsonData reads, so a
 * value written by toJson and read back restores all fields.
 */
package com.dralavia.abdominalexercise.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderItem {
    public int hour = -1;
    public int minute = -1;
    /**
     * One flag per slot of a fixed seven-entry array; toJson always writes all seven.
     */
    public boolean repeat[] = new boolean[7];
    public boolean isSelected;

    public ReminderItem(JSONObject jsonObject) {
        getJsonData(jsonObject);
    }

    public ReminderItem() {
    }

    /**
     * Fills this object in place from the JSON; a null argument leaves every field as it was.
     */
    public void getJsonData(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optInt returns 0 for a missing key, so a JSON object without "hour" or "minute" sets
            // them to 0 rather than the -1 default.
            this.hour = jsonObject.optInt("hour");
            this.minute = jsonObject.optInt("minute");
            this.isSelected = jsonObject.optBoolean("isSelected");
            JSONArray repeat = jsonObject.optJSONArray("repeat");
            if (repeat != null) {
                try {
                    // Copies entries by position. If a non-boolean entry is found, getBoolean
                    // throws and the copy stops, but the slots already set are kept.
                    for (int i = 0; i < repeat.length(); i++) {
                        this.repeat[i] = repeat.getBoolean(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hour", hour);
            jsonObject.put("minute", minute);
            jsonObject.put("isSelected", isSelected);
            JSONArray JSONArray = new JSONArray();
            for (boolean b : this.repeat) {
                JSONArray.put(b);
            }
            jsonObject.put("repeat", JSONArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
