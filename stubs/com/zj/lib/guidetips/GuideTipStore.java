// Stand-in for the maker's guide-tips library (com.zj.lib.guidetips): the coach tips of one exercise.
package com.zj.lib.guidetips;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GuideTipStore {
    private static GuideTipStore instance;
    private final GuideTipsManager manager;

    private GuideTipStore(Context context) {
        manager = GuideTipsManager.getInstance(context);
    }

    public static synchronized GuideTipStore getInstance(Context context) {
        if (instance == null) {
            instance = new GuideTipStore(context);
        }
        return instance;
    }

    /** The exercise's tips in file order; empty for an exercise the file does not name. */
    public List<GuideTip> getTips(int exerciseId) {
        List<GuideTip> tips = manager.getTips().get(exerciseId);
        return tips != null ? tips : new ArrayList<GuideTip>();
    }
}
