/*
 * Drives the screen shown after a workout, where the user enters weight and height, sees a BMI
 * chart, picks how the session felt, toggles Google Fit and sees reminder times. onCreateView
 * registers for GoogleFitEvent, binds views, loads saved values into fields and redraws, then
 * wires listeners; that order matters because each later step reads the views or fields set up by
 * the earlier ones. Weight makes a round trip through the weight text view: it is written in the
 * chosen unit, and getWeight parses it back into pounds, so later saves and the BMI use whatever
 * that text holds. Dialog callbacks update fields, prefs and today's stats, and Next saves weight,
 * feel level and recalculated calories into today's latest rounds before opening history.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dralavia.abdominalexercise.LWHistoryActivity;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.Round;
import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.reminder.ReminderScheduler;
import com.dralavia.abdominalexercise.service.GoogleFitService;
import com.dralavia.abdominalexercise.setting.SettingReminder;
import com.dralavia.abdominalexercise.utils.CalorieUtils;
import com.dralavia.abdominalexercise.utils.GoogleFitHelper;
import com.dralavia.abdominalexercise.utils.UnitConverter;
import com.zj.ui.resultpage.view.BMIView;
import com.obrobex.firebase_analytics.FirebaseLogger;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPrefs;
import unnamed.CategoryConstants;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.GoogleFitEvent;
import unnamed.InputWeightHeightDialog;
import unnamed.PrefUtil;
import unnamed.ProfileChecker;
import unnamed.ProfileDialog;
import unnamed.UserStatsDao;
import unnamed.WorkoutDao;

/**
 * Acts as the callback target for three things: the weight/height input dialog, the profile dialog
 * and dialog dismissal, each of which routes results back into the fields and views below.
 */
public class BmiFragment extends BaseFragment implements InputWeightHeightDialog.InputListener, ProfileDialog.OnProfileListener, DialogInterface.OnDismissListener {
    /**
     * A value of -1 counts as no gender in isProfileEmpty; loadPrefs falls back to 1 when nothing
     * is stored.
     */
    protected int gender;
    protected ViewGroup containerView;
    protected SwitchCompat googleFitSwitch;
    /**
     * Created in onCreateView; startGoogleFitLogin still checks it for null before connecting.
     */
    GoogleFitHelper googleFitHelper;
    private TextView reminderLabelText;
    TextView reminderText;
    private ImageView heightImg;
    private View weightItem;
    private TextView weightlabelText;
    private TextView weightText;
    private ImageView bmiImg;
    private View heightItem;
    private TextView bmiLabel;
    private TextView bmiValue;
    private ImageView emptyIcon;
    private View birthItem;
    protected ImageView actionIcon;
    protected View actionView;
    protected LinearLayout infoLayout;
    private ProgressDialog progressDialog;
    private View rootView;
    /**
     * Set in onAttach and then set again from getActivity() in onCreateView; it serves as the
     * Context for prefs, strings, dialogs and Play services checks.
     */
    protected Activity activity;
    protected View googleFitView;
    private ViewGroup bmiContainer;
    private BMIView bmiView;
    /**
     * Holds 0.0 whenever weight or height is missing; refreshViews treats 0.0 or any value from 15
     * to 40 as showable.
     */
    private double bmi;
    protected Button nextButton;
    protected RadioGroup feelBackRadioGroup;
    private RadioButton feedback_level_0_radio;
    private RadioButton feedback_level_1_radio;
    private RadioButton feedback_level_2_radio;
    private RadioButton feedback_level_3_radio;
    private RadioButton feedback_level_4_radio;
    protected RelativeLayout historyLayout;
    protected TextView titleText;
    protected FrameLayout adContainer;
    /**
     * Refreshed from ProfileChecker in refreshViews; updateBmi only brings the chart back when
     * this is true.
     */
    boolean showBmi = true;
    int checkedLevel = -1;
    protected long exerciseTime = 0L;
    protected int exerciseCount = 0;
    /**
     * Number of today's latest rounds that belong to this result; 0 means no round
     * gets touched by the save methods.
     */
    protected int roundCount = 0;
    /**
     * Weight unit index: getUnitText maps 0 to the pound label and any other value to the kilogram
     * label, and UnitConverter converts to and from pounds with it.
     */
    protected int unitSystem = 0;
    /**
     * Kept in pounds, the same unit getWeight returns and refreshHeightAndWeight converts from.
     */
    protected double weight = 0.0;
    /**
     * A value below 0.001 counts as no height at all and puts the screen into its empty state.
     */
    protected double height = 0.0;
    /**
     * Height unit index; it is only stored and handed to the input dialog.
     */
    protected int unitSetting = 0;
    /**
     * Zero or a negative value means no birth date has been entered, which makes the profile count
     * as empty.
     */
    protected long birthDate = 0L;
    private String extraInfo = "";
    //radioButton点击后的回调
    private View.OnClickListener radioClickListener = new FeelLevelClickListener(this);


