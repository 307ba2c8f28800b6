/*
 * Plays an exercise animation by swapping decoded asset bitmaps into an ImageView. start shows the
 * first frame at once; setPaused(false) then submits a FrameTask to a single-thread executor,
 * which decodes the current frame and posts it to FrameHandler with that frame's delay, and the
 * handler shows it and submits the next task, so the cycle repeats until paused or stopped.
 * frameIndex is shared between the worker thread and the handler thread, and runningTasks records
 * live tasks so a pause can flag and interrupt them. After stop the executor, handler, context and
 * view are dropped, so the instance cannot play again.
 */
package com.dralavia.abdominalexercise.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralavia.abdominalexercise.model.ActionFrames;
import com.zj.lib.zoe.ZJInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AnalyticsLogger;

/**
 *  输入：ActionFrames
 *  创建简单的动画
 */
public class ActionPlayer {

    private ActionFrames frames;

    private volatile Context context;
    private ImageView imageView;
    private Handler handler;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Index of the next frame to decode; volatile because the worker thread advances it while
     * start resets it from the calling thread.
     */
    private volatile int frameIndex = 0;

    private final int width;
    private final int height;

    /**
     * Tasks submitted but not yet finished, each with its Future; each task removes itself when
     * done, and cancelTasks empties the map.
     */
    private ConcurrentHashMap<FrameTask, Future<?>> runningTasks = new ConcurrentHashMap<>();

    private String actionName = "";

    public ActionPlayer(Context context, ImageView mAnimationIV, ActionFrames frames, int width, int height, String actionName){
        this.context = context;
        this.imageView = mAnimationIV;
        this.frames = frames;
        this.width = width;
        this.height = height;

        // Binds frame delivery to the looper of the thread that constructs the player, so frames
        // are set on that thread.
        handler = new FrameHandler(Looper.myLooper());

        this.actionName = actionName;
    }



    public ActionPlayer(Context context, ImageView mAnimationIV, ActionFrames frames, int width, int height){
        this.context = context;
        this.imageView = mAnimationIV;
        this.frames = frames;
        this.width = width;
        this.height = height;

        handler = new FrameHandler(Looper.myLooper());

        this.actionName = "";
    }


    /**
     * Flags every tracked task so it stops before posting, and interrupts its Future in case it is
     * mid-decode; the map is then cleared.
     */
    private void cancelTasks() {
        if (runningTasks != null) {
            for (Map.Entry<FrameTask, Future<?>> entry : runningTasks.entrySet()) {
                FrameTask task = entry.getKey();
                task.cancel();

                Future<?> future = entry.getValue();
                future.cancel(true);
            }

            runningTasks.clear();
        }
    }

    private void submitFrameTask() {
        if(null == executor || executor.isShutdown()) {
            return;
        }
        FrameTask task = new FrameTask();
        Future<?> future = executor.submit(task);
        runningTasks.put(task, future);
    }

    public void stop(boolean isRelease) {
        Log.v("ActionPlayer", "stop");

        // Clears pending frames and cancels tasks while the handler and executor still exist.
        setPaused(true);

        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }

        if(null != executor && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }

        synchronized(this) {
            // With context null, loadFrameBitmap returns null, so a task still decoding cannot
            // open further assets.
            context = null;
        }

        Log.v("ActionPlayer", "mContext = null");
        setFrameBitmap((Bitmap)null);

        // On release the view's parent is emptied of all its children, not only this view.
        if(isRelease && null != imageView && null != imageView.getParent()) {
            try {
                ((ViewGroup) imageView.getParent()).removeAllViews();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        imageView = null;

        cancelTasks();
    }


    /**
     * One decode step of the loop; a fresh instance is submitted for every frame.
     */
    private class FrameTask implements Runnable {

        private AtomicBoolean running = new AtomicBoolean(true);

        public void cancel() {
            running.set(false);
        }

        @Override
        public void run() {
            if(!running.get()) {
                return;
            }

            // Wraps playback: with 5 frames, index 5 becomes 0, so frame 4 is followed by frame 0.
            if(frameIndex >= frames.size()) {
                frameIndex = 0;
            }

            // Non-animated frame sets stop here, leaving whatever start displayed.
            if(!frames.isAnimation()) {
                runningTasks.remove(this);
                return;
            }

            if (handler != null) {

                Bitmap bitmap = loadFrameBitmap(frames.getFrame(frameIndex).getUrl());

                // Decoding can take a while; a pause or stop during it must not post a stale
                // frame.
                if(!running.get()) {
                    runningTasks.remove(this);
                    return;
                }

                Message message = Message.obtain();
                message.what = 0;
                message.obj = bitmap;
                handler.sendMessageDelayed(message, frames.getFrame(frameIndex).getRate());

                frameIndex++;

            }

            runningTasks.remove(this);

        }
    }

    /**
     * Shows frame 0 synchronously and leaves frameIndex at 1; it schedules nothing, so call
     * setPaused(false) to animate.
     */
    public void start() {
        frameIndex = 0;
        try {
            setFrameBitmap(loadFrameBitmap(frames.getFrame(frameIndex).getUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameIndex ++;
    }

    public void setPaused(boolean isPaused) {
        Log.v("ActionPlayer", "setPaused=" + isPaused);

        // Removes every pending frame message before tasks are cancelled, so no queued frame shows
        // after a pause.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }

        cancelTasks();

        if(!isPaused) {
            submitFrameTask();
        }
    }

    private class FrameHandler extends Handler {

        FrameHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Shows the decoded frame and only then submits the next decode, chaining each decode
            // to the display of the previous frame.
            if (msg.what == 0) {
                Bitmap bitmap = (Bitmap) msg.obj;
                setFrameBitmap(bitmap);

                submitFrameTask();
            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Opens the asset, decodes it through ZJInputStream and closes the stream; any failure,
     * including OutOfMemoryError, is logged to AnalyticsLogger and yields null.
     */
    private Bitmap loadFrameBitmap(String assetPath) {
        Bitmap bitmap = null;
        try {
            if (context == null) {
                return null;
            }
            InputStream is = context.getAssets().open(assetPath);
            try {
                bitmap =  BitmapFactory.decodeStream(new ZJInputStream(is));
            } finally {
                is.close();
            }
        } catch (OutOfMemoryError e){
            e.printStackTrace();
            AnalyticsLogger.logEvent(context, "ZJInputStream", "c:" + e.getClass().getName(), "e:" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            AnalyticsLogger.logEvent(context, "ZJInputStream", "c:" + e.getClass().getName(), "e:" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsLogger.logEvent(context, "ZJInputStream", "c:" + e.getClass().getName(), "e:" + e.getMessage());
        }

        return bitmap;
    }

    public void release() {
        stop(true);
    }

    private void setFrameBitmap(Bitmap bitmap) {
        if (imageView != null) {
            Bitmap oldSrc = null;
            // Assumes the current drawable is a BitmapDrawable; the old bitmap is detached before
            // being recycled so the view never draws a recycled bitmap.
            if (imageView.getDrawable() != null && (((BitmapDrawable) imageView.getDrawable()).getBitmap() != null) &&
                    !((BitmapDrawable) imageView.getDrawable()).getBitmap().isRecycled()) {
                oldSrc = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                imageView.setImageBitmap(null);
            }

            // If the new bitmap fails BitmapUtils.isBitmapValid, the view stays empty after the
            // old one is removed.
            if (BitmapUtils.isBitmapValid(bitmap)) {
                imageView.setImageBitmap(bitmap);
            }

            if (null != oldSrc && !oldSrc.isRecycled()) {
                oldSrc.recycle();
            }
        }
    }
}
