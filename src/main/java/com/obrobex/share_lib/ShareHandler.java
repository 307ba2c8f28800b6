package com.obrobex.share_lib;

import android.os.Handler;
import android.os.Message;

/** Message 0: a new background is in ShareState; BgView rebuilds its matrix and both layers redraw. */
class ShareHandler extends Handler {
    final ShareActivity activity;

    ShareHandler(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.bgView.resetMatrix();
            activity.bgView.invalidate();
            activity.textLayout.invalidate();
        }
    }
}
