/*
 * A paused interval with start and end times, read from and written to JSON. Both fields default
 * to -1.
 */
package com.dralavia.abdominalexercise.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Pause {
    public long start = -1;
    public long end = -1;

    public Pause() {

    }

    public Pause(JSONObject jsonObject) {
        toOjbect(jsonObject);
    }

    /**
     * Keys missing from the JSON leave the field at -1.
     */
    private void toOjbect(JSONObject jsonObject) {
        if(jsonObject != null && !"".equals(jsonObject)) {
            this.start = jsonObject.optLong("start", -1);
            this.end = jsonObject.optLong("end", -1);
        }
    }

    /**
     * Mirrors Exercise: a pause with start -1 is written as an empty object.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        if(start != -1) {
            try {
                jsonObject.put("start", this.start);
                jsonObject.put("end", this.end);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
