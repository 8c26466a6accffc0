package com.ixdeza.phonelog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Test data: dates for the start's entries, relative to the current billing cycle of day 1. */
final class Entries {
    /** The given hour after the start of the cycle that is the given number of cycles back */
    static String at(int cyclesBack, int hour) {
        // Day 1 is the default cycle day; at(1, 2) gives 02:00 on the 1st of the previous month.
        Calendar cal = CalendarProcessor.fixDate(Calendar.getInstance(), 1);
        cal.add(Calendar.MONTH, -cyclesBack);
        cal.add(Calendar.HOUR_OF_DAY, hour);
        // Minute precision, the format Phone parses entries with.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cal.getTime());
    }
}
