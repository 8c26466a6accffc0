// Stand-in (stubs/): the phone, holding the provider stand-ins; not part of the app.
package phone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Stand-in for the phone itself: registers the call log, SMS and contacts stand-ins and fills
 * them, one entry a line:
 * call,NUMBER,yyyy-MM-dd HH:mm,SECONDS (an outgoing call), in,NUMBER,yyyy-MM-dd HH:mm,SECONDS
 * (an incoming call), sms,NUMBER,yyyy-MM-dd HH:mm (a sent message), contact,NUMBER,NAME.
 */
public class Phone {
    public static final Uri SMS_SENT = Uri.parse("content://sms/sent");

    public static void install() {
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(SmsProvider.class, SMS_SENT.getAuthority());
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    public static void add(String line) throws ParseException {
        String[] field = line.trim().split("\\s*,\\s*");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        switch (field[0]) {
            case "call":
            case "in":
                values.put(CallLog.Calls.NUMBER, field[1]);
                values.put(CallLog.Calls.DATE, date(field[2]));
                values.put(CallLog.Calls.DURATION, Long.parseLong(field[3]));
                values.put(CallLog.Calls.TYPE, field[0].equals("call") ? CallLog.Calls.OUTGOING_TYPE : CallLog.Calls.INCOMING_TYPE);
                resolver.insert(CallLog.Calls.CONTENT_URI, values);
                break;
            case "sms":
                values.put("address", field[1]);
                values.put("date", date(field[2]));
                resolver.insert(SMS_SENT, values);
                break;
            case "contact":
                values.put("number", field[1]);
                values.put(ContactsContract.PhoneLookup.DISPLAY_NAME, field[2]);
                resolver.insert(ContactsContract.Contacts.CONTENT_URI, values);
                break;
            default:
                throw new IllegalArgumentException("Not an entry: " + line);
        }
    }

    private static long date(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
    }
}
