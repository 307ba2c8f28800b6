/*
 * Groups a permission checker with a callback type: from wraps an activity in a
 * PermissionRequester, and its hasPermission asks ContextCompat whether a single permission is
 * granted.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionHelper {

    public static class PermissionCallback {
        private static final String TAG = PermissionRequester.class.getSimpleName();

        public void onRequestPermissionsResult(
                int requestCode,
                final String permissions[],
                final int[] grantResults
        ) {
            throw null;
        }
    }


    public static class PermissionRequester {

        /**
         * Set by the constructor; hasPermission uses it in preference to fragment.
         */
        private AppCompatActivity activity;

        private Fragment fragment;

        PermissionRequester(AppCompatActivity activity) {
            this.activity = activity;
        }

        /**
         * Checks against the activity when one is held, otherwise against the fragment's context;
         * it returns true only for PERMISSION_GRANTED, so any denied state gives false.
         */
        public boolean hasPermission(final String permission) {
            int permissionState;
            if (activity != null) {
                permissionState = ContextCompat.checkSelfPermission(activity, permission);
            } else {
                permissionState = ContextCompat.checkSelfPermission(fragment.getContext(), permission);
            }
            return permissionState == PackageManager.PERMISSION_GRANTED;
        }

    }

    public static PermissionRequester from(AppCompatActivity activity) {
        return new PermissionRequester(activity);
    }


}
