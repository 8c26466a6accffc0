package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdeza.phonelog.MainActivity;
import com.ixdeza.phonelog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays the phone's part, fills its providers from the file named by -Dphonelog.data,
 * starts MainActivity and prints the calls screen, then the SMS screen reached through the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLogStart {

    @Test
    public void start() throws Exception {
        Phone.install();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("phonelog.data"))))
            if (!line.isBlank())
                Phone.add(line);

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        print(activity, R.id.phone_out_list, R.id.phone_out_count, R.id.phone_out_duration);
        shadowOf(activity).clickMenuItem(R.id.action_sms);
        idle();
        print(activity, R.id.sms_out_list, R.id.sms_out_count);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity, int list, int... counts) {
        System.out.println("== " + activity.getTitle());
        Spinner cycles = activity.findViewById(R.id.month_cycle);
        for (int i = 0; i < cycles.getCount(); i++)
            System.out.println((i == cycles.getSelectedItemPosition() ? "[x] " : "[ ] ") + cycles.getItemAtPosition(i));
        for (int count : counts)
            System.out.println(((TextView) activity.findViewById(count)).getText());
        ListView rows = activity.findViewById(list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getAdapter().getView(i, null, rows);
            StringBuilder line = new StringBuilder("  ");
            for (int j = 0; j < row.getChildCount(); j++) {
                View child = row.getChildAt(j);
                if (child instanceof TextView)
                    line.append(((TextView) child).getText()).append("  ");
            }
            System.out.println(line.toString().stripTrailing());
        }
    }
}
