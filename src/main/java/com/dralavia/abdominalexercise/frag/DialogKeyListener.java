package com.dralavia.abdominalexercise.frag;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back in the tips dialog goes one page back; on the first page it leaves for the main screen.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final NewuserDialogFragment fragment;

    DialogKeyListener(NewuserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN
                || fragment.viewPager == null || fragment.viewPager.getAdapter() == null) {
            return false;
        }
        int page = fragment.viewPager.getCurrentItem();
        if (page == 0) {
            fragment.startMainActivity();
            return false;
        }
        fragment.viewPager.setCurrentItem(page - 1);
        return true;
    }
}
