// Stand-in (stubs/): the phone's contacts provider; not part of the app.
package phone;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

/**
 * Stand-in for the phone's contacts provider: contacts are inserted with a number, a display name
 * and an optional photo id, and ContactsContract.PhoneLookup.CONTENT_FILTER_URI/NUMBER answers
 * the contacts whose number compares equal to NUMBER.
 */
public class ContactsProvider extends TableProvider {
    public ContactsProvider() {
        super("contacts", "_id INTEGER PRIMARY KEY, number TEXT, display_name TEXT, photo_id INTEGER", null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor all = super.query(uri, null, selection, selectionArgs, sortOrder);
        MatrixCursor found = new MatrixCursor(projection);
        while (all.moveToNext()) {
            // Every query URI is filtered by its last segment, unlike the real contacts provider.
            if (PhoneNumberUtils.compare(uri.getLastPathSegment(), all.getString(all.getColumnIndex("number")))) {
                MatrixCursor.RowBuilder row = found.newRow();
                for (String column : projection)
                    row.add(all.getString(all.getColumnIndex(column)));
            }
        }
        all.close();
        return found;
    }
}
