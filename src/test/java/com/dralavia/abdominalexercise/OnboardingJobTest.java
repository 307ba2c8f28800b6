/*
 * Checks that the new-user guide's pager holds four pages and that, once moved to the last page,
 * clicking the visible action button starts MainActivity and finishes the guide. The test moves
 * the pager to its last item, drains the main looper so that page's views exist, then finds the
 * button with a helper that scans the pager's attached children.
 */
package com.dralavia.abdominalexercise;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new user's guide has four pages; the done button of the last one opens the main screen
 * and closes the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {
    @Test
    public void lastPageOpensMain() {
        NewUserActivity activity = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Idling the main looper lets the pager create and attach the views for item 3 before the
        // helper looks for the button.
        shadowOf(Looper.getMainLooper()).idle();

        View done = visibleDoneButton(pager);
        assertNotNull("no done button on the last page", done);
        done.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the button from the first attached page whose btn_action view is VISIBLE, or null if
     * none is. A pager can keep neighbouring pages attached, so the helper checks visibility and
     * not just whether a page has the button.
     */
    private static View visibleDoneButton(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_action);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }
}
