package com.dralavia.abdominalexercise.frag;

import android.content.Intent;
import android.view.View;

/**
 * Skip on the rest screen: ends the rest at once by sending command 16 to CountDownService.
 */
class SkipClickListener implements View.OnClickListener {
    final RestFragment owner;

    SkipClickListener(RestFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.isAdded()) {
            owner.stopped = true;
            Intent intent = new Intent("com.pupularapp.abdpminalexercise.countdownservice.receiver");
            intent.putExtra("command", 16);
            owner.getActivity().sendBroadcast(intent);
        }
    }
}
