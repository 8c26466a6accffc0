/*
 * Wraps the start of one log cycle for the month spinner; the spinner's ArrayAdapter shows
 * toString, the range from that start to the day before the next cycle.
 */
package com.ixdeza.phonelog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarSpinnerItem {
  private Calendar cal;

  public CalendarSpinnerItem(Calendar cal) { this.cal = cal;  }

  public Calendar getCalendar() { return cal; }

  public String toString() {
    // Works on a clone so the stored start, later passed to update, stays unchanged; 5 March gives
    // 5 March to 4 April.
    Calendar cal = (Calendar) this.cal.clone();
    String start = (DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(cal.getTimeInMillis())));
    // Get the last day of given month
    cal.add(Calendar.MONTH, 1);
    cal.add(Calendar.DAY_OF_MONTH, -1);
    String end = (DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(cal.getTimeInMillis())));
    return String.format("%s - %s", start, end);
  }
}