    public static BmiFragment newInstance() {
        return new BmiFragment();
    }

    /**
     * Any layout returned here must carry every view id that bindViews looks up.
     */
    protected int getLayoutId() {
        return R.layout.frag_input_bmi;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Must pair with the unregister in onDestroy(), or GoogleFitEvent posts keep reaching a dead
        // fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        googleFitHelper = new GoogleFitHelper(getActivity());
        activity = getActivity();
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the fragment container.
        rootView = inflater.inflate(getLayoutId(), null);
        // Must run before initData and bindListener, because both of them use the views found
        // here.
        bindViews(rootView);
        initData();
        bindListener();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Gives the field a value from attach time onward, before onCreateView sets it again.
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so reminder times edited in the reminder settings
        // screen show up here.
        updateInfoView();
    }

    protected void bindViews(View view) {
        titleText = (TextView) view.findViewById(R.id.title_tv);
        googleFitView = view.findViewById(R.id.google_fit_rl);
        bmiContainer = (ViewGroup) view.findViewById(R.id.bmi_chart_lv);
        // Built in code and inserted at index 0, so it sits ahead of any children the container
        // already has from XML.
        bmiView = new BMIView(activity);
        bmiView.setRectHeightPx(28.0F);
        bmiContainer.addView(bmiView, 0);
        adContainer = (FrameLayout) view.findViewById(R.id.ad_container);
        nextButton = (Button) view.findViewById(R.id.feelback_go_next_info_btn);

        //单选组件
        feelBackRadioGroup = (RadioGroup) view.findViewById(R.id.feedback_radio_group);
        feedback_level_0_radio = (RadioButton) view.findViewById(R.id.feedback_lv0_rb);
        feedback_level_1_radio = (RadioButton) view.findViewById(R.id.feedback_lv1_rb);
        feedback_level_2_radio = (RadioButton) view.findViewById(R.id.feedback_lv2_rb);
        feedback_level_3_radio = (RadioButton) view.findViewById(R.id.feedback_lv3_rb);
        feedback_level_4_radio = (RadioButton) view.findViewById(R.id.feedback_lv4_rb);
        historyLayout = (RelativeLayout) view.findViewById(R.id.bmi_lv);
        containerView = (ViewGroup) view.findViewById(R.id.container_view);

        //GoogleFit开关
        googleFitSwitch = (SwitchCompat) view.findViewById(R.id.google_fit_switch);
        reminderLabelText = (TextView) view.findViewById(R.id.input_label_tv);
        reminderText = (TextView) view.findViewById(R.id.input_round_tv);
        heightImg = (ImageView) view.findViewById(R.id.icon_iv);
        weightlabelText = (TextView) view.findViewById(R.id.bmi_ideal_weight_label_tv);
        weightText = (TextView) view.findViewById(R.id.bmi_ideal_tv);
        bmiImg = (ImageView) view.findViewById(R.id.bmi_img);
        bmiLabel = (TextView) view.findViewById(R.id.bmi_label_tv);
        bmiValue = (TextView) view.findViewById(R.id.bmi_value_tv);
        emptyIcon = (ImageView) view.findViewById(R.id.empty_iv);
        actionIcon = (ImageView) view.findViewById(R.id.bmi_icon_iv);
        actionView = view.findViewById(R.id.bmi_weight_container);
        infoLayout = (LinearLayout) view.findViewById(R.id.info_rl);
        weightItem = view.findViewById(R.id.weight_item);
        heightItem = view.findViewById(R.id.height_item);
        birthItem = view.findViewById(R.id.birth_item);
    }

