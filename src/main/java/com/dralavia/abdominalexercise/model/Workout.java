/*
 * One stored day of workouts for a user, rebuilt from a JSON array in which each element is either
 * a full Round (it has "start") or only an auto-save timestamp (it has "end_time"). Parsed rounds
 * add to the totalMilliSeconds and totalCalories running totals and are kept sorted by start time,
 * newest first. Auto-save entries become synthetic rounds that span a preset duration ending at
 * the saved time. getTotalTime, getTotalCal, getWorkOutsCount and getType recompute their values
 * from the current rounds list, while toJSONString writes every round back out through
 * Round.toJSONObject.
 */
package com.dralavia.abdominalexercise.model;

import android.content.Context;

import com.dralavia.abdominalexercise.utils.CalorieUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPrefs;

public class Workout {

    /**
     * The JSON array is parsed during construction, so rounds and the running totals are filled
     * before the object is returned.
     */
    public Workout(Context context, int id, int uid, long date, JSONArray jsonArray) {
        _id = id;
        this.uid = uid;
        this.date = date;
        toObject(context, jsonArray);
    }

    public Workout() {

    }

    public int _id = -1;
    public int uid;
    public long date;
    public ArrayList<Round> rounds = new ArrayList<Round>();
    /**
     * Filled only by toObject from rounds that have a "start" key. Synthetic auto-save rounds and
     * rounds added later are not included, so these totals can differ from getTotalTime and
     * getTotalCal.
     */
    public long totalMilliSeconds = 0;
    public long totalCalories = 0;

    /**
     * Elements that have neither "start" nor "end_time" are skipped. An element that is not a JSON
     * object makes getJSONObject throw; the exception is caught, which keeps the rounds parsed so
     * far and adds no synthetic rounds.
     */
    private void toObject(Context context, JSONArray jsonArray) {
        if(jsonArray != null) {
            try {
                JSONObject jsonObject;
                ArrayList<Long> autoSaveList = new ArrayList<Long>();
                for(int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if(jsonObject.has("start")) {
                        Round r = new Round(jsonObject);
                        totalMilliSeconds += r.getSportTime();
                        totalCalories += r.getCalories(context);
                        rounds.add(r);
                        // The list is re-sorted after each insertion, so it stays ordered by
                        // descending start while parsing.
                        Collections.sort(rounds, new RoundStartComparator());
                    } else if (jsonObject.has("end_time")) {
                        long end = jsonObject.getLong("end_time");
                        autoSaveList.add(end);
                    }
                }

                if(autoSaveList.size() > 0) {
                    Collections.sort(autoSaveList, new LongDescendingComparator(this));
                    // The duration comes from three preference values. Example with the defaults:
                    // getCountinTime returns C, 20 times 12 is 240 and 40 times 13 is 520, so
                    // pauseTime is C + 760.
                    long pauseTime = AppPrefs.getCountinTime(context) + AppPrefs.getAppInt(context, "rest_time", 20) * 12 + AppPrefs.getAppInt(context, "task_time", 40) * 13;
                    for(int i = 0; i < autoSaveList.size(); i++) {
                        Round r = new Round();
                        // Each synthetic round has no ids and no exercises, so its sport time
                        // equals pauseTime. Synthetic rounds are appended after the parsed ones,
                        // newest first, and are not merged into the order by start.
                        r.start = autoSaveList.get(i) - pauseTime;
                        r.end = autoSaveList.get(i);
                        rounds.add(r);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<Round> getRounds() {
        return rounds;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    /**
     * Sums getSportTime over every round in the list, including synthetic ones, so it can differ
     * from totalMilliSeconds.
     */
    public long getTotalTime() {
        long time = 0;
        try {
            if(rounds != null) {
                for(Round r : rounds) {
                    time += r.getSportTime();
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return time;
    }

    public double getTotalCal(Context context) {
        return CalorieUtils.calculateCalories(context, getTotalTime());
    }

    /**
     * Counts exercise ids over all rounds; synthetic rounds add 0.
     */
    public int getWorkOutsCount() {
        int totalCount = 0;
        try {
            if(rounds != null) {
                for(Round r : rounds) {
                    totalCount += r.ids.size();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCount;
    }

    public int getTimes() {
        if(rounds != null) {
            return rounds.size();
        }
        return 0;
    }

    public void setRounds(ArrayList<Round> rounds) {
        this.rounds = rounds;
    }

    /**
     * Synthetic rounds have a start, so they are written as full rounds with empty ids and
     * exercises. When the string is parsed again, they come back as parsed rounds rather than as
     * "end_time" entries.
     */
    public String toJSONString() {
        JSONArray array = new JSONArray();
        for(Round r : rounds) {
            JSONObject o = r.toJSONObject();
            array.put(o);
        }
        return array.toString();
    }

    /**
     * Returns the type of the first round in list order, or 0 when there are no rounds.
     */
    public int getType() {
        try {
            if(rounds != null && rounds.size() > 0) {
                Round round = rounds.get(0);
                if(round != null) {
                    return round.type;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Orders rounds by start, latest first. Example: r1.start 100 and r2.start 300 give 200, which
     * is positive, so r1 sorts after r2.
     */
    class RoundStartComparator implements Comparator {
        @Override
        public int compare(Object o, Object o2) {
            Round r1 = (Round)o;
            Round r2 = (Round)o2;
            return (int)(r2.start - r1.start);
        }
    }

}
