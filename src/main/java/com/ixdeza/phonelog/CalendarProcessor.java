package com.ixdeza.phonelog;

import java.util.Calendar;

public class CalendarProcessor {

    /**
     * Get end date for given start date
     */
    public static Calendar getEndDate(Calendar cal) {
        // Cloned so the caller's start date is left as it is; the end is one calendar month later
        // and exclusive in the queries.
        Calendar endDate = (Calendar) cal.clone();
        endDate.add(Calendar.MONTH, 1);
        return endDate;
    }

    /**
     * Set date to the first day at midnight for the log to use for the given day of the month
     */
    public static Calendar fixDate(Calendar cal, int cycleDay) {
        // Before the cycle day falls back one month, so with cycle day 5, 3 March gives 5 February,
        // while 5 and 6 March give 5 March.
        if (cal.get(Calendar.DAY_OF_MONTH) < cycleDay) {
            // January rolls back to December of the year before, since month 0 minus one is not a
            // valid month here.
            if (cal.get(Calendar.MONTH) == Calendar.JANUARY) {
                cal.set(Calendar.MONTH, Calendar.DECEMBER);
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) -1);
            }
            else
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
        }
        // Milliseconds are not cleared, so the result keeps the millisecond field of the input.
        cal.set(Calendar.DAY_OF_MONTH, cycleDay);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal;
    }

    public static String hourFormat(Long timestamp) {
        // Timestamp is in seconds: 3725 gives 1 h, 2 m and 5 s; the minutes part is shown whenever
        // hours are non-zero, even at 0.
        int hours = (int)(timestamp / 3600);
        Long l = timestamp % 3600;
        int minutes = (int)(l / 60);
        int secondes = (int)(l % 60);
        String wellFormatedTime = MainActivity.activity.getResources().getString(R.string.s, secondes);

        if (minutes != 0 || hours != 0) {
            wellFormatedTime = MainActivity.activity.getResources().getString(R.string.m, minutes) + wellFormatedTime;
        }
        if (hours != 0) {
            wellFormatedTime = MainActivity.activity.getResources().getString(R.string.h, hours) + wellFormatedTime;
        }

        return wellFormatedTime;
    }
}
