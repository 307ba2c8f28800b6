/*
 * Process-wide player for short exercise cues: the singleton loads the start, finish and countdown
 * sounds into a SoundPool and plays one by key at the music stream's current volume unless muted.
 * loadSounds rebuilds all state and rereads the mute setting, and playSound calls it when any
 * piece is missing.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.dralavia.abdominalexercise.R;
import com.zj.lib.tts.TtsSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放开始，结束提示音用
 */

public class SoundPlayer {
	private SoundPool soundPool;
	private Map<Integer, Integer> soundIds;
	private AudioManager audioManager;
	private static SoundPlayer instance;

	private static int maxStreams = 10;

	private boolean muted = false;

	/**
	 * Built from the application context so the singleton does not hold an Activity.
	 */
	private SoundPlayer(Context context) {
		context = context.getApplicationContext();
		loadSounds(context);
	}

	/**
	 * 静音切换
	 */
	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	@SuppressWarnings("deprecation")
	public void loadSounds(Context context) {
		// Rereads the mute flag, so a reload overrides any earlier setMuted call.
		muted = TtsSettings.isMuted(context);
		// load sounds
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				soundPool = new SoundPool.Builder()
						.setMaxStreams(maxStreams)
						.setAudioAttributes(
								new AudioAttributes.Builder()
										.setUsage(AudioAttributes.USAGE_MEDIA)
										.setContentType(
												AudioAttributes.CONTENT_TYPE_MUSIC)
										.build()).build();
			} else {
				soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
			}
			soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			soundIds = new HashMap<>();
			// Keys 0 and 1 are the start and finish cues; keys 3 to 6 all load the same clip.
			soundIds.put(0, soundPool.load(context, R.raw.sound_exercise_start, 1));
			soundIds.put(1, soundPool.load(context, R.raw.sound_exercise_finish, 1));
			soundIds.put(3, soundPool.load(context, R.raw.three, 1));
			soundIds.put(4, soundPool.load(context, R.raw.three, 1));
			soundIds.put(5, soundPool.load(context, R.raw.three, 1));
			soundIds.put(6, soundPool.load(context, R.raw.three, 1));
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public static synchronized SoundPlayer getInstance(Context context) {
		if (instance == null) {
			//防止内存泄露
			instance = new SoundPlayer(context.getApplicationContext());
		}
		return instance;
	}

	public void playSound(Context context, int id) {
		//静音
		if (!muted) {
			if (null == soundPool || null == soundPool || null == soundIds || null == audioManager) {
				// The call that triggers a reload plays nothing; SoundPool loads finish
				// asynchronously, so only later calls sound.
				loadSounds(context);
			} else {
				// Scales by the music stream's level, e.g. 6 of 15 gives 0.4 for both channels.
				float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
						/ (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				soundPool.play(soundIds.get(id), volume, volume, 1, 0, 1.0f);
			}
		}
	}

}
