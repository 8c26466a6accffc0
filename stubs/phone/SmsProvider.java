// Stand-in (stubs/): the phone's SMS provider; not part of the app.
package phone;

/**
 * Stand-in for the phone's SMS provider at content://sms/sent: the sent messages, newest first.
 */
public class SmsProvider extends TableProvider {
    public SmsProvider() {
        // Only address and date; the phone's table also has _id, body and more.
        super("sent", "address TEXT, date INTEGER", "date DESC");
    }
}
