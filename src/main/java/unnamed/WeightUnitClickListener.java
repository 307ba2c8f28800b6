package unnamed;

import android.view.View;

import com.dralavia.abdominalexercise.utils.UnitConverter;

 class WeightUnitClickListener
implements android.view.View.OnClickListener
{

    WeightUnitClickListener(RadioGroupHolder radiogroupholder)
    {
        activity = radiogroupholder;
    }

	@Override
	public void onClick(View view)
    {
		String s;
        // Conversion runs only when changing from another unit. Clicking again while already on
        // unit 1 just logs the events.
        if(activity.weightUnit != 1)
        {
            // The value is read before weightUnit changes, so it is converted from the previous
            // unit.
            double d = activity.getInputWeight();
			activity.weightUnit = 1;
			activity.weightValue = UnitConverter.poundsToUnit(d, activity.weightUnit);
			s = UnitConverter.formatDecimal(2, activity.weightValue) + " " + activity.getWeightUnitText(activity.weightUnit);
			activity.weightTextView.setText(s);
			activity.weightDisplay = s;
			activity.onUnitChanged();
			activity.refreshViews();
        }
        // Both events are logged on every click, whether or not the unit changed.
        Analytics.logEvent(activity.context, activity.getScreenName(), "\u4F53\u91CD\u5355\u4F4D\u5207\u6362", "KG");
        EventTracker.getInstance().log(activity.getScreenName() + "-\u4F53\u91CD\u5355\u4F4D\u5207\u6362-" + "KG");
    }

    final RadioGroupHolder activity;
}
