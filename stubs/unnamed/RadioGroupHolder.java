// Stand-in for the result input form of the maker's resultpage library (com.zj.ui.resultpage, not served): feel level, weight and height with units, gender and birthday, the Google Fit row, Next.
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dralavia.abdominalexercise.utils.UnitConverter;
import com.zj.ui.resultpage.R;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Weight is kept in pounds and shown in weightUnit (0 lb, 1 kg); height is kept in centimetres and
 * shown in heightUnit (0 cm, 3 in). Subclasses load and store the values through the hooks.
 */
public abstract class RadioGroupHolder extends BaseFragment {
    public Activity activity;
    protected Context context;

    protected RadioGroup feelRadioGroup;
    int lastCheckedId = -1;

    protected TextView weightTextView;
    String weightDisplay = "";
    double weightValue;
    protected EditText heightEdit;
    private RadioButton kgButton;
    private RadioButton lbButton;
    private RadioButton cmButton;
    private RadioButton inButton;
    protected RadioGroup genderGroup;
    protected TextView birthdayText;

    protected View adLayout;
    protected View googleFitLayout;
    public SwitchCompat googleFitSwitch;
    protected View nextButton;
    protected View skipButton;

    protected int weightUnit;
    protected int heightUnit;
    protected float lastWeight;
    protected float lastHeight;
    protected int gender = 1;
    protected long birthDate;

    protected long exerciseSeconds;
    protected int exerciseCount;
    protected int roundCount;

    protected abstract void initData();

    protected abstract void initAdView();

    protected abstract void initGoogleFitView();

    protected abstract void initExtraViews();

    protected abstract String getScreenName();

    protected abstract String getEventPrefix();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        View root = inflater.inflate(R.layout.rp_fragment_result_input, container, false);
        feelRadioGroup = root.findViewById(R.id.rp_feel_group);
        weightTextView = root.findViewById(R.id.rp_weight_edit);
        heightEdit = root.findViewById(R.id.rp_height_edit);
        kgButton = root.findViewById(R.id.rp_unit_kg);
        lbButton = root.findViewById(R.id.rp_unit_lb);
        cmButton = root.findViewById(R.id.rp_unit_cm);
        inButton = root.findViewById(R.id.rp_unit_in);
        genderGroup = root.findViewById(R.id.rp_gender_group);
        birthdayText = root.findViewById(R.id.rp_birthday_tv);
        adLayout = root.findViewById(R.id.rp_ad_layout);
        googleFitLayout = root.findViewById(R.id.rp_google_fit_layout);
        googleFitSwitch = root.findViewById(R.id.rp_google_fit_switch);
        nextButton = root.findViewById(R.id.rp_next_btn);
        skipButton = root.findViewById(R.id.rp_skip_btn);

        weightValue = UnitConverter.poundsToUnit(lastWeight, weightUnit);
        weightDisplay = lastWeight > 0 ? UnitConverter.formatDecimal(2, weightValue) + " " + getWeightUnitText(weightUnit) : "";
        weightTextView.setText(weightDisplay);
        showHeight(lastHeight);
        genderGroup.check(gender == 0 ? R.id.rp_female : R.id.rp_male);
        showBirthday();
        refreshViews();

        initAdView();
        initGoogleFitView();
        initExtraViews();
        initListeners();
        return root;
    }

    protected void initListeners() {
        View.OnClickListener feelListener = new RadioCheckListener(this);
        for (int i = 0; i < feelRadioGroup.getChildCount(); i++) {
            feelRadioGroup.getChildAt(i).setOnClickListener(feelListener);
        }
        kgButton.setOnClickListener(new KgUnitClickListener(this));
        lbButton.setOnClickListener(new LbUnitClickListener(this));
        cmButton.setOnClickListener(new HeightUnitClickListener(0));
        inButton.setOnClickListener(new HeightUnitClickListener(3));
        InputDoneListener inputDoneListener = new InputDoneListener();
        weightTextView.setOnFocusChangeListener(inputDoneListener);
        heightEdit.setOnFocusChangeListener(inputDoneListener);
        genderGroup.setOnCheckedChangeListener(new GenderChangeListener());
        birthdayText.setOnClickListener(new BirthdayClickListener());
    }

    /** The weight typed or shown, in pounds; empty or unreadable text gives 0. */
    protected double getInputWeight() {
        String text = weightTextView.getText().toString()
                .replace(getWeightUnitText(0), "").replace(getWeightUnitText(1), "").trim();
        return UnitConverter.unitToPounds(parse(text), weightUnit);
    }

    /** The height typed, in centimetres; empty or unreadable text gives 0. */
    protected double getInputHeight() {
        double value = parse(heightEdit.getText().toString().trim());
        return heightUnit == 0 ? value : value * 2.54;
    }

    private double parse(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showHeight(double cm) {
        heightEdit.setText(cm > 0 ? UnitConverter.formatDecimal(1, UnitConverter.centimetresToUnit(cm, heightUnit)) : "");
    }

    private void showBirthday() {
        birthdayText.setText(birthDate > 0 ? DateFormat.getDateInstance().format(birthDate) : getString(R.string.rp_birthday));
    }

    String getWeightUnitText(int unit) {
        return context.getString(unit == 1 ? R.string.rp_kg : R.string.rp_lb);
    }

    /** The level of the checked feel button (0 to 4), or -1 when none is checked. */
    protected int getFeelLevel(int checkedId) {
        for (int i = 0; i < feelRadioGroup.getChildCount(); i++) {
            if (feelRadioGroup.getChildAt(i).getId() == checkedId) {
                return i;
            }
        }
        return -1;
    }

    /** Called after the weight unit buttons changed weightUnit. */
    void onUnitChanged() {
        onWeightUnitChanged(weightUnit);
    }

    /** Shows the current units on the unit buttons. */
    void refreshViews() {
        kgButton.setChecked(weightUnit == 1);
        lbButton.setChecked(weightUnit != 1);
        cmButton.setChecked(heightUnit == 0);
        inButton.setChecked(heightUnit != 0);
    }

    public void onWeightUnitChanged(int unit) {
    }

    public void onHeightUnitChanged(int unit) {
    }

    public void onWeightHeightChanged(double weight, double height) {
        if (weight > 0) {
            lastWeight = (float) weight;
        }
        if (height > 0) {
            lastHeight = (float) height;
        }
    }

    public void onGenderBirthdayChanged(int gender, long birthDay) {
        this.gender = gender;
        this.birthDate = birthDay;
        new Handler().post(new ResultFragmentNotifier(this));
    }

    private class HeightUnitClickListener implements View.OnClickListener {
        private final int unit;

        HeightUnitClickListener(int unit) {
            this.unit = unit;
        }

        @Override
        public void onClick(View view) {
            if (heightUnit != unit) {
                double cm = getInputHeight();
                heightUnit = unit;
                showHeight(cm);
                onHeightUnitChanged(unit);
            }
            refreshViews();
        }
    }

    private class InputDoneListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                onWeightHeightChanged(getInputWeight(), getInputHeight());
            }
        }
    }

    private class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            onGenderBirthdayChanged(checkedId == R.id.rp_female ? 0 : 1, birthDate);
        }
    }

    private class BirthdayClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
        @Override
        public void onClick(View view) {
            Calendar calendar = Calendar.getInstance();
            if (birthDate > 0) {
                calendar.setTimeInMillis(birthDate);
            } else {
                calendar.set(1990, Calendar.JANUARY, 1);
            }
            new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, dayOfMonth);
            birthDate = calendar.getTimeInMillis();
            showBirthday();
            onGenderBirthdayChanged(gender, birthDate);
        }
    }
}
