/*
 * Static lookup tables linking exercise level codes to drawable resources, filled by the static
 * initializer when the class loads. Both maps hold the same nine keys: 4, 6, 8, 10, 11, 12, 13, 16
 * and 40. get returns null for any other code. The arrays are plain tables, and no code here ties
 * their indexes to the maps.
 */
package com.dralavia.abdominalexercise.utils;

import com.dralavia.abdominalexercise.R;

import java.util.HashMap;
import java.util.Map;

public class ExerciseResources {

    public static final Map<String, Integer> stringToIdMap = new HashMap<>();

    /** Level code → drawable resource ID */
    public static final Map<Integer, Integer> iconResByLevel = new HashMap<>();

    /** Level code → image drawable resource ID */
    public static final Map<Integer, Integer> imageResByLevel = new HashMap<>();

    /**
     * Nine entries, the same count as imageResIds.
     */
    public static final String[] imagePaths = {
        "drawable/abs_10.png",
        "drawable/abs_2.png",
        "drawable/abs_5.png",
        "drawable/abs_3.png",
        "drawable/abs_7.png",
        "drawable/abs_11.png",
        "drawable/abs_1.png",
        "drawable/abs_12.png",
        "drawable/abs_13.png"
    };

    /**
     * The same nine values, in the same order, as the puts into imageResByLevel. Indexes 0 and 1
     * match codes 13 and 4 (abs_10), and index 7 matches code 11 (abs_11).
     */
    public static final int[] imageResIds = {
        R.drawable.abs_10,
        R.drawable.abs_10,
        R.drawable.abs_2,
        R.drawable.abs_2,
        R.drawable.abs_7,
        R.drawable.abs_7,
        R.drawable.abs_10,
        R.drawable.abs_11,
        R.drawable.abs_7
    };

    /**
     * Twenty-one codes, which include all nine map keys. Codes such as 0 or 127 have no icon or
     * image entry.
     */
    public static final int[] levelCodes = {
        0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 16, 29, 35, 40, 48, 89, 127
    };

    static {
        // A single entry: the frame path that ActionFrameRepository gives for index 0 maps to 0.
        stringToIdMap.put(ActionFrameRepository.getFramePath(0), 0);

        iconResByLevel.put(13, R.drawable.abs_workout_icon_13);
        iconResByLevel.put(4, R.drawable.abs_workout_icon_4);
        iconResByLevel.put(16, R.drawable.abs_workout_icon_16);
        iconResByLevel.put(10, R.drawable.abs_workout_icon_10);
        iconResByLevel.put(6, R.drawable.abs_workout_icon_6);
        iconResByLevel.put(12, R.drawable.abs_workout_icon_12);
        iconResByLevel.put(40, R.drawable.abs_workout_icon_40);
        iconResByLevel.put(11, R.drawable.abs_workout_icon_11);
        iconResByLevel.put(8, R.drawable.abs_workout_icon_8);

        imageResByLevel.put(13, R.drawable.abs_10);
        imageResByLevel.put(4, R.drawable.abs_10);
        imageResByLevel.put(16, R.drawable.abs_2);
        imageResByLevel.put(10, R.drawable.abs_2);
        imageResByLevel.put(6, R.drawable.abs_7);
        imageResByLevel.put(12, R.drawable.abs_7);
        imageResByLevel.put(40, R.drawable.abs_10);
        imageResByLevel.put(11, R.drawable.abs_11);
        imageResByLevel.put(8, R.drawable.abs_7);
    }
}
