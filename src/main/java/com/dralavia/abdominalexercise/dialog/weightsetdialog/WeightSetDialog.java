/*
 * Dialog for recording a body weight on a chosen day, combining a horizontal date picker with
 * month arrows, a kg/lb toggle and a text field. The listener classes in this package hold a
 * reference to it and read and write its package-private fields directly, so those fields are
 * state they share. setupListeners runs initWeightViews, which loads the stored weight for
 * selectedDate, and then initDatePicker. On the positive button, submit parses the text,
 * range-checks it in the shown unit, converts pounds to kilograms and hands a UserStatusVo to
 * WeightSetListener.
 */
package com.dralavia.abdominalexercise.dialog.weightsetdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.UserStatusVo;
import com.dralavia.abdominalexercise.utils.UnitConverter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.UserStatsDao;

/**
 * 选择日期后, 输入框的体重以此日期的为准.
 */
public class WeightSetDialog extends BaseWeightSetDialog {
  // 初始化
  int defaultUnit;    //进入时的默认单位
  
  // 日期选择
  Date selectedDate;
  /**
   * The picker reports back through DateChangeListener, while the month arrows set its selection
   * directly.
   */
  HorizontalDatePicker datePicker;
  private ImageView prevButton;
  private ImageView nextButton;
  private TextView monthLabel;
  private SimpleDateFormat monthFormat;
  /**
   * These bounds for month navigation are set in initDatePicker: two years before and four days
   * after setup time.
   */
  Date minDate;
  Date maxDate;
  
  // 体重单位
  int unit;
  /**
   * The Context given to the constructor, used for preferences, strings, the stats lookup and
   * analytics.
   */
  Context appContext;
  RelativeLayout kgButton;
  private TextView kgLabel;
  private TextView lbLabel;
  RelativeLayout lbButton;
  
  // 体重
  double weightValue;
  
  // 体重输入框
  TextInputLayout weightLayout;
  EditText weightInput;
  /**
   * Set by the unit listeners and compared with the field text in readWeight.
   */
  String lastText = "";
  private TextView confirmView;
  
  // 监听器
  public interface WeightSetListener {
    void cancel();
    
    void onWeightSaved(UserStatusVo userStatusVo);

    void onDateSaved(Date time);
    
    void onUnitChanged(int unit);
  }

  /**
   * This may be null; every caller checks before use.
   */
  WeightSetListener listener;
  // 弹出框
  Button positiveButton;   //确认按钮
  /**
   * monthLabel and nextButton are found before updateMonthLabel uses them, whereas minDate and
   * maxDate are only read later, when a month arrow is clicked.
   */
  private void initDatePicker() {
    LinearLayout datePickerView = (LinearLayout) findViewById(R.id.fl_date_picker_parent);
    datePicker = (HorizontalDatePicker) findViewById(R.id.hdpDatePicker);
    datePickerView.setVisibility(View.VISIBLE);
    datePicker.setVisibility(View.VISIBLE);
    
    prevButton = (ImageView) findViewById(R.id.btn_prev);
    nextButton = (ImageView) findViewById(R.id.btn_next);
    monthLabel = (TextView) findViewById(R.id.tv_month);
    
    // 点击上/下月
    prevButton.setOnClickListener(new PrevMonthListener(this));
    nextButton.setOnClickListener(new NextMonthListener(this));
    // 监听滚动左/右
    datePicker.setSelectedDateChangeListener(new DateChangeListener(this));
    // 刷新
    updateMonthLabel();
    // 设置最大/最小时间
    Calendar minCalendar = Calendar.getInstance();
    minCalendar.add(Calendar.YEAR, -2);
    minDate = minCalendar.getTime();
    Calendar maxCalendar = Calendar.getInstance();
    maxCalendar.add(Calendar.DATE, 4);
    maxDate = maxCalendar.getTime();
    datePicker.setDateRange(minDate, maxDate);
    // The picker's own maximum is now, narrower than the four-day maxDate handed to setDateRange.
    datePicker.setMaxDate(Calendar.getInstance().getTime());
    datePicker.setSelectedDate(selectedDate);
  }
  
  /**
   * Fills the field with the last input weight from preferences, then replaces it at once with the
   * stored weight for selectedDate via updateWeightText.
   */
  private void initWeightViews() {
    kgButton = (RelativeLayout) findViewById(R.id.rl_kg);
    kgLabel = (TextView) findViewById(R.id.tv_kg);
    lbButton = (RelativeLayout) findViewById(R.id.rl_lb);
    lbLabel = (TextView) findViewById(R.id.tv_lb);
    
    weightLayout = (TextInputLayout) findViewById(R.id.til_weight);
    weightInput = weightLayout.getEditText();
    confirmView = (TextView) findViewById(R.id.tv_confirm);

    double weight = Double.valueOf(
        AppPrefs.getLastInputWeight(appContext)
    );
    weightInput.setText(UnitConverter.formatDecimal(2, weight));
    
    updateWeightText();
    updateUnitButtons();

    kgButton.setOnClickListener(new KgUnitListener(this));
    lbButton.setOnClickListener(new LbUnitListener(this));

    confirmView.setOnClickListener(new ConfirmClickListener(this));

    // The watcher is added last, so the setText calls above do not trigger validation before the
    // dialog is shown.
    WeightTextWatcher tw = new WeightTextWatcher(this);
    weightInput.addTextChangedListener(tw);
  }
  
