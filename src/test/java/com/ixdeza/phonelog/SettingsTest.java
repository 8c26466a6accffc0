/*
 * Checks the exception list. An added number drops out of both the calls and SMS summaries, in
 * every written form. Removing it asks for confirmation and, once confirmed, brings the number
 * back. SettingsActivity's first header opens the same list, which stores to the same preference.
 */
package com.ixdeza.phonelog;

import static com.ixdeza.phonelog.Entries.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Set;

import phone.Phone;
import phone.PhoneLogStart;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * 5551234567 appears both bare and as "+1 555 123 4567", so one exception must match both
     * forms.
     */
    private static final List<String> LOG = List.of(
            "call,5551234567," + at(0, 1) + ",60",
            "call,+1 555 123 4567," + at(0, 2) + ",60",
            "call,5559876543," + at(0, 3) + ",30",
            "sms,+1 555 123 4567," + at(0, 1),
            "sms,5559876543," + at(0, 2));

    @Before
    public void phone() {
        Phone.install();
    }

    @Test
    public void addedExceptionIsLeftOutOfBothSummaries() throws Exception {
        MainActivity activity = PhoneLogStart.launch(LOG);
        PreferenceFragment settings = show(activity, R.id.action_settings);
        // Forcing a collection first means the addition must take effect even if objects reachable
        // only through weak references have been cleared.
        System.gc();
        PhoneLogStart.addException(settings, "5551234567");

        // Exceptions are a string set under "prefExceptionList" in the default preferences, not
        // the activity's own preferences.
        assertEquals(Set.of("5551234567"), exceptions(activity));
        // Each exception gets its own preference, keyed by the number.
        assertNotNull(settings.findPreference("5551234567"));
        show(activity, R.id.action_call);
        // Both the bare call and the "+1" call are gone, leaving only the other number.
        assertEquals(List.of("5559876543  1  30 s"), PhoneLogStart.rows(activity, R.id.phone_out_list));
        show(activity, R.id.action_sms);
        assertEquals(List.of("5559876543  1"), PhoneLogStart.rows(activity, R.id.sms_out_list));
    }

    @Test
    public void removalIsAskedAndTheNumberComesBack() throws Exception {
        MainActivity activity = PhoneLogStart.launch(LOG);
        PreferenceFragment settings = show(activity, R.id.action_settings);
        PhoneLogStart.addException(settings, "5551234567");

        // The negative answer keeps the exception.
        PhoneLogStart.click(settings, "5551234567").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        PhoneLogStart.idle();
        assertEquals(Set.of("5551234567"), exceptions(activity));

        // The positive answer removes it, leaving an empty set rather than no set.
        PhoneLogStart.click(settings, "5551234567").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PhoneLogStart.idle();
        assertEquals(Set.of(), exceptions(activity));
        assertNull(settings.findPreference("5551234567"));
        show(activity, R.id.action_call);
        // Both forms merge again under the "+1" form: 60 + 60 = 120 s over 2 calls, shown as "2 m
        // 0 s".
        assertEquals(List.of("+1 555 123 4567  2  2 m 0 s", "5559876543  1  30 s"), PhoneLogStart.rows(activity, R.id.phone_out_list));
    }

    @Test
    public void settingsActivityHeaderOpensTheSameExceptionList() throws Exception {
        PreferenceActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Header 0 is expected to open SettingsExceptionFragment.
        activity.onHeaderClick((PreferenceActivity.Header) activity.getListAdapter().getItem(0), 0);
        PhoneLogStart.idle();
        PreferenceFragment exceptions = (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
        assertEquals(SettingsExceptionFragment.class, exceptions.getClass());

        System.gc();
        PhoneLogStart.addException(exceptions, "5551234567");
        assertEquals(Set.of("5551234567"), exceptions(activity));
        PhoneLogStart.click(exceptions, "5551234567").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PhoneLogStart.idle();
        assertEquals(Set.of(), exceptions(activity));
    }

    private static PreferenceFragment show(MainActivity activity, int menuItem) {
        Shadows.shadowOf(activity).clickMenuItem(menuItem);
        PhoneLogStart.idle();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.content_frame);
        // Null for the calls and SMS screens, which are not preference screens.
        return shown instanceof PreferenceFragment ? (PreferenceFragment) shown : null;
    }

    private static Set<String> exceptions(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Null when no exception has ever been stored.
        return prefs.getStringSet("prefExceptionList", null);
    }
}
