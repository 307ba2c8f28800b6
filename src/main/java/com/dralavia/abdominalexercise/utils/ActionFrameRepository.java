/*
 * Reads workout data from the app's assets, parsing a workout's JSON file again on every call with
 * no caching. The task list, the name array and the task count all come from the same "actions"
 * array, so they line up by index, and a failed read makes all three empty. Animation frames come
 * from listing an action's asset folder. Guide tips pair each listed action id with the
 * GuideTipsManager map.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;

import com.dralavia.abdominalexercise.model.ActionFrame;
import com.dralavia.abdominalexercise.model.ActionFrames;
import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipsManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionItem;
import unnamed.AppPrefs;

/**
 * The workouts' exercise data from assets: "abs/workout_TYPE.json" lists each task's action id
 * and name, and "abs/frames/ACTIONID/" holds the action's animation frames in name order.
 */
public class ActionFrameRepository {

    private static final String WORKOUT_PATH = "abs/workout_%d.json";
    private static final String FRAMES_DIR = "abs/frames/";
    // Each frame stays on screen this long.
    private static final int FRAME_MS = 500;

    /**
     * Any failure, such as a missing file, bad JSON or no "actions" key, is only logged and gives
     * an empty array, so callers see zero tasks instead of an exception.
     */
    private static JSONArray readActions(Context context, int type) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(String.format(java.util.Locale.ENGLISH, WORKOUT_PATH, type)), "UTF-8"));
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            reader.close();
            return new JSONObject(text.toString()).getJSONArray("actions");
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    public static List<ActionItem> getActionList(Context context, int type) {
        JSONArray actions = readActions(context, type);
        List<ActionItem> list = new ArrayList<>();
        for (int i = 0; i < actions.length(); i++) {
            ActionItem item = new ActionItem();
            // optInt gives 0 for an entry without "actionId".
            item.actionId = actions.optJSONObject(i).optInt("actionId");
            // Every item gets the same count, the "task_time" setting, which defaults to 40.
            item.count = AppPrefs.getAppInt(context, "task_time", 40);
            list.add(item);
        }
        return list;
    }

    public static String[] getActionNames(Context context, int type) {
        JSONArray actions = readActions(context, type);
        String[] names = new String[actions.length()];
        for (int i = 0; i < names.length; i++) {
            // optString gives "" for an entry without "name".
            names[i] = actions.optJSONObject(i).optString("name");
        }
        return names;
    }

    public static int getTaskCount(Context context, int type) {
        return readActions(context, type).length();
    }

    /**
     * Seconds of exercise in the whole workout: every task of every round at "task_time".
     */
    public static int getTotalExerciseTime(Context context, int type) {
        // For example, 9 tasks at 40 s over 3 rounds gives 9 × 40 × 3 = 1080 seconds.
        return getTaskCount(context, type) * AppPrefs.getAppInt(context, "task_time", 40) * AppPrefs.getTaskRound(context);
    }

    /**
     * Frames of the action done at the given task of a workout type.
     */
    public static ActionFrames getActionFrames(Context context, int type, int task) {
        List<ActionItem> actions = getActionList(context, type);
        // task must be below the list size; an empty list from a failed read throws here.
        return getActionFrames(context, actions.get(task).actionId);
    }

    public static ActionFrames getActionFrames(Context context, int actionId) {
        List<ActionFrame> frames = new ArrayList<>();
        try {
            String[] files = context.getAssets().list(getFramePath(actionId));
            // The sort is by string, so "10.png" comes before "2.png" unless the names are
            // zero-padded.
            Arrays.sort(files);
            for (String file : files) {
                frames.add(new ActionFrame(getFramePath(actionId) + "/" + file, FRAME_MS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or unlistable folder yields an ActionFrames with no frames rather than an
        // error.
        return new ActionFrames(frames);
    }

    public static String getFramePath(int actionId) {
        return FRAMES_DIR + actionId;
    }

    public static void recordExerciseTime(Context context, int type, long time) {
        // type does not affect the key, so all workout types share one stored time.
        AppPrefs.setLong(context, "last_exercise_time", time);
    }

    /**
     * The guides (name, introduction, video) of a workout type's exercises, in workout order; an
     * exercise the tips file does not describe is left out.
     */
    public static List<GuideTip> getGuideTips(Context context, int type) {
        List<GuideTip> tips = new ArrayList<>();
        for (ActionItem item : getActionList(context, type)) {
            // Tips are keyed by action id, so a workout that repeats an action gets that tip once
            // per occurrence.
            GuideTip tip = GuideTipsManager.getInstance(context).tipsMap.get(item.actionId);
            if (tip != null) {
                tips.add(tip);
            }
        }
        return tips;
    }

    public static boolean shouldLoadTips(Context context) {
        // The setting defaults to true when it has never been stored.
        return AppPrefs.getBoolean2(context, "enable_coach_tip", true);
    }
}
