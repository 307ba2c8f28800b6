/*
 * Switches the fragment to vertical buttons just before the next draw, then unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;

class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener {
	final BaseResultFragment fragment;

	PreDrawOnceListener(BaseResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		fragment.switchToVerticalButtons();
		fragment.saveButton.getViewTreeObserver().removeOnPreDrawListener(this);
		// Returning false cancels the current draw pass.
		return false;
	}
}
