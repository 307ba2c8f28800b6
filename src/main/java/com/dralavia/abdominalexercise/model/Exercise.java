/*
 * One exercise inside a Round, built from or written to a JSON object with id, start, end and a
 * list of Pause entries. getSportTime gives the span from start to end minus the length of every
 * pause, and Round.getSportTime repeats the same pause subtraction over all its exercises.
 */
package com.dralavia.abdominalexercise.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exercise {
    public int id = 0;
    public long start = -1;
    public long end = -1;
    public ArrayList<Pause> pauses = new ArrayList<Pause>();

    public Exercise(JSONObject jsonObject) {
        toOjbect(jsonObject);
    }

    public Exercise() {

    }

    /**
     * Fields missing from the JSON keep their defaults: 0 for id and -1 for start and end.
     */
    private void toOjbect(JSONObject jsonObject) {
        if(jsonObject != null && !"".equals(jsonObject)) {
            try {
                this.id = jsonObject.optInt("id", 0);
                this.start = jsonObject.optLong("start", -1);
                this.end = jsonObject.optLong("end", -1);
                // A missing "pauses" key makes getJSONArray throw. The exception is caught, so id,
                // start and end stay set and the pause list stays empty.
                JSONArray pauseArray = jsonObject.getJSONArray("pauses");
                for(int i = 0; i < pauseArray.length(); i++) {
                    Pause pause = new Pause(pauseArray.getJSONObject(i));
                    pauses.add(pause);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An exercise whose start is still -1 is written as an empty JSON object, with no keys at all.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        if(start != -1) {
            try {
                jsonObject.put("id", this.id);
                jsonObject.put("start", this.start);
                jsonObject.put("end", this.end);
                JSONArray pauseArray = new JSONArray();
                for(Pause p : pauses) {
                    JSONObject o = p.toJSONObject();
                    pauseArray.put(o);
                }
                jsonObject.put("pauses", pauseArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Example: start 1000, end 61000 and one pause from 10000 to 20000 gives 60000 - 10000 =
     * 50000. A result below zero is clamped to 0.
     */
    public long getSportTime() {
        long time = end - start;
        for(int i = 0; i < pauses.size(); i++) {
            Pause p = pauses.get(i);
            time = time - (p.end - p.start);
        }
        if(time < 0) {
            time = 0;
        }
        return time;
    }

}
