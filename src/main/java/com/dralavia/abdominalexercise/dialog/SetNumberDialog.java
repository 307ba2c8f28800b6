/*
 * A stepper dialog for choosing an integer. setData supplies the title, unit, bounds and starting
 * number, and setListener supplies the callback. Both must be called before the view is created,
 * because setupViews copies title, number and unit into the views only once. The subtract, add,
 * cancel and set buttons each get a listener object holding this dialog. numberView, minValue,
 * maxValue, number and listener are package-private, so classes in this package can read and
 * change them.
 */
package com.dralavia.abdominalexercise.dialog;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.utils.FontManager;

public class SetNumberDialog extends DialogFragment {
    private TextView titleView;
    TextView numberView;
    private TextView unitView;
    private TextView cancelButton;
    private TextView setButton;
    private ImageButton subButton;
    private ImageButton addButton;
    private Activity activity;
    private String title;
    private String unit;
    int minValue;
    int maxValue;
    int number;
    NumberSetListener listener;

    /**
     * Callback that receives the chosen integer.
     */
    public interface NumberSetListener {
        void onNumberSet(int value);
    }

    /**
     * Values are only stored here. They reach the views in setupViews, so a later call shows
     * nothing until the view is rebuilt.
     */
    public void setData(String title, String unit, int minValue, int maxValue, int number) {
        this.title = title;
        this.unit = unit;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.number = number;
    }

    public void setListener(NumberSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent means the dialog window, not a container, hosts the inflated root.
        View rootView = inflater.inflate(R.layout.dialog_set_number, null);
        bindViews(rootView);
        prepare();
        setupViews();
        // requestFeature has to run before the dialog sets its content, which happens after
        // onCreateView returns.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.title);
        numberView = (TextView) rootView.findViewById(R.id.number);
        unitView = (TextView) rootView.findViewById(R.id.unit);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        setButton = (TextView) rootView.findViewById(R.id.btn_set);
        subButton = (ImageButton) rootView.findViewById(R.id.btn_sub);
        addButton = (ImageButton) rootView.findViewById(R.id.btn_add);
    }

    private void prepare() {
    }

    private void setupViews() {
        // Same language rule as the rating dialog: pl, uk, tr, el, hr and sr keep system fonts.
        // Otherwise the number gets FontManager's number typeface and every other text gets the
        // default one.
        String language = getResources().getConfiguration().locale.getLanguage();
        if (!(language.equals("pl") || language.equals("uk") || language.equals("tr") || language.equals("el")
                || language.equals("hr") || language.equals("sr"))) {
            titleView.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            numberView.setTypeface(FontManager.getInstance().getNumberTypeface(activity));
            unitView.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            cancelButton.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
            setButton.setTypeface(FontManager.getInstance().getDefaultTypeface(activity));
        }
        titleView.setText(title);
        // Appending "" turns the int into its decimal text, so 12 becomes "12".
        numberView.setText(number + "");
        unitView.setText(unit);
        // Each listener gets this dialog, giving it access to number, the bounds, numberView and
        // listener.
        subButton.setOnClickListener(new SubtractClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        setButton.setOnClickListener(new SetClickListener(this));
    }

    /**
     * An exception from dismiss is printed and not passed to the caller.
     */
    final void dismissDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
