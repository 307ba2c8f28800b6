/*
 * One workout session: its start, end and type, a day number, the list of exercise ids, the
 * Exercise records with their pauses, a feel level, a source device id and a calorie value.
 * toOjbect and toJSONObject convert to and from the JSON layout that Workout stores as an array of
 * rounds. getSportTime subtracts every pause in every exercise from the span between end and
 * start. getCalories passes that result to CalorieUtils instead of using the stored calories
 * field.
 */
package com.dralavia.abdominalexercise.model;

import android.content.Context;
import android.text.TextUtils;

import com.dralavia.abdominalexercise.utils.CalorieUtils;
import com.dralavia.abdominalexercise.utils.DeviceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Round {
    public long start = -1;
    public long end = -1;
    public int type = 0;
    /**
     * Stays -1 unless the JSON contains "day". toJSONObject always writes it, even when it is -1.
     */
    public int day = -1;
    public ArrayList<Integer> ids = new ArrayList<Integer>();
    public ArrayList<Exercise> exercises = new ArrayList<Exercise>();
    private long sportTime;
    //情绪等级，默认-1
    public int feelLevel = -1;
    private static final String KEY_FEEL_LEVEL = "feelLevel";
    /**
     * 用作区分健身记录是否来源于其他设备
     */
    public String fromDeviceID = "";
    private static final String KEY_FROM_DEVICEID = "from_deviceid";


    public double calories = 0;
    private static final String KEY_CALORIES = "calories";

    public Round(JSONObject jsonObject) {
        toOjbect(jsonObject);
    }

    public Round() {

    }

    /**
     * Reading happens in key order. Any JSONException ends the whole parse, so the fields after
     * the failing key keep their defaults.
     */
    private void toOjbect(JSONObject jsonObject) {
        if(jsonObject != null && !"".equals(jsonObject)) {
            try {
                this.type = jsonObject.optInt("type", 0);
                this.start = jsonObject.optLong("start", -1);
                this.end = jsonObject.optLong("end", -1);
                if(jsonObject.has("day")) {
                    this.day = jsonObject.getInt("day");
                }
                // A missing "ids" or "exercises" key throws. feelLevel, fromDeviceID and calories
                // are read after these keys, so they are then left at their defaults too.
                JSONArray idArray = jsonObject.getJSONArray("ids");
                for(int i = 0; i < idArray.length(); i++) {
                    int id = idArray.getInt(i);
                    ids.add(id);
                }
                JSONArray exerciseArray = jsonObject.getJSONArray("exercises");
                for(int i = 0; i < exerciseArray.length(); i++) {
                    Exercise exercise = new Exercise(exerciseArray.getJSONObject(i));
                    exercises.add(exercise);
                }
                feelLevel = jsonObject.optInt(KEY_FEEL_LEVEL, -1);
                // A JSON object without the key is attributed to this device's id.
                fromDeviceID = jsonObject.optString(KEY_FROM_DEVICEID, DeviceUtils.getDeviceId());
                calories = jsonObject.optDouble(KEY_CALORIES, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A round whose start is still -1 is written as an empty JSON object.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        if(start != -1) {
            try {
                jsonObject.put("type", this.type);
                jsonObject.put("start", this.start);
                jsonObject.put("end", this.end);
                jsonObject.put("day", this.day);
                JSONArray idArray = new JSONArray();
                for(Integer id : ids) {
                    idArray.put(id);
                }
                jsonObject.put("ids", idArray);
                JSONArray exerciseArray = new JSONArray();
                for(Exercise e : exercises) {
                    exerciseArray.put(e.toJSONObject());
                }
                jsonObject.put("exercises", exerciseArray);
                jsonObject.put(KEY_FEEL_LEVEL, feelLevel);
                // Writing a round with an empty device id also stores this device's id in the
                // field itself, so toJSONObject changes the object.
                if (TextUtils.isEmpty(fromDeviceID)) {
                    fromDeviceID = DeviceUtils.getDeviceId();
                }
                jsonObject.put(KEY_FROM_DEVICEID, fromDeviceID);
                jsonObject.put(KEY_CALORIES, calories);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Recomputes calories from the current sport time through CalorieUtils, independent of the
     * stored calories field.
     */
    public double getCalories(Context context) {
        return CalorieUtils.calculateCalories(context, getSportTime());
    }

    /**
     * No clamp is applied. Example: start 0, end 60000 and two pauses of 5000 each give 50000. The
     * private sportTime field is overwritten on every call.
     */
    public long getSportTime() {
        sportTime = end - start;
        for(int i = 0; i < exercises.size(); i++) {
            Exercise e = exercises.get(i);
            for(int j = 0; j < e.pauses.size(); j++) {
                Pause p = e.pauses.get(j);
                sportTime = sportTime - (p.end - p.start);
            }
        }
        return sportTime;
    }

    /**
     * Includes the paused time, unlike getSportTime.
     */
    public long getTotalTime() {
        return end - start;
    }
}
