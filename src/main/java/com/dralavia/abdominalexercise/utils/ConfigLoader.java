/*
 * Loads a config object from JSON text and deserializes it with Gson into the requested Type. The
 * text comes from AppPrefs under the given key when present, otherwise from a bundled asset file.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zj.lib.guidetips.AssetReader;

import java.lang.reflect.Type;

import org.json.JSONObject;

import unnamed.AppPrefs;
import com.google.gson.Gson;

public class ConfigLoader {

    public interface LoadCallback {
        void onLoaded(boolean loaded);
    }

    public static <T> T loadConfig(Context context, String configKey, String assetFileName, Type type) {
        String json = AppPrefs.getString2(context, configKey, "");
        // Saved text is kept only if it parses as a JSON object; a JSON array or malformed text is
        // replaced by the asset, e.g. a saved "[1,2]" makes the JSONObject constructor throw, so
        // the asset is read instead.
        if (!TextUtils.isEmpty(json)){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                json = readAssetText(context, assetFileName);
            }
        } else {
            json = readAssetText(context, assetFileName);
        }
        return new Gson().fromJson(json, type);
    }

    private static String readAssetText(Context context, String assetFileName) {
        String json = "";
        try {
            json = AssetReader.readText(context.getAssets(), assetFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
