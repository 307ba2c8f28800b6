/*
 * Workout tab item that holds a single weight value and has type 0, which equals
 * WorkOutTabItemType.ITEM_TYPE_WEIGHT.
 */
package com.dralavia.abdominalexercise.model;

public class WeightWorkOutTabItem extends BaseWorkOutTabItem {

    double mWeightLB = 0;

    /**
     * Uses the no-argument base constructor, so the image is -1 and the texts are empty. The
     * weight is stored as given, without conversion.
     */
    public WeightWorkOutTabItem(final double weight) {
        super();
        setWeight(weight);
    }

    public double getWeight() {
        return mWeightLB;
    }

    public void setWeight(double weightLB) {
        mWeightLB = weightLB;
    }


    @Override
    public int getItemType() {
        return 0;
    }
}
