// Stand-in for the maker's guide-tips library (com.zj.lib.guidetips): loads assets/guide_tips.json once.
package com.zj.lib.guidetips;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The file is a JSON array of exercises: {id, name, key, enabled, time, introduce, video,
 * tips: [{id, text}]}. Callers reach an exercise's guide (title = name, content = introduce,
 * videoUrl = video) in tipsMap.
 */
public class GuideTipsManager {
    public static final String FILE = "guide_tips.json";

    private static GuideTipsManager instance;

    public final Map<Integer, GuideTip> tipsMap = new HashMap<>();
    public final Map<Integer, ExerciseInfo> exercises = new HashMap<>();
    public final Map<Integer, ExerciseTipInfo> exerciseInfoMap = new HashMap<>();
    private final Map<Integer, List<GuideTip>> coachTips = new HashMap<>();

    public static synchronized GuideTipsManager getInstance(Context context) {
        if (instance == null) {
            instance = new GuideTipsManager();
            instance.load(context.getApplicationContext());
        }
        return instance;
    }

    /** Exercise id to its coach tips; empty when the file is missing or unreadable. */
    public Map<Integer, List<GuideTip>> getTips() {
        return coachTips;
    }

    private void load(Context context) {
        try {
            JSONArray array = new JSONArray(AssetReader.readText(context.getAssets(), FILE));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ExerciseInfo info = new ExerciseInfo();
                info.id = item.getInt("id");
                info.name = item.optString("name");
                info.key = item.optString("key");
                info.enabled = item.optBoolean("enabled");
                info.time = item.optInt("time");
                info.introduce = item.optString("introduce");
                info.video = item.optString("video");
                exercises.put(info.id, info);

                ExerciseTipInfo tipInfo = new ExerciseTipInfo();
                tipInfo.introduction = info.introduce;
                tipInfo.videoUrl = info.video;
                exerciseInfoMap.put(info.id, tipInfo);
                tipsMap.put(info.id, new GuideTip(info.id, info.name, info.introduce, info.video));

                List<GuideTip> list = new ArrayList<>();
                JSONArray tipArray = item.optJSONArray("tips");
                for (int j = 0; tipArray != null && j < tipArray.length(); j++) {
                    JSONObject tip = tipArray.getJSONObject(j);
                    list.add(new GuideTip(tip.getInt("id"), info.name, tip.getString("text"), info.video));
                }
                coachTips.put(info.id, list);
            }
        } catch (Exception e) {
            Log.e("GuideTipsManager", "cannot read " + FILE, e);
        }
    }
}
