package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.WeightWorkOutTabItem;
import com.dralavia.abdominalexercise.utils.UnitConverter;

/**
 * The weight card of the home tab: the latest weight in the chosen unit; a tap goes to the weight
 * tab.
 */
public class WeightTabItemHolder extends RecyclerView.ViewHolder {
    public interface Callback {
        void onWeightClick();
    }

    private final TextView weightText;

    public WeightTabItemHolder(View itemView, final Callback callback) {
        super(itemView);
        weightText = itemView.findViewById(R.id.weight_tab_value);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onWeightClick();
            }
        });
    }

    /**
     * The weight is stored in lb; unit 1 shows it in kg, as the weight tab does.
     */
    public void bind(WeightWorkOutTabItem item) {
        if (item.getWeight() <= 0) {
            weightText.setText(R.string.weight_tab_empty);
            return;
        }
        int unit = AppPrefs.getWeightUnit(itemView.getContext());
        double value = UnitConverter.poundsToUnit(item.getWeight(), unit);
        weightText.setText(UnitConverter.formatDecimal(1, value) + " "
                + itemView.getContext().getString(unit == 0 ? R.string.chart_unit_lbs : R.string.chart_unit_kg));
    }
}
