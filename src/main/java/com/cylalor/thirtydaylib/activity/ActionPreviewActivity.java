/*
 * Lets the user browse a list of exercises one at a time, each shown as an auto-playing frame
 * animation. The list and starting index come from the intent extras "action_list" and "pos", and
 * the index survives recreation through the saved state. showCurrentAction loads the image paths
 * for the current exercise and restarts a Timer that sends message 0 to ActionPreviewFrameHandler
 * every frameDelay milliseconds. It then fills the title, description and video button from
 * GuideTipsManager. getBitmap decodes frames on demand into a per-path cache that onDestroy
 * recycles.
 */
package com.cylalor.thirtydaylib.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zj.lib.guidetips.ExerciseInfo;
import com.zj.lib.guidetips.GuideTipsManager;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AnalyticsLogger;
import unnamed.LocaleHelper;
import unnamed.SettingsData;
import unnamed.ToastUtil;

public class ActionPreviewActivity extends BaseActivity {
    private TextView titleView;
    private TextView contentView;
    ImageView actionImage;
    private LinearLayout videoLayout;
    private ScrollView scrollView;
    SettingsData currentAction;
    /**
     * Set when recreated from saved state, so initData keeps the saved index instead of the
     * intent's "pos".
     */
    private boolean restored;
    private int currentIndex;
    private GestureDetector gestureDetector;
    boolean isDestroyed = false;
    /**
     * Reset to 0 by each startAutoPlay so a new exercise starts from its first frame.
     */
    int imageIndex = 0;
    ArrayList<String> imagePaths = new ArrayList<>();

    private ArrayList<SettingsData> actionList = new ArrayList<>();
    private Timer autoPlayTimer;
    /**
     * Keyed by image path and touched only inside the two synchronized methods, so recycling and
     * loading never interleave.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Milliseconds between frames, replaced per exercise by its timeout.
     */
    private int frameDelay = 1000;
    private Handler frameHandler = new ActionPreviewFrameHandler(this);

    /**
     * Recycles every cached bitmap, then empties the map.
     */
    private synchronized void recycleBitmaps() {
        try {
            for (String key : bitmapCache.keySet()) {
                Bitmap bitmap = bitmapCache.get(key);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Past the last exercise the index is clamped back and a toast shown, leaving the current
     * exercise displayed: with 3 items, index 2 becomes 3 and is reset to 2.
     */
    final void showNextAction() {
        currentIndex++;
        if (currentIndex > actionList.size() - 1) {
            currentIndex = actionList.size() - 1;
            ToastUtil.show(this, getString(R.string.td_no_more_action));
        } else {
            currentAction = actionList.get(currentIndex);
            showCurrentAction();
        }
    }

    /**
     * Mirrors showNextAction at the lower end: below 0 the index is reset to 0 with the same
     * toast.
     */
    final void showPrevAction() {
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = 0;
            ToastUtil.show(this, getString(R.string.td_no_more_action));
        } else {
            currentAction = actionList.get(currentIndex);
            showCurrentAction();
        }
    }

    /**
     * The animation and title are updated before the tip lookup. If GuideTipsManager has no entry
     * for this id, the description, video button, toolbar and analytics event are left unchanged.
     */
    private void showCurrentAction() {
        if (currentAction == null) {
            return;
        }
        setFrameDelay(currentAction);
        imagePaths = LocaleHelper.getImageList(this, LocaleHelper.getImageFolder(currentAction.value));
        startAutoPlay();
        LocaleHelper.setText(titleView, currentAction.name);
        // Exercises are looked up by the numeric id kept in state.
        ExerciseInfo actionTip = GuideTipsManager
                .getInstance(this).exercises.get(currentAction.state);
        if (actionTip == null) {
            return;
        }
        String introduce = actionTip.introduce;
        LocaleHelper.setText(contentView, introduce);
        if (TextUtils.isEmpty(actionTip.video)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }
        // Called here so the toolbar title follows the exercise being shown.
        initListeners();
        AnalyticsLogger.logEvent(this, "ActionPreviewActivity", "" + currentAction.state, "" + currentAction.name);
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new ActionPreviewGestureListener(this));

    }

    @Override
    public void initListeners() {
        if (currentAction == null) {
            return;
        }
        String title = currentAction.name;
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // restored and currentIndex are set before super.onCreate runs, so initData can rely on
        // them.
        if (savedInstanceState != null) {
            restored = true;
            currentIndex = savedInstanceState.getInt("pos");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The timer is stopped first so no further frame messages are queued while Glide memory and
     * cached bitmaps are released.
     */
    @Override
    protected void onDestroy() {
        isDestroyed = true;
        stopAutoPlay();
        Glide.get(this).clearMemory();
        recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("pos", currentIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * A cancelled Timer cannot be rescheduled, so a fresh one is always created. Pending message 0
     * is removed so frames of the previous exercise do not appear, and the delay of 0 makes the
     * first tick immediate.
     */
    public void startAutoPlay() {

        if (autoPlayTimer == null) {
            autoPlayTimer = new Timer();
        } else {
            autoPlayTimer.cancel();
            autoPlayTimer = new Timer();
        }
        frameHandler.removeMessages(0);
        actionImage.setImageResource(android.R.color.transparent);
        imageIndex = 0;
        autoPlayTimer.schedule(new AutoPlayTask(), 0, frameDelay);
        actionImage.setImageResource(android.R.color.transparent);
    }

    /**
     * Runs on the Timer's thread and only sends a message; the frame work happens in
     * ActionPreviewFrameHandler.
     */
    public class AutoPlayTask extends TimerTask {
        @Override
        public void run() {
            frameHandler.sendEmptyMessage(0);
        }
    }

    public void stopAutoPlay() {
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
            autoPlayTimer = null;
        }
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
            autoPlayTimer = null;
        }
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_introduce_title);
        contentView = (TextView) findViewById(R.id.tv_introduce_content);
        actionImage = (ImageView) findViewById(R.id.iv_action_imgs);
        videoLayout = (LinearLayout) findViewById(R.id.ly_video);
        scrollView = (ScrollView) findViewById(R.id.scroll);
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_activity_action_preview;
    }

    @Override
    public void initData() {
        // The list extra must be present and the index within it, otherwise get throws.
        actionList = (ArrayList<SettingsData>) getIntent().getSerializableExtra("action_list");
        if (!restored) {
            currentIndex = getIntent().getIntExtra("pos", 0);
        }
        initGestureDetector();
        currentAction = actionList.get(currentIndex);
        showCurrentAction();
        videoLayout.setOnClickListener(new WatchVideoClickListener(this));
        actionImage.setOnTouchListener(new GestureTouchListener());
        findViewById(R.id.ly_left).setOnClickListener(new PreviousClickListener(this));
        findViewById(R.id.ly_right).setOnClickListener(new ActionPreviewNextListener(this));
    }

    private void setFrameDelay(SettingsData settingsData) {
        frameDelay = settingsData.timeout;
    }

    /**
     * Returns true for every event so the gesture detector receives whole touch sequences.
     */
    class GestureTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }


    /**
     * Returns the cached frame at index i, decoding it again when it is missing or recycled.
     * Returns null when i is out of range or decoding throws, including OutOfMemoryError.
     */
    final synchronized Bitmap getBitmap(int i) {
        Bitmap bitmap = null;
        try {
            String path = imagePaths.get(i);
            bitmap = bitmapCache.get(path);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = LocaleHelper.loadBitmap(this, path);
                bitmapCache.put(path, bitmap);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public String getScreenName() {
        return "动作语言页面";
    }
}
