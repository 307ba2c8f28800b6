/*
 * Replaces whatever fragment sits in a container view with a new one under a tag; commit() only
 * schedules the change, and any exception it throws is printed, not rethrown.
 */
package com.dralavia.abdominalexercise.utils;

import androidx.fragment.app.Fragment;

public class FragmentUtils {

    public static void replaceFragment(androidx.fragment.app.FragmentManager fragmentManager, int containerViewId, Fragment fragment, String tag) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerViewId, fragment, tag);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
