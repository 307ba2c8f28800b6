/*
 * Finish callback given to the guide pager adapter. When the guide finishes, it calls the
 * fragment's goToMain, which opens the main screen.
 */
package com.dralavia.abdominalexercise.frag;

/**
 * 引导结束时进入主页
 */
class GuideFinishListener implements NewUserGuideFragment.GuideFinishCallback {

    final NewUserGuideFragment fragment;

    GuideFinishListener(NewUserGuideFragment newUserGuideFragment) {
        this.fragment = newUserGuideFragment;
    }

    @Override
    public void onFinish() {
        //去主页
        this.fragment.goToMain();
    }

}
