// Stand-in (stubs/): the base of the phone's provider stand-ins; not part of the app.
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in base for the phone's providers: one SQLite table that keeps what is inserted and
 * answers the app's projection, selection and sort order, newest first by default.
 */
public abstract class TableProvider extends ContentProvider {
    private final String table;
    private final String columns;
    private final String defaultOrder;
    private SQLiteDatabase db;

    protected TableProvider(String table, String columns, String defaultOrder) {
        this.table = table;
        this.columns = columns;
        this.defaultOrder = defaultOrder;
    }

    @Override
    public boolean onCreate() {
        // Memory only, lost with the process, unlike the phone's providers, which keep data on
        // disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = db.query(table, projection, selection, selectionArgs, null, null,
                sortOrder == null ? defaultOrder : sortOrder);
        // The phone answers across processes, where column lookups ignore case; so does a
        // MatrixCursor, unlike the SQLite cursor it is copied from.
        MatrixCursor copy = new MatrixCursor(c.getColumnNames());
        while (c.moveToNext()) {
            Object[] row = new Object[c.getColumnCount()];
            for (int i = 0; i < row.length; i++)
                row[i] = c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : c.getString(i);
            copy.addRow(row);
        }
        c.close();
        return copy;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Throws here; the phone's providers update for permitted callers.
        throw new UnsupportedOperationException("The app only reads the phone's logs");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app only reads the phone's logs");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
