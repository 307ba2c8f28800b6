/*
 * Builds the header of a workout result screen. onCreateView inflates the layout, binds its views,
 * runs the subclass hook onInitViews, then has setupListeners wire the clicks and fill in the
 * workout count, duration and calories from the abstract getters that subclasses supply. Clicks on
 * the save, share, reminder and calorie views are forwarded to the host activity when it
 * implements ResultActionListener, and each is logged to analytics. Every resume asks for a
 * delayed title task, but the task is posted only once per created view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.ui.resultpage.R;

import java.util.Locale;

public abstract class BaseResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in onAttach and again in onCreateView; refreshCalories and onClick use it for
     * strings, analytics and the listener check.
     */
    protected Activity activity;

    protected TextView titleText;
    protected TextView workoutsText;
    protected TextView durationText;
    protected TextView calText;
    protected TextView calHintText;
    protected TextView tagCalText;
    protected TextView tagWorkoutsText;
    protected TextView cupText;
    protected Button saveButton;
    protected Button shareButton;
    protected Button reminderButton;
    protected Button saveVerButton;
    protected Button shareVerButton;
    protected Button reminderVerButton;
    protected LinearLayout horizontalButtons;
    protected LinearLayout verticalButtons;
    protected View bottomDivider;

    /**
     * Prevents the delayed title task from being posted again on later resumes of the same
     * view.
     */
    private boolean refreshScheduled = false;

    /**
     * Must run before setupListeners, which dereferences these fields; findViewById returns null
     * for an id the layout lacks, so a missing view only fails later, there.
     */
    protected void bindViews(View root) {
        titleText = (TextView) root.findViewById(R.id.tv_result_title);
        workoutsText = (TextView) root.findViewById(R.id.tv_workouts);
        durationText = (TextView) root.findViewById(R.id.tv_duration);
        calText = (TextView) root.findViewById(R.id.tv_cal);
        tagCalText = (TextView) root.findViewById(R.id.tv_tag_cal);
        calHintText = (TextView) root.findViewById(R.id.tv_cal_hint);
        cupText = (TextView) root.findViewById(R.id.tv_cup);
        saveButton = (Button) root.findViewById(R.id.btn_save);
        shareButton = (Button) root.findViewById(R.id.btn_share);
        reminderButton = (Button) root.findViewById(R.id.btn_set_reminder);
        saveVerButton = (Button) root.findViewById(R.id.btn_save_ver);
        shareVerButton = (Button) root.findViewById(R.id.btn_share_ver);
        reminderVerButton = (Button) root.findViewById(R.id.btn_set_reminder_ver);
        horizontalButtons  = (LinearLayout) root.findViewById(R.id.ly_btn_hor);
        verticalButtons  = (LinearLayout) root.findViewById(R.id.ly_btn_ver);
        bottomDivider = root.findViewById(R.id.bottom_divider);
        tagWorkoutsText = (TextView) root.findViewById(R.id.tv_tag_workouts);
    }

    protected abstract String getResultTitle();

    protected abstract String getCupName();

    /**
     * Hook that runs after binding and before listeners are set, so subclasses can adjust the
     * views first.
     */
    protected void onInitViews() {}


    protected void setupListeners() {
        // Registers a pre-draw listener on the save button's view tree, where the buttons'
        // measured widths are available.
        saveButton.getViewTreeObserver().addOnPreDrawListener(
                new PreDrawOnceListener(this));

        saveButton.setOnClickListener(this);
        saveVerButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareVerButton.setOnClickListener(this);
        reminderButton.setOnClickListener(this);
        reminderVerButton.setOnClickListener(this);
        tagCalText.setOnClickListener(this);
        calHintText.setOnClickListener(this);

        // The title starts fully transparent, and the flag is cleared so that the next onResume of
        // this newly created view posts its own delayed title task.
        titleText.setAlpha(0.0f);
        refreshScheduled = false;
        cupText.setText(getCupName());

        // The duration display uses getDurationMillis, while refreshCalories decides on
        // getTotalMillis.
        long totalMillis = getDurationMillis();


        updateWorkoutSummary(getWorkoutCount(), totalMillis);
        refreshCalories("From 结果页");
    }

    protected abstract long getTotalMillis();

    protected abstract long getDurationMillis();

    protected abstract float getCalorieRatio();

    protected abstract int getWorkoutCount();

    protected abstract double getCalories();

    /**
     * Shows either the calorie number or a tappable hint. If getTotalMillis or getCalorieRatio is
     * exactly zero, the number is hidden and the underlined hint appears. Otherwise getCalories is
     * shown in Java's double format, so 12.5 reads "12.5" and 12.0 reads "12.0". The argument is
     * used only as the analytics label, on the number path.
     */
    public void refreshCalories(String s) {
        final float calorieRatio = getCalorieRatio();
        final long totalMillis = getTotalMillis();
        getDurationMillis();
        if (totalMillis == 0 || calorieRatio == 0) {
            calText.setVisibility(View.GONE);
            calHintText.setVisibility(View.VISIBLE);
            calHintText.setText(Html.fromHtml("<u>" + activity.getString(R.string.rp_calorie) + "</u>"));
            // The unit tag is underlined here and plain in the other branch, so it looks tappable
            // only while the hint is shown.
            tagCalText.getPaint().setUnderlineText(true);
            tagCalText.setText(activity.getString(R.string.rp_cal_hint));
        } else {
            calHintText.setVisibility(View.GONE);
            calText.setVisibility(View.VISIBLE);
            final double calories = getCalories();
            Log.e("-cal--", calories + "--");
            calText.setText(calories + "");
            tagCalText.getPaint().setUnderlineText(false);
            tagCalText.setText(activity.getString(R.string.rp_kcal));
            Analytics.logEvent(activity, "体检单", "卡路里刷新数", s);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleRefresh();
    }

    @Override
    public void onClick(View v) {
        // Each horizontal button has a vertical twin, so each branch matches both ids. When the
        // activity does not implement ResultActionListener, only the analytics events are sent.
        int id = v.getId();
        if(id == R.id.btn_save || id == R.id.btn_save_ver){
            if(activity instanceof ResultActionListener){
                ((ResultActionListener)activity).onSave();
            }
            Analytics.logEvent(activity, "结果页", "运动结束弹窗点击save and exit", "");
            EventTracker.getInstance().track("结果页-运动结束弹窗点击save and exit");
        }
        else if(id == R.id.btn_share || id == R.id.btn_share_ver){
            if(activity instanceof ResultActionListener){
                ((ResultActionListener)activity).onShare();
            }
            Analytics.logEvent(activity, "结果页", "运动结束弹窗点击share", "");
            EventTracker.getInstance().track("结果页-运动结束弹窗点击share");
        }
        else if(id == R.id.btn_set_reminder || id == R.id.btn_set_reminder_ver){
            Analytics.logEvent(activity, "结果页", "运动结束设置reminder", "");
            EventTracker.getInstance().track("结果页-运动结束设置reminder");
            if(activity instanceof ResultActionListener){
                ((ResultActionListener)activity).onSetReminder();
            }
        }
        else if(id == R.id.tv_cal_hint || id == R.id.tv_tag_cal){
            if(activity instanceof ResultActionListener){
                ((ResultActionListener)activity).onCalorieHintClick();
            }
            Analytics.logEvent(activity, "结果页", "点击顶部卡路里", "");
            EventTracker.getInstance().track("结果页-点击顶部卡路里");
        }
    }

    /**
     * Implemented by the host activity to receive the header's actions; onClick checks for it with
     * instanceof on every click.
     */
    public interface ResultActionListener{
        void onSave();
        void onShare();
        void onSetReminder();
        void onCalorieHintClick();
    }

    // Stacks the buttons vertically when they take more than 5/6 of the screen width.
    final void switchToVerticalButtons(){
        // Example: on a 1080-pixel-wide display the limit is 1080 * 5 / 6 = 900, so buttons of
        // 320, 300 and 310 pixels (930 in total) switch to the vertical row. Widths are zero until
        // layout, so the check only takes effect once the views are measured. Nothing here
        // switches back to the horizontal row.
        final int buttonW = saveButton.getWidth() + shareButton.getWidth() + reminderButton.getWidth();
        if(buttonW > activity.getWindowManager().getDefaultDisplay().getWidth() * 5 / 6){
            horizontalButtons.setVisibility(View.GONE);
            verticalButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag keeps repeated resumes from posting more than one task; the task runs 500 ms later
     * through the title view's message queue.
     */
    private void scheduleRefresh() {
        if (refreshScheduled) {
            return;
        }
        refreshScheduled = true;
        titleText.postDelayed(new DelayedTitleTask(this), 500L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        // Inflated without a parent, so no container is used to resolve the root's layout
        // parameters here.
        View root = inflater.inflate(R.layout.rp_fragment_result_header, null);
        bindViews(root);
        onInitViews();
        setupListeners();
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Example: 125000 ms gives 125 s, shown as "02:05". Minutes are not wrapped into hours, so
     * 3725000 ms shows as "62:05". Counts of 0 and 1 both use the singular label.
     */
    public void updateWorkoutSummary(int sumCount, long totalMillis) {
        workoutsText.setText(String.valueOf(sumCount));

        if(sumCount > 1){
            tagWorkoutsText.setText(R.string.rp_exercises);
        }
        else{
            tagWorkoutsText.setText(R.string.rp_exercise);
        }

        long totalSeconds = totalMillis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        durationText.setText(String.format(Locale.ENGLISH, "%02d", minutes) + ":" + String.format(Locale.ENGLISH,"%02d", seconds));
    }
}
