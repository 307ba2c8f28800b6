/*
 * Base activity for screens that need media permission. requestMediaPermission goes straight to
 * the subclass's onMediaPermissionGranted without showing a request.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.base.BaseActivity;

import unnamed.PermissionHelper;
import unnamed.PrefUtil;

public abstract class MediaPermissionActivity extends BaseActivity {

    private PermissionHelper.PermissionCallback permissionCallback;

    public void requestMediaPermission(String rational, boolean required) {
        onMediaPermissionGranted();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // When a callback is registered, the first_time_ask_permission flag is cleared before the
        // result is forwarded to it.
        if (permissionCallback != null) {
            PrefUtil.putBoolean(this, "first_time_ask_permission", false);
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            throw null;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected abstract void onMediaPermissionGranted();
}
