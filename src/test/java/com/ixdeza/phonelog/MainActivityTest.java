/*
 * Checks that the app opens on the calls screen and that each menu item swaps the screen and
 * title. Also checks that Debug logs, under its tag, the milliseconds since the previous log call
 * or since it was made.
 */
package com.ixdeza.phonelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import phone.Phone;
import phone.PhoneLogStart;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void phone() {
        Phone.install();
    }

    @Test
    public void startsOnCallsAndMenuSwitchesScreens() throws Exception {
        MainActivity activity = PhoneLogStart.launch(List.of());
        assertEquals("Calls", activity.getTitle().toString());
        assertTrue(shown(activity) instanceof CallLogFragment);

        // RoboMenu collects the inflated items so they can be passed to onOptionsItemSelected
        // directly.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(3, menu.size());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_sms));
        // The replace transaction runs only when the main looper is idled.
        PhoneLogStart.idle();
        assertEquals("SMS", activity.getTitle().toString());
        assertTrue(shown(activity) instanceof SMSLogFragment);

        activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        PhoneLogStart.idle();
        assertEquals("Settings", activity.getTitle().toString());
        assertTrue(shown(activity) instanceof SettingsFragment);

        activity.onOptionsItemSelected(menu.findItem(R.id.action_call));
        PhoneLogStart.idle();
        assertEquals("Calls", activity.getTitle().toString());
        assertTrue(shown(activity) instanceof CallLogFragment);
    }

    @Test
    public void debugLogsMillisecondsSinceThePreviousCall() throws Exception {
        Debug debug = new Debug("timing");
        // The first log is measured from construction, so it must report at least 200. The second
        // follows at once and must report less.
        Thread.sleep(200);
        debug.log("first");
        debug.log("second");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("timing");
        assertTrue(logs.get(0).msg, logs.get(0).msg.matches("first : \\d+") && elapsed(logs.get(0)) >= 200);
        assertTrue(logs.get(1).msg, logs.get(1).msg.matches("second : \\d+") && elapsed(logs.get(1)) < 200);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static long elapsed(ShadowLog.LogItem log) {
        // The elapsed count is the text after the last space, as in "first : 203".
        return Long.parseLong(log.msg.substring(log.msg.lastIndexOf(' ') + 1));
    }
}
