package com.dralavia.abdominalexercise.frag;

/**
 * The last tip page's start button: leaves the tips for the main screen.
 */
class NewUserFinishListener implements NewuserDialogFragment.OnNewUserFinishListener {
    final NewuserDialogFragment fragment;

    NewUserFinishListener(NewuserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.startMainActivity();
    }
}
