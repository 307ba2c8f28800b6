/*
 * Back-key handler for the guide dialog. It steps the pager back one page, or leaves the guide for
 * the main screen when on the first page.
 */
package com.dralavia.abdominalexercise.frag;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 引导对话框的返回键处理：返回上一页，第一页时进入主页
 */
class GuideKeyListener implements DialogInterface.OnKeyListener {
    final NewUserGuideFragment fragment;

    GuideKeyListener(NewUserGuideFragment newUserGuideFragment) {
        this.fragment = newUserGuideFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only back key down events are handled, and only once the pager has an adapter. Anything
        // else is not consumed.
        if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN || this.fragment.pager == null || this.fragment.pager.getAdapter() == null) {
            return false;
        }
        // Pages 1 to 3 move back one page and consume the key. Page 0 calls goToMain but returns
        // false, so the key is not consumed. Other positions are ignored.
        switch (this.fragment.pager.getCurrentItem()) {
            case 0:
                this.fragment.goToMain();
                return false;
            case 1:
                this.fragment.pager.setCurrentItem(0);
                return true;
            case 2:
                this.fragment.pager.setCurrentItem(1);
                return true;
            case 3:
                this.fragment.pager.setCurrentItem(2);
                return true;
            default:
                return false;
        }
    }
}
