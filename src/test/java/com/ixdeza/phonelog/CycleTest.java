/*
 * Covers the range spinner, the cycle day editor, and two date helpers. fixDate moves a date back
 * to the latest start of a cycle. getEndDate gives the date one month after a start.
 */
package com.ixdeza.phonelog;

import static com.ixdeza.phonelog.Entries.at;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import phone.Phone;
import phone.PhoneLogStart;

@RunWith(RobolectricTestRunner.class)
public class CycleTest {

    @Before
    public void phone() {
        Phone.install();
    }

    @Test
    public void spinnerListsOneRangePerMonthBackToTheOldestEntry() throws Exception {
        // One call in the current cycle and one 30 hours into the cycle three back.
        MainActivity activity = PhoneLogStart.launch(List.of(
                "call,5551234567," + at(0, 1) + ",60",
                "call,5559876543," + at(3, 30) + ",30"));
        Spinner cycles = activity.findViewById(R.id.month_cycle);

        Calendar start = CalendarProcessor.fixDate(Calendar.getInstance(), 1);
        // Five monthly ranges, newest first, each starting a month before the one above, then the
        // editor entry as the last item.
        assertEquals(6, cycles.getCount());
        for (int i = 0; i < 5; i++) {
            Calendar range = (Calendar) start.clone();
            range.add(Calendar.MONTH, -i);
            assertEquals(new CalendarSpinnerItem(range).toString(), cycles.getItemAtPosition(i).toString());
        }
        assertEquals("Change the cycle day", cycles.getItemAtPosition(5).toString());

        // Position 3 is the range three cycles back, so only the older call is counted.
        PhoneLogStart.pick(activity, 3);
        assertEquals(List.of("5559876543  1  30 s"), PhoneLogStart.rows(activity, R.id.phone_out_list));
    }

    @Test
    public void cycleEditorStoresTheDayAndTheRangesFollowIt() throws Exception {
        MainActivity activity = PhoneLogStart.launch(List.of());
        PhoneLogStart.chooseCycleDay(activity, 15);

        // 1 is the default used when no day has been stored.
        assertEquals(15, MainActivity.pref.getInt("cycleDay", 1));
        Spinner cycles = activity.findViewById(R.id.month_cycle);
        Calendar current = ((CalendarSpinnerItem) cycles.getItemAtPosition(0)).getCalendar();
        // Compared in whole seconds, so the two separately computed calendars need not agree below
        // a second.
        assertEquals(CalendarProcessor.fixDate(Calendar.getInstance(), 15).getTimeInMillis() / 1000, current.getTimeInMillis() / 1000);

        PhoneLogStart.pick(activity, cycles.getCount() - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.number_picker);
        // The editor reopens on the stored day and allows at most 28, a day that every month has.
        assertEquals(15, picker.getValue());
        assertEquals(28, picker.getMaxValue());
    }

    @Test
    public void fixDateFallsBackAMonthBeforeTheCycleDay() {
        // On the cycle day itself the date is kept; from March 3 with day 5 it falls back to
        // February 5.
        assertEquals(date(2026, Calendar.MARCH, 5), CalendarProcessor.fixDate(date(2026, Calendar.MARCH, 5), 5));
        assertEquals(date(2026, Calendar.FEBRUARY, 5), CalendarProcessor.fixDate(date(2026, Calendar.MARCH, 3), 5));
        // Falling back from January crosses into the previous year.
        assertEquals(date(2025, Calendar.DECEMBER, 5), CalendarProcessor.fixDate(date(2026, Calendar.JANUARY, 3), 5));
        Calendar afterTheDay = date(2026, Calendar.MARCH, 6);
        afterTheDay.set(Calendar.HOUR_OF_DAY, 15);
        // A later day with a time set still gives midnight on the cycle day.
        assertEquals(date(2026, Calendar.MARCH, 5), CalendarProcessor.fixDate(afterTheDay, 5));
    }

    @Test
    public void endDateIsOneMonthLaterAndLeavesTheStart() {
        Calendar start = date(2026, Calendar.JANUARY, 5);
        assertEquals(date(2026, Calendar.FEBRUARY, 5), CalendarProcessor.getEndDate(start));
        // getEndDate returns a separate calendar and leaves its argument unchanged.
        assertEquals(date(2026, Calendar.JANUARY, 5), start);
    }

    private static Calendar date(int year, int month, int day) {
        return new GregorianCalendar(year, month, day);
    }
}
