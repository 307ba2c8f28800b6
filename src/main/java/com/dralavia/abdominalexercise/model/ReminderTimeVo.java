/*
 * Hour and minute pair plus a selected flag, formatted as display text in either 24-hour or AM/PM
 * style.
 */
package com.dralavia.abdominalexercise.model;

import java.util.Locale;

public class ReminderTimeVo {
    public int hour;
    public int min;
    public boolean selected = false;

    public ReminderTimeVo(int hour, int min) {
        this.hour = hour;
        this.min = min;
    }

    public ReminderTimeVo(int hour, int min, boolean selected) {
        this.hour = hour;
        this.min = min;
        this.selected = selected;
    }


    public ReminderTimeVo() {

    }

    /**
     * The 24-hour form does not pad the hour: hour 9, min 5 gives "9:05".
     */
    public String getText(boolean is24Hour) {
        String hourText;
        if(is24Hour) {
            hourText = hour + ":" + String.format(Locale.ENGLISH, "%02d", min);
        } else {
            hourText = formatHours(hour, min);
        }
        return hourText;
    }

    /**
     * Works on the local copies of the hour and minute. Example: 13:05 gives "1:05 PM", 12:30
     * gives "12:30 PM" and 0:15 gives "0:15 AM", because hours below 12 are printed unchanged.
     */
    private String formatHours(int hour, int minute) {
        StringBuilder time = new StringBuilder();
        boolean amOrPm = false;
        if(hour >= 12) {
            amOrPm = true;
            // Noon stays 12 instead of becoming 0.
            if (hour != 12) {
                hour = hour - 12;
            }
        }
        time.append(hour);
        time.append(":");
        String minStr = String.format(Locale.ENGLISH, "%02d", minute);
        time.append(minStr);
        if (amOrPm) {
            time.append(" PM");
        } else {
            time.append(" AM");
        }
        return time.toString();
    }
}
