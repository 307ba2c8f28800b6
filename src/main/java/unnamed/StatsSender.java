package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Hands a finished workout's record to the stats service; with no service here it is logged.
 */
public class StatsSender {
    public static void save(Context context, WorkoutRecord record) {
        Log.i("StatsSender", String.valueOf(record));
    }
}
