/*
 * Sets the holder's weight unit to 1 when another unit is chosen: it converts the entered weight,
 * shows and stores it to two decimals with the unit's name, then lets the holder react and redraw;
 * every tap is logged as "KG".
 */
package unnamed;

import android.view.View;

import com.dralavia.abdominalexercise.utils.UnitConverter;

 class KgUnitClickListener
implements android.view.View.OnClickListener
{

    KgUnitClickListener(RadioGroupHolder radiogroupholder)
    {
        holder = radiogroupholder;
    }

	@Override
	public void onClick(View view)
    {
		String s;
        // A tap on the unit already chosen skips the conversion but is still logged.
        if(holder.weightUnit != 1)
        {
            double d = holder.getInputWeight();
			holder.weightUnit = 1;
			holder.weightValue = UnitConverter.poundsToUnit(d, holder.weightUnit);
			s = UnitConverter.formatDecimal(2, holder.weightValue) + " " + holder.getWeightUnitText(holder.weightUnit);
			holder.weightTextView.setText(s);
			holder.weightDisplay = s;
			holder.onUnitChanged();
			holder.refreshViews();
        }
        Analytics.logEvent(holder.context, holder.getScreenName(), "\u4F53\u91CD\u5355\u4F4D\u5207\u6362", "KG");
        EventTracker.getInstance().log(holder.getScreenName() + "-\u4F53\u91CD\u5355\u4F4D\u5207\u6362-" + "KG");
    }

    final RadioGroupHolder holder;
}
