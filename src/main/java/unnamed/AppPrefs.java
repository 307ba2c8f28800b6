/*
 * Wraps two private SharedPreferences files behind static getters and setters: a cache file, which
 * only getInt2, setInt and clearCache touch, and an app file, which holds every other value. Most
 * named accessors bind a fixed key and default to the generic helpers. A key read through one file
 * is not seen by the other, so an int saved with setInt lands in the cache and getAppInt will not
 * find it. Writes use apply, which updates memory at once and saves in the background;
 * commitAppInt is the exception and saves synchronously. The synchronized methods lock on the
 * AppPrefs class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylalor.thirtydaylib.ThirtyDayManager;

public class AppPrefs {
  private static synchronized SharedPreferences getCachePrefs(Context context) {
    return context.getSharedPreferences("sm_cache", Context.MODE_PRIVATE);
  }

  /**
   * defVal is unboxed to long for getLong, so passing null throws NullPointerException; the stored
   * value comes back boxed.
   */
  public static Long getLong2(Context context, String key, Long defVal) {
    return getAppPrefs(context).getLong(key, defVal);
  }

  /**
   * Reads the cache file, not the app file, so pair it with setInt rather than with putInt or
   * setAppInt.
   */
  public static synchronized int getInt2(Context context, String key, int defVal) {
    return getCachePrefs(context).getInt(key, defVal);
  }

  public static synchronized float getFloat2(Context context, String key, float defVal) {
    return getAppPrefs(context).getFloat(key, defVal);
  }

  public static boolean getBoolean2(Context context, String key, boolean defVal) {
    return getAppPrefs(context).getBoolean(key, defVal);
  }

  public static boolean getBoolean(Context context, String key, boolean defVal) {
    return getBoolean2(context, key, defVal);
  }

  // putInt and putLong write the app file, where getAppInt and getLong2 read.
  public static void putInt(Context context, String key, int val) {
    setAppInt(context, key, val);
  }

  public static void putLong(Context context, String key, long val) {
    setLong(context, key, val);
  }

  public static String getString2(Context context, String key, String defVal) {
    return getAppPrefs(context).getString(key, defVal);
  }

  public static synchronized void setInt(Context context, String key, int val) {
    getCachePrefs(context).edit().putInt(key, val).apply();
  }

  /**
   * val is unboxed for putLong, so null throws NullPointerException before the edit is applied.
   */
  public static void setLong(Context context, String key, Long val) {
    getAppPrefs(context).edit().putLong(key, val).apply();
  }

  public static synchronized void setFloat(Context context, String key, float val) {
    getAppPrefs(context).edit().putFloat(key, val).apply();
  }

  public static void setBoolean(Context context, String key, boolean val) {
    getAppPrefs(context).edit().putBoolean(key, val).apply();
  }

  public static void setString(Context context, String key, String val) {
    getAppPrefs(context).edit().putString(key, val).apply();
  }

  public static int getAppInt(Context context, String key, int defVal) {
    return getAppPrefs(context).getInt(key, defVal);
  }

  public static void setAppInt(Context context, String key, int val) {
    getAppPrefs(context).edit().putInt(key, val).apply();
  }

  /**
   * commit blocks until the value is written to disk; its boolean result is discarded, so a failed
   * write goes unreported.
   */
  public static synchronized void commitAppInt(Context context, String key, int val) {
    getAppPrefs(context).edit().putInt(key, val).commit();
  }

  public static SharedPreferences getAppPrefs(Context context) {
    return context.getSharedPreferences("SevenMinsABS", Context.MODE_PRIVATE);
  }

  public static int getCurrentType(Context context) {
    return AppPrefs.getAppInt(context, "current_type", 0);
  }

  public static void setCurrentType(Context context, int val) {
    AppPrefs.setAppInt(context, "current_type", val);
  }

  /**
   * Stores the value it reads. On the first call the default of 20 is written to the file, and
   * later calls return that stored 20 even if the default here changes.
   */
  public static int getRestTime(Context context) {
    SharedPreferences pre = AppPrefs.getAppPrefs(context);
    int result = pre.getInt("rest_time", 20);
    pre.edit().putInt("rest_time", result).apply();
    return result;
  }


  public static int getCountinTime(Context context) {
    return AppPrefs.getAppInt(context, "countin_time", 15);
  }

  public static void setCountinTime(Context context, int val) {
    AppPrefs.setAppInt(context, "countin_time", val);
  }

  public static int getTaskRound(Context context) {
    return AppPrefs.getAppInt(context, "task_round", 1);
  }

  /**
   * Returns true whenever the thirty-day manager reports a plan, even if sound_on was saved as
   * false; only without a plan does the stored flag, default true, decide.
   */
  public static boolean isSoundOn(Context context) {
    boolean isSoundOn = getBoolean2(context, "sound_on", true);
    return isSoundOn || ThirtyDayManager.getInstance(context).hasPlan();
  }

  public static float getLastInputWeight(Context context) {
    return getAppPrefs(context).getFloat("last_input_weight", 0);
  }


  public static void setLastInputWeight(Context context, float val) {
    getAppPrefs(context).edit().putFloat("last_input_weight", val).apply();
  }

  public static float getLastInputHeight(Context context) {
    return getAppPrefs(context).getFloat("last_input_height", 0);
  }


  public static void setLastInputHeight(Context context, float val) {
    getAppPrefs(context).edit().putFloat("last_input_height", val).apply();
  }

  /**
   * Each unit falls back to its own default: 3 for height and 0 for weight.
   */
  public static int getHeightUnit(Context context) {
    return getAppPrefs(context).getInt("height_unit", 3);
  }

  public static void setHeightUnit(Context context, int val) {
    getAppPrefs(context).edit().putInt("height_unit", val).apply();
  }

  public static int getWeightUnit(Context context) {
    return getAppPrefs(context).getInt("weight_unit", 0);
  }

  public static void setWeightUnit(Context context, int val) {
    getAppPrefs(context).edit().putInt("weight_unit", val).apply();
  }

  public static boolean shouldShowAgeAppropriateAds(Context context) {
    return getBoolean2(context, "show_age_appropriate_ads", false);
  }

  public static void setShowAgeAppropriateAds(Context context, boolean val) {
    setBoolean(context, "show_age_appropriate_ads", val);
  }

  public static int getTotalLeftExerciseTime(Context context) {
    return AppPrefs.getAppInt(context, "total_left_exercise_time", 0);
  }

  public static void setTotalLeftExerciseTime(Context context, int val) {
    AppPrefs.setAppInt(context, "total_left_exercise_time", val);
  }

  public static void setMobvistaAppwallEnabled(Context context, boolean val) {
    setBoolean(context, "ENABLE_MOBVISTA_APPWALL_BOOL", val);
  }

  public static void setFanAdEnabled(Context context, boolean val) {
    setBoolean(context, "ENABLE_FAN_AD_BOOL", val);
  }


  /**
   * Defaults to true, so the appwall reads as enabled until its setter saves false.
   */
  public static boolean isMobvistaAppwallEnabled(Context context) {
    return getBoolean2(context, "ENABLE_MOBVISTA_APPWALL_BOOL", true);
  }


  /**
   * Empties only the cache file and leaves the app file untouched; apply makes the clear visible
   * at once and saves it in the background.
   */
  public static synchronized void clearCache(Context context) {
    SharedPreferences cache = getCachePrefs(context);
    SharedPreferences.Editor editor = cache.edit();
    editor.clear();
    editor.apply();

  }

}
