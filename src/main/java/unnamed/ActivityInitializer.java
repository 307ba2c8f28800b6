package unnamed;

import android.app.Activity;
import android.media.AudioManager;

/**
 * Prepares a workout screen: its volume keys set the music stream that the coach and the beeps
 * play on.
 */
public class ActivityInitializer {

    public static void init(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
