/*
 * Toggles reminder times in a shared list whose last entry is an exclusive option, keeping the
 * owner's selectedCount in step.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dralavia.abdominalexercise.model.ReminderTimeVo;

class ReminderTimeClickListener implements AdapterView.OnItemClickListener {
	final ReminderTimeSelector owner;
	final BaseListAdapter adapter;

	ReminderTimeClickListener(ReminderTimeSelector owner, BaseListAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final ReminderTimeVo item = (ReminderTimeVo) ReminderTimeSelector.times.get(position);
		// Tapping the last entry selects it and passes control to the owner; the other entries are
		// not cleared here.
		if (position == ReminderTimeSelector.times.size() - 1) {
			item.selected = true;
			owner.onItemSelected(position);
		} else {
			item.selected = !item.selected;
			if (item.selected) {
				owner.selectedCount++;
			} else {
				owner.selectedCount--;
			}
			((ReminderTimeVo) ReminderTimeSelector.times.get(ReminderTimeSelector.times.size() - 1)).selected = (owner.selectedCount > 0 ? false : true);
		}
		adapter.notifyDataSetChanged();
	}
}
