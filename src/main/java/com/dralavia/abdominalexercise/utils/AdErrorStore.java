/*
 * Keeps an ad error code and its timestamp in the Global preferences, caching the code in memory
 * once it has been read.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdErrorStore {

    /**
     * -1 means not yet read; once loaded the code stays cached for the process.
     */
    private static int cachedErrorCode = -1;

    public static void resetAdError(Context context)
    {
        SharedPreferences.Editor editor = getPrefs(context).edit();

        editor.putInt("ad_error_code", 0);
        // Stamping the current time starts a new seven-day window.
        editor.putLong("ad_error_time", System.currentTimeMillis());
        editor.apply();

    }

    public static SharedPreferences getPrefs(Context context)
    {
        return context.getSharedPreferences("Global", Context.MODE_PRIVATE);
    }

    public static boolean hasRecentAdError(Context context)
    {
        try {
            if (cachedErrorCode == -1)
            {
                long adErrorTime = getPrefs(context).getLong("ad_error_time", 0);
                // 604800000 ms is seven days; an older record is reset instead of loaded, and the
                // cache stays -1 so the next call reads again.
                if (System.currentTimeMillis() - adErrorTime > 604800000L)
                {
                    resetAdError(context);
                }
                else
                {
                    cachedErrorCode = getPrefs(context).getInt("ad_error_code", 0);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (Error e)
        {
            e.printStackTrace();
        }

        return false;
    }
}
