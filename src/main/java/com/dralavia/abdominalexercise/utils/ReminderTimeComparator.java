/*
 * Orders reminders by hour, then minute, returning 1 when the first is later and -1 in every other
 * case.
 */
package com.dralavia.abdominalexercise.utils;

import com.dralavia.abdominalexercise.model.ReminderItem;

import java.util.Comparator;

public class ReminderTimeComparator implements Comparator<ReminderItem> {

	@Override
	public int compare(ReminderItem reminderItem1, ReminderItem reminderItem2) {
		if (reminderItem1.hour > reminderItem2.hour) {
			return 1;
		} else if (reminderItem1.hour == reminderItem2.hour) {
			if (reminderItem1.minute > reminderItem2.minute) {
				return 1;
			}
		}
		return -1;
	}

}
