/*
 * Forwards a click to the owning StatusFragment's guide-finish callback by calling onFinish, and
 * does nothing when no callback is set.
 */
package com.dralavia.abdominalexercise.frag;

import android.view.View;

class ActionButtonListener implements View.OnClickListener {
    final StatusFragment owner;

    ActionButtonListener(StatusFragment frag) {
        this.owner = frag;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onFinish();
        }
    }
}
