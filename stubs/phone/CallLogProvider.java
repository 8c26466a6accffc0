// Stand-in (stubs/): the phone's call log provider; not part of the app.
package phone;

/**
 * Stand-in for the phone's call log provider (CallLog.Calls.CONTENT_URI): incoming and outgoing
 * calls, newest first.
 */
public class CallLogProvider extends TableProvider {
    public CallLogProvider() {
        super("calls", "number TEXT, date INTEGER, type INTEGER, duration INTEGER", "date DESC");
    }
}
