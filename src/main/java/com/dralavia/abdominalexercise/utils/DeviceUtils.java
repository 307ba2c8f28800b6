package com.dralavia.abdominalexercise.utils;

import android.os.Build;

/**
 * Names the device that recorded a workout.
 */
public class DeviceUtils {

    public static String getDeviceId() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
