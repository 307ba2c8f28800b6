/*
 * Keeps one looping MediaPlayer on the system audio stream for the service's lifetime. The MSG
 * extra of each start command picks play (0), pause (1) or stop (2). Play, pause and stop all do
 * nothing while the player is null.
 */
package com.dralavia.abdominalexercise.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener {
    private MediaPlayer mediaPlayer;
    private String source = "";

    /**
     * service onPause
     */

    private void pausePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * service onResume
     */

    private void startPlayback() {
        if (mediaPlayer != null) {
            // Unlike pause and stop, start is called without first checking isPlaying.
            mediaPlayer.start();
        }
    }

    /**
     * service onStop
     */

    private void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            // Restarts the clip when it completes; any exception is swallowed so the service keeps
            // running.
            mp.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Log.i("music_service", "创建MediaPlay");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            // On failure the partly built player is released and the field left null, so later
            // commands become no-ops.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
            e.printStackTrace();
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        try {
            Log.i("music_service", "清理MediaPlay");
            if (mediaPlayer != null) {

                // Stops and releases the native player; errors are ignored so super.onDestroy
                // still runs.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent yields -1, which matches no branch; an intent without MSG yields 0 and
        // starts playback.
        int msg = intent != null ? intent.getIntExtra("MSG", 0) : -1;
        if (msg == 0) {
            Log.i("music_service", "播放状态-->START");
            startPlayback();
        } else if (msg == 1) {
            Log.i("music_service", "播放状态-->PAUSE");
            pausePlayback();
        } else if (msg == 2) {
            Log.i("music_service", "播放状态-->STOP");
            stopPlayback();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
