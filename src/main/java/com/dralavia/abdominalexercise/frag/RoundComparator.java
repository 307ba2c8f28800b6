/*
 * Orders rounds newest first: by start descending, then by end descending on ties. Example: starts
 * 5 and 9 put 9 first, and equal starts with ends 7 and 3 put 7 first.
 */
package com.dralavia.abdominalexercise.frag;

import com.dralavia.abdominalexercise.model.Round;

import java.util.Comparator;

class RoundComparator implements Comparator<Round> {
    final CalendarFragment owner;

    RoundComparator(CalendarFragment frag) {
        this.owner = frag;
    }

    @Override
    public int compare(Round lhs, Round rhs) {
        if (lhs.start > rhs.start) {
            return -1;
        } else if (lhs.start < rhs.start) {
            return 1;
        } else {
            if (lhs.end > rhs.end) {
                return -1;
            } else if (lhs.end < rhs.end) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
