package unnamed;

import android.view.View;

class WeightUnitClickListener2 implements View.OnClickListener {
    final RadioGroupHolder holder;

    WeightUnitClickListener2(RadioGroupHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        // When weightUnit is already 0 nothing is converted, so repeated clicks leave the value
        // unchanged.
        if(holder.weightUnit != 0)
        {
            // The weight is taken while the old unit is still set.
            double weight = RadioGroupHolder.access$1700(holder);
            holder.weightUnit = 0;
            holder.weightValue = UnitConverter.convertWeight(weight, holder.weightUnit);
            String text = UnitConverter.format(2, holder.weightValue);
            text = (new StringBuilder()).append(text).append(" ").append(RadioGroupHolder.access$2400(holder, holder.weightUnit)).toString();
            holder.weightView.setText(text);
            holder.weightText = text;
            holder.updateUnitViews();
            holder.updateResult();
        }
        // This is logged on every click, even when no conversion ran.
        Analytics.sendEvent(holder.context, holder.getPageName(), "\u4F53\u91CD\u5355\u4F4D\u5207\u6362", "LB");
        EventTracker.getInstance().log((new StringBuilder()).append(holder.getPageName()).append("-\u4F53\u91CD\u5355\u4F4D\u5207\u6362-LB").toString());
    }
}
