/*
 * Adds to NestedScrollingChild a stopNestedScroll variant that takes a scroll type.
 */
package unnamed;

import androidx.core.view.NestedScrollingChild;

public interface NestedScrollStopper extends NestedScrollingChild {
    void stopNestedScroll(int type);
}
