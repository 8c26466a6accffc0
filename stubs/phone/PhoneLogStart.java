// Stand-in (stubs/): the start, playing the phone's part; not part of the app.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdeza.phonelog.MainActivity;
import com.ixdeza.phonelog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: plays the phone's part, fills its providers from the file named by -Dphonelog.data,
 * starts MainActivity and prints the calls screen, then the SMS screen reached through the menu.
 * -Dphonelog.exception=NUMBER first adds NUMBER in the settings screen reached through the menu;
 * -Dphonelog.cycleDay=N chooses day N in the cycle day editor; -Dphonelog.range=N picks the
 * spinner's range N (0 is the current one) on each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLogStart {

    @Test
    public void start() throws Exception {
        Phone.install();
        Activity activity = launch(Files.readAllLines(Paths.get(System.getProperty("phonelog.data"))));
        if (System.getProperty("phonelog.exception") != null) {
            shadowOf(activity).clickMenuItem(R.id.action_settings);
            idle();
            addException((PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame),
                    System.getProperty("phonelog.exception"));
            shadowOf(activity).clickMenuItem(R.id.action_call);
            idle();
        }
        if (System.getProperty("phonelog.cycleDay") != null)
            chooseCycleDay(activity, Integer.getInteger("phonelog.cycleDay"));
        pick(activity, Integer.getInteger("phonelog.range", 0));
        print(activity, R.id.phone_out_list, R.id.phone_out_count, R.id.phone_out_duration);
        shadowOf(activity).clickMenuItem(R.id.action_sms);
        idle();
        pick(activity, Integer.getInteger("phonelog.range", 0));
        print(activity, R.id.sms_out_list, R.id.sms_out_count);
    }

    /** Fills the installed phone with the given entries and starts MainActivity on it */
    public static MainActivity launch(List<String> entries) throws ParseException {
        for (String entry : entries)
            if (!entry.isBlank())
                Phone.add(entry);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the spinner's entry at the given position */
    public static void pick(Activity activity, int position) {
        ((Spinner) activity.findViewById(R.id.month_cycle)).setSelection(position);
        idle();
    }

    /** Picks the spinner's last entry, the cycle day editor, and answers it with the given day */
    public static void chooseCycleDay(Activity activity, int day) {
        pick(activity, ((Spinner) activity.findViewById(R.id.month_cycle)).getCount() - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.number_picker)).setValue(day);
        dialog.findViewById(R.id.cycle_picker_button_ok).performClick();
        idle();
    }

    /** Types the number in the add preference's dialog and answers OK */
    public static void addException(PreferenceFragment settings, String number) {
        AlertDialog dialog = click(settings, "setting_add_exception");
        ((EditTextPreference) settings.findPreference("setting_add_exception")).getEditText().setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks the preference of the given key in the screen's list; answers the dialog it shows */
    public static AlertDialog click(PreferenceFragment settings, String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        ListAdapter items = screen.getRootAdapter();
        for (int i = 0; i < items.getCount(); i++)
            if (key.equals(((Preference) items.getItem(i)).getKey()))
                screen.onItemClick(null, null, i, 0);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The text of each row of the given list, its fields two spaces apart */
    public static List<String> rows(Activity activity, int list) {
        ListView listView = activity.findViewById(list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) listView.getAdapter().getView(i, null, listView);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                View child = row.getChildAt(j);
                if (child instanceof TextView)
                    text.append(text.length() == 0 ? "" : "  ").append(((TextView) child).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    private static void print(Activity activity, int list, int... counts) {
        System.out.println("== " + activity.getTitle());
        Spinner cycles = activity.findViewById(R.id.month_cycle);
        for (int i = 0; i < cycles.getCount(); i++)
            System.out.println((i == cycles.getSelectedItemPosition() ? "[x] " : "[ ] ") + cycles.getItemAtPosition(i));
        for (int count : counts)
            System.out.println(((TextView) activity.findViewById(count)).getText());
        for (String row : rows(activity, list))
            System.out.println("  " + row);
    }
}
