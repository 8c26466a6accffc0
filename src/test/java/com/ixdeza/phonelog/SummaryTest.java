/*
 * Checks what the summaries count, merge and sort. It also checks duration formatting, the SQL
 * condition built from exceptions, and looking up a number in a stored set.
 */
package com.ixdeza.phonelog;

import static com.ixdeza.phonelog.Entries.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import phone.Phone;
import phone.PhoneLogStart;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    @Before
    public void phone() {
        Phone.install();
    }

    @Test
    public void callsSummaryMergesEqualNumbersAndShowsTheLongestFirst() throws Exception {
        // Two forms of one number, an incoming call and a call one cycle back. Only outgoing calls
        // in the current cycle should count.
        MainActivity activity = PhoneLogStart.launch(List.of(
                "call,+1 555 123 4567," + at(0, 1) + ",65",
                "call,5551234567," + at(0, 2) + ",3600",
                "call,5559876543," + at(0, 3) + ",45",
                "in,5559876543," + at(0, 4) + ",600",
                "call,5559876543," + at(1, 1) + ",30"));

        // The incoming call and the older call are left out, so 3 outgoing calls count.
        assertEquals("3", ((TextView) activity.findViewById(R.id.phone_out_count)).getText().toString());
        // 65 + 3600 + 45 = 3710 s, shown as 1 h 1 m 50 s.
        assertEquals("1 h 1 m 50 s", ((TextView) activity.findViewById(R.id.phone_out_duration)).getText().toString());
        // The two forms merge into one row: 65 + 3600 = 3665 s, or 1 h 1 m 5 s, above the 45 s
        // call.
        assertEquals(List.of("5551234567  2  1 h 1 m 5 s", "5559876543  1  45 s"),
                PhoneLogStart.rows(activity, R.id.phone_out_list));
    }

    @Test
    public void smsSummaryCountsSentMessagesAndShowsTheMostFirst() throws Exception {
        MainActivity activity = PhoneLogStart.launch(List.of(
                "sms,5559876543," + at(0, 1),
                "sms,5551234567," + at(0, 2),
                "sms,+1 555 123 4567," + at(0, 3),
                "sms,5559876543," + at(1, 1)));
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_sms);
        PhoneLogStart.idle();

        // The message one cycle back is left out, leaving 3.
        assertEquals("3", ((TextView) activity.findViewById(R.id.sms_out_count)).getText().toString());
        // The bare and "+1" forms merge into one row with 2 messages, ahead of the row with 1.
        assertEquals(List.of("+1 555 123 4567  2", "5559876543  1"), PhoneLogStart.rows(activity, R.id.sms_out_list));
    }

    @Test
    public void hourFormatShowsMinutesWhenThereAreHours() throws Exception {
        PhoneLogStart.launch(List.of());
        assertEquals("45 s", CalendarProcessor.hourFormat(45L));
        // Seconds are shown even when zero; 120 s gives 2 m 0 s.
        assertEquals("2 m 0 s", CalendarProcessor.hourFormat(120L));
        // 3605 s gives 1 h, 0 m, 5 s; minutes show whenever hours do.
        assertEquals("1 h 0 m 5 s", CalendarProcessor.hourFormat(3605L));
    }

    @Test
    public void exceptionsBecomeEscapedTermsJoinedByAnd() {
        // A quote inside a number is doubled, and the terms are wrapped in parentheses.
        assertEquals("(number != 'O''Hara')", FilterProcessor.getExceptionAsSQL(new HashSet<>(Set.of("O'Hara")), "number"));
        // A set has no fixed order, so either order of the two terms is accepted.
        assertTrue(FilterProcessor.getExceptionAsSQL(new HashSet<>(Set.of("1", "2")), "number")
                .matches("\\(number != '[12]' AND number != '[12]'\\)"));
    }

    @Test
    public void numberIsInListAnswersTheStoredForm() {
        Set<String> numbers = Set.of("+1 555 123 4567", "5559876543");
        // A match is found by number comparison, and the stored form is returned. A number with no
        // match gives null.
        assertEquals("+1 555 123 4567", FilterProcessor.numberIsInList("5551234567", numbers));
        assertNull(FilterProcessor.numberIsInList("5550001111", numbers));
    }
}
