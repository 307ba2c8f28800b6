/*
 * Loads three short sound effects into a SoundPool once and plays them by tag, at a volume that
 * follows the current music stream level. getInstance keeps one shared player, and toggleDiSound
 * swaps which sample the di tag points to.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cylalor.thirtydaylib.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 音效播放类
 */
public class SoundPlayer {

    /**
     * Maps the tag constants below to the sample ids that SoundPool.load returned.
     */
    private Map<Integer, Integer> soundIds;
    private SoundPool soundPool;
    private SoundPool singleSoundPool;
    private static SoundPlayer instance;
    private AudioManager audioManager;

    public static int whistleSoundId = 0;
    public static int dingSoundId = 1;
    public static int diSoundId = 2;

    private int diToggle = 0;//0 td_di, 1 td_di_2


    /**
     * Lazily creates the single instance; only the first caller's Context is used for loading.
     */
    public static synchronized SoundPlayer getInstance(Context mContext) {
        if (instance == null) {
            instance = new SoundPlayer(mContext);
        }
        return instance;
    }

    /**
     * Loads the other di sample and points the di tag at it; load returns an id at once, and
     * decoding finishes in the background.
     */
    public void toggleDiSound(Context mContext) {
        if (diToggle == 0) {
            soundIds.put(diSoundId, soundPool.load(mContext, R.raw.td_di_2, 1));
            diToggle = 1;
        } else {
            soundIds.put(diSoundId, soundPool.load(mContext, R.raw.td_di, 1));
            diToggle = 0;
        }
    }

    public SoundPlayer(Context mContext) {
        initSounds(mContext);
    }

    /**
     * Any failure is only printed, and fields not yet assigned stay null; playSound checks for
     * that.
     */
    public void initSounds(Context mContext) {
        try {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
            soundIds = new HashMap<Integer, Integer>();
            soundIds.put(whistleSoundId, soundPool.load(mContext, R.raw.td_whistle, 1));
            soundIds.put(dingSoundId, soundPool.load(mContext, R.raw.td_ding, 1));
            soundIds.put(diSoundId, soundPool.load(mContext, R.raw.td_di, 1));
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            singleSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    public void playSound(int tag) {
        if (soundPool != null && soundPool != null && soundIds != null && audioManager != null) {
            float volumnCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float audioMaxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales playback by the stream level, e.g. level 6 of 15 gives 0.4 on both channels;
            // the remaining arguments are priority 1, no loop and normal rate.
            float volumnRatio = volumnCurrent / audioMaxVolumn;
            soundPool.play(
                    (Integer) soundIds.get(tag),
                    volumnRatio,
                    volumnRatio,
                    1,
                    0,
                    1
            );
        }
    }
}
