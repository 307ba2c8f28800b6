/*
 * Click handler that switches a RadioGroupHolder's weight display to unit 0, converting and
 * reformatting the current value, and logs the choice.
 */
package unnamed;

import android.view.View;

import com.dralavia.abdominalexercise.utils.UnitConverter;

class LbUnitClickListener implements View.OnClickListener {
    final RadioGroupHolder holder;

    LbUnitClickListener(RadioGroupHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        // Conversion and refresh happen only when the unit actually changes, but the analytics
        // event and tracker log below run on every click.
        if(holder.weightUnit != 0)
        {
            // The input is read before weightUnit is overwritten, then converted and shown with
            // two decimals followed by the unit label.
            double weight = holder.getInputWeight();
            holder.weightUnit = 0;
            holder.weightValue = UnitConverter.poundsToUnit(weight, holder.weightUnit);
            String text = UnitConverter.formatDecimal(2, holder.weightValue);
            text = (new StringBuilder()).append(text).append(" ").append(holder.getWeightUnitText(holder.weightUnit)).toString();
            holder.weightTextView.setText(text);
            holder.weightDisplay = text;
            holder.onUnitChanged();
            holder.refreshViews();
        }
        Analytics.sendEvent(holder.context, holder.getScreenName(), "\u4F53\u91CD\u5355\u4F4D\u5207\u6362", "LB");
        EventTracker.getInstance().log((new StringBuilder()).append(holder.getScreenName()).append("-\u4F53\u91CD\u5355\u4F4D\u5207\u6362-LB").toString());
    }
}
