/*
 * Answers whether the app wall is enabled from the remote config, caching the answer in a static
 * field, and can check whether a named service is running.
 */
package com.dralavia.abdominalexercise.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;

public class AppWallGate {

	private static int appWallState = -1;

	/**
	 * Scans up to 1000 running services for an exact class-name match; any exception gives false.
	 */
	public static boolean isServiceRunning(Context context, String name) {
		try {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ArrayList<ActivityManager.RunningServiceInfo> services = (ArrayList<ActivityManager.RunningServiceInfo>) manager
					.getRunningServices(1000);
			for (int i = 0; i < services.size(); i++) {
				if (services.get(i).service.getClassName().toString()
						.equals(name))
					return true;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Defaults to 1 when the config is empty, lacks app_wall or is not valid JSON.
	 */
	private static int readAppWallConfig(Context context) {
		int value = 1;
		String json = AppUtils.getRemoteConfig(context);
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jo = new JSONObject(json);
				value = jo.optInt("app_wall", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	public static boolean isAppWallEnabled(Context context) {
		// Read once per process; later config changes are not seen.
		if (appWallState == -1) {
			appWallState = readAppWallConfig(context);
		}
		return appWallState == 1;
	}
}
