/*
 * A dialog fragment that edits weight and height together: setup supplies the starting values,
 * units and listener, onCreateDialog fills the fields from them, and the unit buttons convert
 * whatever is typed into the newly chosen unit. Values are always read back through readWeight and
 * readHeight, so the positive button hands the listener the stored weight and centimetres whatever
 * units are displayed. Unit changes are reported as they happen, and every dismissal, including
 * Cancel, reaches onDialogDismissed.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.utils.UnitConverter;

/**
 * Asks for weight (kg or lb) and height (cm or ft/in). Weight comes in and goes out in the stored
 * unit (pounds), height in centimetres; unit codes are 1 kg / 0 lb and 0 cm / 3 ft-in.
 */
public class InputWeightHeightDialog extends DialogFragment {

    public interface InputListener {
        void onWeightUnitChanged(int unit);

        void onHeightUnitChanged(int unit);

        void onWeightHeightSaved(double weight, double height);

        void onDialogDismissed();
    }

    private int weightUnit;
    private double weight;
    private int heightUnit;
    private double height;
    private InputListener listener;
    private String message;
    private int selectedIndex;

    private EditText weightInput;
    private EditText cmInput;
    private EditText feetInput;
    private EditText inchInput;
    private View feetInchRow;
    private TextView kgButton;
    private TextView lbButton;
    private TextView cmButton;
    private TextView feetInchButton;

    /**
     * Must be called before the dialog is created, since onCreateDialog builds the fields from
     * these values; listener may be null, and every callback checks for that.
     */
    public void setup(int weightUnit, double weight, int heightUnit, double height, InputListener listener, String message) {
        this.weightUnit = weightUnit;
        this.weight = weight;
        this.heightUnit = heightUnit;
        this.height = height;
        this.listener = listener;
        this.message = message;
    }

    /**
     * 0 puts the cursor in the weight field, 1 in the height field.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_weight_height, null);
        TextView messageText = view.findViewById(R.id.tv_input_message);
        weightInput = view.findViewById(R.id.et_input_weight);
        cmInput = view.findViewById(R.id.et_input_cm);
        feetInput = view.findViewById(R.id.et_input_ft);
        inchInput = view.findViewById(R.id.et_input_in);
        feetInchRow = view.findViewById(R.id.ll_input_ft_in);
        kgButton = view.findViewById(R.id.tv_input_kg);
        lbButton = view.findViewById(R.id.tv_input_lb);
        cmButton = view.findViewById(R.id.tv_input_cm);
        feetInchButton = view.findViewById(R.id.tv_input_ft_in);

        messageText.setText(message);
        // A null or empty message hides the text view, so no blank space is left above the fields.
        messageText.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        showWeight(weight);
        showHeight(height);
        kgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeWeightUnit(1);
            }
        });
        lbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeWeightUnit(0);
            }
        });
        cmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeHeightUnit(0);
            }
        });
        feetInchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeHeightUnit(3);
            }
        });
        // In feet and inches the cursor goes to the feet field, because the centimetre field is
        // hidden in that unit.
        if (selectedIndex == 1) {
            (heightUnit == 3 ? feetInput : cmInput).requestFocus();
        } else {
            weightInput.requestFocus();
        }

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Both values are read at the moment of the click in the stored units,
                            // whatever units are showing; blank fields arrive as 0.
                            listener.onWeightHeightSaved(readWeight(), readHeight());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on OK and Cancel alike, so the listener hears the dismissal in both cases.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }

    private void changeWeightUnit(int unit) {
        // Clicking the unit that is already selected does nothing and sends no callback.
        if (unit == weightUnit) {
            return;
        }
        // The field is read while the old unit is still set, so the typed value is converted from
        // that unit to the stored one and then shown again in the new unit.
        double stored = readWeight();
        weightUnit = unit;
        showWeight(stored);
        if (listener != null) {
            listener.onWeightUnitChanged(unit);
        }
    }

    private void changeHeightUnit(int unit) {
        if (unit == heightUnit) {
            return;
        }
        // Height is read in centimetres under the old unit before the switch, so the same height
        // reappears in the other form.
        double cm = readHeight();
        heightUnit = unit;
        showHeight(cm);
        if (listener != null) {
            listener.onHeightUnitChanged(unit);
        }
    }

    private void showWeight(double stored) {
        // Zero or negative values leave the field empty instead of showing 0.
        weightInput.setText(stored > 0 ? UnitConverter.formatDecimal(2, UnitConverter.poundsToUnit(stored, weightUnit)) : "");
        markUnit(kgButton, weightUnit == 1);
        markUnit(lbButton, weightUnit == 0);
    }

    private void showHeight(double cm) {
        boolean feetInch = heightUnit == 3;
        cmInput.setVisibility(feetInch ? View.GONE : View.VISIBLE);
        feetInchRow.setVisibility(feetInch ? View.VISIBLE : View.GONE);
        if (feetInch) {
            // The centimetres are converted for unit 3 and split into whole feet and remaining
            // inches by UnitConverter; the split is computed even when cm is 0, but the fields
            // stay empty then.
            Pair<Integer, Double> feetAndInches = UnitConverter.toFeetAndInches(UnitConverter.centimetresToUnit(cm, heightUnit));
            feetInput.setText(cm > 0 ? String.valueOf(feetAndInches.first) : "");
            inchInput.setText(cm > 0 ? String.valueOf(feetAndInches.second) : "");
        } else {
            cmInput.setText(cm > 0 ? UnitConverter.formatDecimal(1, cm) : "");
        }
        markUnit(cmButton, !feetInch);
        markUnit(feetInchButton, feetInch);
    }

    private void markUnit(TextView button, boolean selected) {
        button.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#979797"));
        // Both buttons of a pair share these two backgrounds, chosen only by whether the button is
        // selected.
        button.setBackgroundResource(selected ? R.drawable.ic_unit_btn_left_y : R.drawable.ic_unit_btn_right_n);
    }

    /**
     * The weight field in the stored unit; blank or unreadable text gives 0.
     */
    double readWeight() {
        return UnitConverter.unitToPounds(parse(weightInput), weightUnit);
    }

    /**
     * The height fields in centimetres; blank or unreadable text gives 0.
     */
    double readHeight() {
        if (heightUnit == 3) {
            // Example: 5 ft and 10 in give (60 + 10) × 2.54 = 177.8 cm; either field may hold a
            // fraction, since both are parsed as decimals.
            return (parse(feetInput) * 12 + parse(inchInput)) * 2.54;
        }
        return parse(cmInput);
    }

    private static double parse(EditText input) {
        try {
            // Trimming lets " 70 " parse as 70; an empty or non-numeric field throws and so
            // becomes 0 here.
            return Double.parseDouble(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