    protected void bindListener() {
        // Keeps the soft keyboard from opening when this screen appears.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Only takes effect when Play services is available; the preference check a few lines
        // below runs afterwards and sets the switch's final state either way.
        syncGoogleFitSwitch();
        weightItem.setOnClickListener(new WeightItemClickListener(this));
        heightItem.setOnClickListener(new WeightEditClickListener(this));
        birthItem.setOnClickListener(new BmiEditIconClickListener(this));
        actionView.setOnClickListener(new BmiEditClickListener(this));
        feedback_level_0_radio.setOnClickListener(radioClickListener);
        feedback_level_1_radio.setOnClickListener(radioClickListener);
        feedback_level_2_radio.setOnClickListener(radioClickListener);
        feedback_level_3_radio.setOnClickListener(radioClickListener);
        feedback_level_4_radio.setOnClickListener(radioClickListener);

        nextButton.setOnClickListener(new FeedbackClickListener(this));
        historyLayout.setOnClickListener(new NextCardClickListener(this));

        /**
         * Google Fit开关
         */
        if (PrefUtil.getBoolean(getContext(), "google_fit_authed", false)
                && PrefUtil.getBoolean(getContext(), "google_fit_option", false)) {
            googleFitSwitch.setChecked(true);
        } else {
            googleFitSwitch.setChecked(false);
        }
        googleFitView.setOnClickListener(new GoogleFitClickListener(this));
        // This flag removes the row completely; showBmiViews checks the same flag, so the row
        // cannot come back later.
        if (CategoryConstants.disableGoogleFit) {
            googleFitView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // loadPrefs has to come first, because refreshViews reads weight and unitSystem from the
        // fields.
        loadPrefs();
        refreshViews();
    }

    protected void loadPrefs() {
        weight = AppPrefs.getLastInputWeight(activity);
        unitSystem = AppPrefs.getWeightUnit(activity);
        height = AppPrefs.getLastInputHeight(activity);
        unitSetting = AppPrefs.getHeightUnit(activity);
        gender = AppPrefs.getAppInt(activity, "user_gender", 1);
        birthDate = AppPrefs.getLong2(activity, "user_birth_date", Long.valueOf(0L));
        // The abdominal workout saves one round a run; a 30-day day's result header counts today's
        // progress entries.
        roundCount = AppPrefs.getCurrentType(activity) == 1 ? AppPrefs.getAppInt(activity, "LAST_DAY_DOING_30DAY_TIMES", 0) : 1;
    }

    //刷新界面
    public void refreshViews() {
        // Writes the weight text first; updateWeight further down reads that text back through
        // getWeight.
        refreshHeightAndWeight(weight);
        showBmi = ProfileChecker.isBmiEnabled(activity);
        if (showBmi) {
            // Checks the bmi left by the last updateBmi; on the first refresh it is still 0.0, so
            // the section shows. A value of 42, for example, would hide it.
            if (bmi == 0.0 || bmi >= 15.0 && bmi <= 40.0) {
                showBmiViews();
            } else {
                hideBmiViews();
            }
        } else {
            hideBmiViews();
        }
        actionIcon.setOnClickListener(new BmiTitleClickListener(this));

        // Both colours are fully transparent ARGB values, so the chart blends into the screen
        // behind it.
        bmiView.setViewBackGroundColor("#00000000");
        bmiView.setUnitTextColor("#00000000");
        updateWeight();
        refreshEmpty();
    }


    protected void updateGoogleFit() {
        // When Play services is not available, the switch is left exactly as it was.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            if (!AppPrefs.getBoolean(activity, "google_fit_option", false)) {
                googleFitSwitch.setChecked(false);
            } else {
                googleFitSwitch.setChecked(true);
            }
        }
    }

    private void syncGoogleFitSwitch() {
        updateGoogleFit();
    }

    final void showBmiViews() {
        actionIcon.setImageResource(R.drawable.ic_bmi_info_data);
        // With no height the chart stays hidden, even when BMI display is turned on.
        if (isEnergyEmpty()) {
            bmiContainer.setVisibility(View.GONE);
            bmiView.setVisibility(View.GONE);
        } else {
            bmiContainer.setVisibility(View.VISIBLE);
            bmiView.setVisibility(View.VISIBLE);
            // hideBmiViews hides the Google Fit row unconditionally, but here it only reappears
            // when the row is enabled and Play services is available.
            if (!CategoryConstants.disableGoogleFit
                    && GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                googleFitView.setVisibility(View.VISIBLE);
            }
        }
    }

    final void hideBmiViews() {
        bmiContainer.setVisibility(View.GONE);
        actionIcon.setImageResource(R.drawable.ic_bmi_info);
        bmiView.setVisibility(View.GONE);
        googleFitView.setVisibility(View.GONE);
    }

    final void openReminderSettings() {
        Intent settingsIntent = new Intent(activity, SettingReminder.class);
        settingsIntent.putExtra("id", 2049);
        settingsIntent.putExtra("from_notification", false);
        activity.startActivity(settingsIntent);
    }

    protected void updateWeight() {
        // The field is reassigned from the parsed text. For example, the text "70.00 kg" with
        // unitSystem 1 becomes the same weight expressed in pounds.
        updateBmi(weight = getWeight(), getHeight());
    }

    private void refreshEmpty() {
        // The empty state depends on height alone; a missing weight does not trigger it.
        if (isEnergyEmpty()) {
            actionView.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
            actionIcon.setVisibility(View.GONE);
        } else {
            emptyIcon.setVisibility(View.GONE);
            actionView.setVisibility(View.VISIBLE);
            actionIcon.setVisibility(View.VISIBLE);
        }
    }

    private boolean isEnergyEmpty() {
        // Double.compare against 0.001 treats 0.0 and values such as 0.0005 as missing.
        return Double.compare(getHeight(), 0.001) < 0;
    }

    protected double getHeight() {
        return height;
    }

    public double getWeight() {
        // The result depends on what the view currently shows, not on the weight field.
        return parseWeight(weightText.getText().toString().trim());
    }

    private double parseWeight(String text) {
        double value;
        try {
            // strip both unit suffixes before parsing
            String number = text.replace(activity.getString(R.string.weight_kg), "").replace(activity.getString(R.string.weight_lb), "").trim();
            // Text of "" or "." is parsed as "0" so it gives 0 instead of throwing. For example,
            // "72.50 kg" becomes 72.5, which is then converted to pounds using the current
            // unitSystem.
            value = UnitConverter.unitToPounds(Double.parseDouble(number.equals("") || number.equals(".") ? "0" : number), unitSystem);
        } catch (NumberFormatException e) {
            // Any other text that cannot be parsed ends up as a weight of 0.0.
            e.printStackTrace();
            value = 0.0;
        }
        return value;
    }

    private String getUnitText(int unit) {
        return activity.getString(unit == 0 ? R.string.weight_lb : R.string.weight_kg);
    }

    private void refreshHeightAndWeight(double value) {
        setWeightText(UnitConverter.poundsToUnit(value, unitSystem));
    }

    private void setWeightText(double value) {
        // Zero or negative values clear the text, so a later getWeight parses "" and returns 0.
        if (Double.compare(value, 0.0) > 0) {
            // The number is formatted to two decimals and followed by a space and the unit label,
            // which parseWeight strips off again.
            weightText.setText(UnitConverter.formatDecimal(2, value) + " " + getUnitText(unitSystem));
            weightlabelText.setVisibility(View.VISIBLE);
        } else {
            weightText.setText("");
            weightlabelText.setVisibility(View.INVISIBLE);
        }
    }

    private void updateBmi(double weightValue, double heightValue) {
        // Both values have to be positive, or else the BMI is cleared.
        if (!(weightValue <= 0.0) && !(heightValue <= 0.0)) {
            // weight is kept in pounds and height in centimeters
            double kg = weightValue / 2.2046226218488;
            double meter = heightValue / 100.0;
            if (meter != 0.0) {
                bmi = kg / (meter * meter);
                bmiView.setBMIValue(bmi);
                FirebaseLogger.logEvent(activity, getTrackingName() + "-bmi刷新数");
            }
            if (showBmi) {
                showBmiViews();
            }
            // Rounds half up to two decimals, so 22.857 is shown as 22.86.
            BigDecimal decimal = new BigDecimal(bmi).setScale(2, BigDecimal.ROUND_HALF_UP);
            bmiValue.setText(decimal.toPlainString() + getResources().getString(R.string.bmi_value_suffix));
            bmiLabel.setVisibility(View.VISIBLE);
        } else {
            // Resetting to 0.0 keeps the chart section eligible for display in refreshViews.
            bmi = 0.0;
            bmiView.setBMIValue(bmi);
            bmiValue.setText("");
            bmiLabel.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isProfileEmpty() {
        // The profile is complete only when a positive birth date and a gender other than -1 are
        // both set.
        return birthDate <= 0L || gender == -1;
    }

    public void showWeightDialog() {
        showInputDialog(0);
    }

    protected void showProgress() {
        // Closes any earlier dialog first, so that only one is tracked in progressDialog.
        dismissProgress();
        progressDialog = ProgressDialog.show(activity, null,
                activity.getString(R.string.loading));
        // Cancelable, so the user can back out if no GoogleFitEvent ever arrives to dismiss it.
        progressDialog.setCancelable(true);
    }

    public void dismissProgress() {
        try {
            // The field is cleared after dismissal; any exception thrown by dismiss is printed and
            // swallowed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProfileDialog() {
        try {
            ProfileDialog dialog = new ProfileDialog();
            dialog.setData(gender, birthDate, this);
            // FragmentManager throws IllegalStateException when this is shown after the state has
            // been saved; the catch below drops the dialog in that case.
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "ProfileDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void openHistory() {
        if (!isAdded()) {
            return;
        }
        // As the result screen's back does: the next workout starts afresh, not at the result.
        AppPrefs.setInt(activity, "current_status", 0);
        LWHistoryActivity.start2(getActivity());
    }

    @Override
    public void onBackToInput() {
        showWeightDialog();
    }

    @Override
    public void onDialogDismissed() {}

    @Override
    public void onCancel() {
        // Cancelling the input dialog still schedules the delayed refresh.
        refreshDelayed();
    }

    protected void refreshDelayed() {
        // new Handler() binds to the calling thread's Looper; the runnable runs 200 ms later on
        // that same thread.
        new Handler().postDelayed(new BmiRefreshRunnable(this), 200L);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any dialog that reports its dismissal here causes the reminder text to be refreshed.
        updateInfoView();
    }

    public void updateInfoView() {
        String text = ReminderScheduler.getInstance().getReminderTimesText(activity);
        // When the text is empty or null, both views are hidden; INVISIBLE keeps their layout
        // space so the rows do not shift.
        if (!TextUtils.isEmpty(text)) {
            reminderText.setText(text);
            reminderText.setVisibility(View.VISIBLE);
            reminderLabelText.setVisibility(View.VISIBLE);
        } else {
            reminderText.setVisibility(View.INVISIBLE);
            reminderLabelText.setVisibility(View.INVISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleFitEvent event) {
        try {
            // The progress dialog opened by startGoogleFitLogin is dismissed for every status.
            dismissProgress();
            // Status 0 sets both prefs, turns the switch on and starts GoogleFitService; status 2
            // clears both prefs; statuses 1 and 3 only show a toast and log.
            if (event.status == 0) {
                PrefUtil.putBoolean(getActivity(), "google_fit_authed", true);
                PrefUtil.putBoolean(getActivity(), "google_fit_option", true);
                googleFitSwitch.setChecked(true);
                Toast.makeText(getActivity(), getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getContext(), GoogleFitService.class);
                getActivity().startService(intent);
                FirebaseLogger.logEventValue(getActivity(), "Google Fit", "登陆成功");
            } else if (event.status == 1) {
                Toast.makeText(getActivity(), getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                FirebaseLogger.logEventValue(getActivity(), "Google Fit", "登陆失败");
            } else if (event.status == 2) {
                PrefUtil.putBoolean(getActivity(), "google_fit_authed", false);
                PrefUtil.putBoolean(getActivity(), "google_fit_option", false);
                Toast.makeText(getActivity(), getString(R.string.disconnect_success), Toast.LENGTH_SHORT).show();
                googleFitSwitch.setChecked(false);
                FirebaseLogger.logEventValue(getActivity(), "Google Fit", "断开成功");
            } else if (event.status == 3) {
                FirebaseLogger.logEventValue(getActivity(), "Google Fit", "断开失败");
                Toast.makeText(getActivity(), getString(R.string.disconnect_fail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request code, RESULT_OK becomes event status 0 and any other result becomes
        // status 1; both flow to onEventMainThread through EventBus.
        if (requestCode == 3) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    EventBus.getDefault().post(new GoogleFitEvent(0));
                } else {
                    EventBus.getDefault().post(new GoogleFitEvent(1));
                }
                super.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void startGoogleFitLogin() {
        try {
            // If Play services does not report SUCCESS, nothing happens: no progress dialog opens
            // and no connection is attempted.
            boolean succ = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
            if (succ) {
                showProgress();
                if (googleFitHelper != null) {
                    googleFitHelper.connect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }


    public boolean saveEffectiveAndStore() {
        // 保存单位到SharedPreferences
        AppPrefs.setWeightUnit(activity, unitSystem);
        double w = getWeight();
        // The check is done in pounds: 44.09 lb is about 20 kg and 2200 lb is about 998 kg. A
        // weight of 30 lb shows a toast and returns false, so nothing is saved and history does
        // not open. A weight of 0 passes the check.
        if (Double.compare(w, 0) > 0
                && (Double.compare(w, 44.09) < 0 || Double.compare(w, 2200.0) > 0)) {
            Toast.makeText(activity.getApplicationContext(), R.string.reminder_check_weight, Toast.LENGTH_SHORT).show();
            return false;
        }
        getHeight();
        if (Double.compare(w, 0) > 0) {
            AppPrefs.setLastInputWeight(activity, (float) w);
            // Read back from prefs, so the field holds the value as it was stored as a float.
            weight = AppPrefs.getLastInputWeight(activity);
        }

        int checkedId = feelBackRadioGroup.getCheckedRadioButtonId();
        // Gives -1 when no radio button is checked, and saveFeelLevel then writes that -1 into the
        // rounds.
        int level = getFeelLevelFromRadio(checkedId);
        if (level != -1) {
            FirebaseLogger.logEventValue(activity, getTrackingName() + "-心情输入", "选择心情" + level);
        } else {
            FirebaseLogger.logEventValue(activity, getTrackingName() + "-心情输入", "没有选择心情");
        }
        saveFeelLevel(level);
        // Read after saveFeelLevel, so the calorie save below keeps the feel level.
        Workout todayWorkout = WorkoutDao.getWorkoutByDate(activity, DateUtils.getDayStart(System.currentTimeMillis()));
        if (todayWorkout != null && todayWorkout.rounds.size() > 0) {
            boolean needUpdate = false;
            // Today's rounds come latest first, so this session's rounds are the first roundCount;
            // with roundCount 2 that is indices 0..1. roundCount above the size skips the loop.
            if (roundCount <= todayWorkout.rounds.size()) {
                for (int i = 0; i < roundCount; i++) {
                    Round round = todayWorkout.rounds.get(i);
                    // Calories are recomputed from each round's sport time; only rounds whose
                    // value actually changes mark the workout for saving.
                    double calorie = CalorieUtils.calculateCalories(activity, round.getSportTime());

                    if (Double.compare(round.calories, calorie) != 0) {
                        round.calories = calorie;
                        needUpdate = true;
                    }
                }
            }
            if (needUpdate) {
                WorkoutDao.saveWorkout(activity, todayWorkout);
            }
        }
        // Returns true even when there is no workout for today, so the caller still goes on to
        // history.
        return true;
    }


    public void showInputDialog(int openId) {
        try {
            InputWeightHeightDialog dialog = new InputWeightHeightDialog();
            // The index picks which input the dialog opens on; showWeightDialog passes 0.
            dialog.setSelectedIndex(openId);
            // The extra change-height label is passed only when the profile is complete; otherwise
            // null is passed.
            if (!isProfileEmpty()) {
                dialog.setup(unitSystem, getWeight(), unitSetting, height, this, activity.getString(R.string.change_height));
            } else {
                dialog.setup(unitSystem, getWeight(), unitSetting, height, this, null);
            }
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "InputWeightHeightDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeightUnitChanged(int unit) {
        // The weight is read with the old unit before unitSystem changes, because switching first
        // would parse a kg number as pounds. For example, "70.00 kg" switched to unit 0 becomes
        // about "154.32 lb".
        if (unitSystem != unit) {
            if (unit == 0) {
                double current = getWeight();
                unitSystem = 0;
                setWeightText(UnitConverter.poundsToUnit(current, unitSystem));
            } else if (unit == 1) {
                double current = getWeight();
                unitSystem = 1;
                setWeightText(UnitConverter.poundsToUnit(current, unitSystem));
            }
        }
        // Saved even when the unit did not change, and also for unit values other than 0 or 1,
        // which only get stored.
        AppPrefs.setWeightUnit(activity, unit);
    }

    @Override
    public void onHeightUnitChanged(int i) {
        unitSetting = i;
        AppPrefs.setHeightUnit(activity, i);
    }

    @Override
    public void onWeightHeightSaved(double newWeight, double newHeight) {
        // Non-positive values leave the fields untouched, but the two calls below receive the raw
        // values, so a weight of 0 clears the text and resets the BMI.
        if (Double.compare(newWeight, 0.0) > 0) {
            weight = newWeight;
        }
        if (Double.compare(newHeight, 0.0) > 0) {
            height = newHeight;
        }
        refreshHeightAndWeight(newWeight);
        updateBmi(newWeight, newHeight);
        // The first weight/height entry leads straight into the profile dialog while birth date or
        // gender is still missing.
        if (isProfileEmpty()) {
            showProfileDialog();
        }
        refreshEmpty();
        refreshDelayed();
        if (Double.compare(newWeight, 0.0) > 0) {
            AppPrefs.setLastInputWeight(activity, (float) newWeight);
        }
        if (Double.compare(newHeight, 0.0) > 0) {
            AppPrefs.setLastInputHeight(activity, (float) newHeight);
        }
        long date = DateUtils.getDayStart(System.currentTimeMillis());
        // Stored under today's day start with the raw values, zeros included.
        UserStatsDao.saveStatsWithoutNote(activity, date, newWeight, newHeight);
    }

    @Override
    public void onProfileInput(int newGender, long newBirthDate) {
        // Persisted first, then mirrored into the fields that isProfileEmpty reads.
        AppPrefs.putInt(activity, "user_gender", newGender);
        AppPrefs.putLong(activity, "user_birth_date", Long.valueOf(newBirthDate));
        gender = newGender;
        birthDate = newBirthDate;
        refreshDelayed();
    }

    public void onNextClicked() {
        FirebaseLogger.logEvent(activity, getTrackingName() + "-点击NEXT-卡片按钮");
        EventTracker.getInstance().track(getTrackingName() + "-点击NEXT-卡片按钮");

        //保存运动数据
        if (saveEffectiveAndStore()) {
            openHistory();
        }
    }

    protected String getTrackingName() {
        return "运动结果输入界面";
    }

    protected int getFeelLevelFromRadio(int radioId) {
        // The five radio ids map to levels 0 to 4; any other id, including -1, maps to -1.
        if (radioId == R.id.feedback_lv0_rb) {
            return 0;
        }
        if (radioId == R.id.feedback_lv1_rb) {
            return 1;
        }
        if (radioId == R.id.feedback_lv2_rb) {
            return 2;
        }
        if (radioId == R.id.feedback_lv3_rb) {
            return 3;
        }
        if (radioId == R.id.feedback_lv4_rb) {
            return 4;
        }
        return -1;
    }

    protected boolean saveFeelLevel(int level) {
        Workout todayWorkout = WorkoutDao.getWorkoutByDate(activity, DateUtils.getDayStart(System.currentTimeMillis()));
        if (todayWorkout != null && todayWorkout.rounds.size() >= 1) {
            int originalRound = this.roundCount;
            // Follows the same rule as the calorie loop: if roundCount exceeds the number of
            // rounds, no round is changed, but the workout is still saved.
            if (originalRound <= todayWorkout.rounds.size()) {
                for (int i = 0; i < originalRound; i++) {
                    todayWorkout.rounds.get(i).feelLevel = level;
                }
            }
            // Returns whatever saveWorkout returns; the method returns false when there is no
            // workout for today or it has no rounds.
            return WorkoutDao.saveWorkout(activity, todayWorkout);
        }
        return false;
    }

}