  private boolean initialized = true;
  
  /**
   * The month label format is the abbreviated month name, a comma and the four-digit year, in the
   * device locale.
   */
  private WeightSetDialog(Context context) {
    super(context);
    monthFormat =
        new SimpleDateFormat("MMM, yyyy",
            getContext().getResources().getConfiguration().locale);
    this.appContext = context;
  }

  /**
   * unit and defaultUnit start from the same preference; unit follows the toggle, while
   * defaultUnit keeps the value restored on cancel.
   */
  public WeightSetDialog(Context context, WeightSetListener listener2) {
    this(context);
    this.unit = AppPrefs.getWeightUnit(context);
    this.defaultUnit = AppPrefs.getWeightUnit(context);
    this.listener = listener2;  //设置监听器
    selectedDate = Calendar.getInstance().getTime();  //默认时间
  }
  
  /**
   * getCurrentFocus can be null when no view has focus; the catch swallows that and any other
   * failure.
   */
  final void hideKeyboard() {
    try {
      ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_IMPLICIT_ONLY);
    } catch (Exception e) {
    }
  }

  /**
   * 记录体重
   */
  final void submit() {
    String w = weightInput.getText().toString().trim();
    if (!w.equals("")) {
      // Text such as "72." or ".5" loses every dot and parses as 72 or 5.
      if (w.indexOf(".") != -1 && (w.endsWith(".") || w.startsWith("."))) {
        w = w.replace(".", "");//取消不合法的小数点
        if (w == "") {
          weightLayout.setError(getContext().getString(
              R.string.x_set_record_text));
          weightInput.requestFocus();
          return;
        }
      }
      double weight;
      try {
        weight = Double.valueOf(w); // 暂时的值
      } catch (Exception e) {
        weightLayout.setError(getContext().getString(
            R.string.x_set_record_text));
        weightInput.requestFocus();
        return;
      }
      // 验证是否合法 (in the unit shown, whose limits isOutOfRange applies)
      if (validateWeight(weight)) {
        // The range check uses the entered unit, and only the saved value is turned into kg, so
        // 220 lb is stored as about 99.79.
        if (isPoundUnit()) {
          weight = WeightUnits.lbToKg(weight);//lb单位时转换成kg
        }
        // On an out-of-range value the dialog stays open with the error set by validateWeight.
        dismiss();//验证通过,隐藏对话框
        // 将体重数据记录
        if (listener != null) {
          // The record is keyed to the start of the selected day, not to the current time.
          long time = DateUtils.getDayStart(selectedDate.getTime());
          listener.onWeightSaved(new UserStatusVo(0.0, weight, time));
        }
      }
    } else {
      Toast.makeText(getContext().getApplicationContext(),
          getContext().getString(R.string.tip_record_fail),
          Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Uses weightValue only while the field still holds the text from the last unit switch. In both
   * cases the result goes through unitToPounds with the current unit.
   */
  final double readWeight() {
    String w = weightInput.getText().toString().trim();
    if (this.lastText.compareTo(w) == 0) {
      return UnitConverter.unitToPounds(weightValue, unit);
    }
    return parseWeight(w);
  }
  
  /**
   * Unit code 0 is pounds and 1 is kilograms, as set by KgUnitListener.
   */
  final boolean isPoundUnit() {
    return unit == 0;//'lb'单位
  }

  /**
   * 解析并校验当前输入, 结果不保存
   */
  final void applyInput() {
    // Runs the same parse and range check as submit but shows no error; ConfirmClickListener and
    // PositiveClickListener call it first.
    String w = weightInput.getText().toString().trim();
    if (!w.equals("")) {
      if (w.indexOf(".") != -1 && (w.endsWith(".") || w.startsWith("."))) {
        w = w.replace(".", "");
        if (w == "") {
          return;
        }
      }
      double weight;
      try {
        weight = Double.valueOf(w);
      } catch (Exception e) {
        return;
      }
      if (isPoundUnit()) {
        WeightUnits.lbToKg(weight);
      }
      if (isOutOfRange(weight)) {
        return;
      }
    }

  }

  /**
   * 选中日期晚于今天时禁用右箭头，反之启用 <br>
   */
  final void updateMonthLabel() {
    String month = monthFormat.format(selectedDate);
    monthLabel.setText(month);
    // The next arrow is disabled only once the selection is later than now; on the current day it
    // stays enabled.
    if (selectedDate.after(Calendar.getInstance().getTime())) {
      nextButton.setEnabled(false);   //无效
    } else {
      nextButton.setEnabled(true);
    }
  }
  
  /**
   * 改变cell选中状态<br>
   */
  final void updateUnitButtons() {
    // Any unit other than 0 or 1 leaves both labels as they are.
    switch (unit) {
      case 1:
        kgLabel.setTextColor(Color.parseColor("#FFFFFF"));
        kgLabel.setBackgroundResource(R.drawable.ic_unit_btn_left_y);
        lbLabel.setTextColor(Color.parseColor("#979797"));
        lbLabel.setBackgroundResource(R.drawable.ic_unit_btn_right_n);
        break;
      case 0:
        lbLabel.setTextColor(Color.parseColor("#FFFFFF"));
        lbLabel.setBackgroundResource(R.drawable.ic_unit_btn_left_y);
        kgLabel.setTextColor(Color.parseColor("#979797"));
        kgLabel.setBackgroundResource(R.drawable.ic_unit_btn_right_n);
        break;
    }
  }
  
  /**
   * Only stores the date; the picker, label and weight read it during setup and are not updated by
   * this call.
   */
  public void setSelectedDate(Date date) {
    selectedDate = date;
  }

  /**
   * 校验体重, 并更新错误提示和确认按钮状态
   */
  boolean validateWeight(double weight) {
    // positiveButton is assigned in ShowListener, so this must not run before the dialog is shown.
    if (isOutOfRange(weight)) {
      weightLayout.setError(getContext().getString(
          R.string.x_set_record_text));
      weightInput.requestFocus();
      positiveButton.setEnabled(false);
      return false;
    } else {
      weightLayout.setError("");
      positiveButton.setEnabled(true);
      return true;
    }
  }

  /**
   * 体重是否超出范围
   */
  private boolean isOutOfRange(double weight) {
    // Both ends are inclusive: lb accepts 44.09 to 2200 and kg accepts 20 to 997.9, so 20.0 kg
    // passes and 19.9 kg fails.
    if (this.isPoundUnit()) {
      if (weight > 2200.0 || weight < 44.09)
      {
        return true;
      }
    } else {
      if (weight > 997.9 || weight < 20.0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Strips the localized lb and kg suffixes, treats blank or "." as 0, then passes the number
   * through unitToPounds with the current unit; if parsing fails it returns 0.
   */
  private double parseWeight(String weightStr) {
    double weight = 0;
    try {
      weightStr = weightStr.replace(
          appContext.getString(R.string.weight_lb),
          "").replace(appContext.getString(R.string.weight_kg), "");
      weightStr = weightStr.trim();
      if (weightStr.equals("") || weightStr.equals(".")) {
        weightStr = "0";
      }
      weight = Double.parseDouble(weightStr);
      weight = UnitConverter.unitToPounds(weight, this.unit);

    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return weight;
  }

  @Override
  void bindViews() {
    setButton(BUTTON_POSITIVE, getContext().getString(R.string.ok), new PositiveClickListener(this));
    setButton(BUTTON_NEGATIVE, getContext().getString(R.string.cancel),
        new NegativeClickListener(this));
    setOnShowListener(new ShowListener(this));
    setOnCancelListener(new CancelListener(this));//'退出',点击空白处
  }

  @Override
  void setupListeners() {
    // initWeightViews runs first and loads the weight for selectedDate; initDatePicker then hands
    // the same date to the picker.
    initWeightViews();
    initDatePicker();
  }

  @Override
  int getLayoutResId() {
    return R.layout.layout_x_set_record;
  }

  /**
   * Called by DateChangeListener after a new date is chosen; the setText calls fire
   * WeightTextWatcher, which revalidates the field.
   */
  public void refresh() {
    this.updateWeightText();
  }

  private void updateWeightText() {
    // The stored value is converted to kg only when kg is shown, so a stored 150 becomes about
    // 68.04.
    long date = DateUtils.getDayStart(selectedDate.getTime());
    double value = UserStatsDao.getWeightOnOrAfter(appContext, date);     //获取指定日期体重
    if (!isPoundUnit()) {
      value = WeightUnits.lbToKg(value);   //kg单位时换算
    }
    // The second setText wins, so the field shows the formatDecimal text.
    weightInput.setText(WeightFormatter.formatWeight("" + value));
    weightInput.setText(UnitConverter.formatDecimal(2, value));
  }

  public interface ConfirmListener {
    void onConfirm();
  }

  ConfirmListener confirmListener;

}
