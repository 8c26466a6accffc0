/*
 * Caches a contact name and photo for each phone number in a static map, so rows for the same
 * number query the contacts provider only once. A content observer is registered on the contacts
 * URI when the class loads, and it empties the cache on any contacts change so the next lookup
 * queries again. Class loading reads MainActivity.activity, so that field must be set before the
 * first call.
 */
package com.ixdeza.phonelog;

import android.app.Activity;
import android.content.ContentUris;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;

import java.util.Calendar;
import java.util.HashMap;

public class ContactManager {

  private static final ContentObserver contentObserver = new ContentObserver(new Handler()) {
    @Override
    public void onChange(boolean selfUpdate) {
      ContactList.clear();
    }
  };

  static {
    MainActivity.activity.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contentObserver);
  }

  private static class Contact {
    private final String name;
    private final Uri photo;
    private final Calendar timestamp;

    public Contact(String name, Uri photo) {
      this.name = name;
      this.photo = photo;
      this.timestamp = Calendar.getInstance();
    }

    public Uri getPhoto() {
      return photo;
    }
    public String getName() {
      return name;
    }
  }

  private static HashMap<String, Contact> ContactList = new HashMap<String, Contact>();

  /**
   * Get the contact's information to customize the given call log list items
   *
   * @param number the number to search in user contact list
   * @param item the item to customize
   */
  public static void addContactInfo(Activity activity, String number, ContactListItem item) {
    // A number with no matching contact is stored as null, so containsKey rather than get decides
    // whether to query, and a miss is also cached.
    if (!ContactList.containsKey(number)) {
      Uri lookupUri = Uri.withAppendedPath(
              ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
              Uri.encode(number));
      Cursor c = activity.getContentResolver().query(
              lookupUri,
              new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.PHOTO_ID},
              null,
              null,
              null);
      if (c.getCount() > 0) {
        c.moveToFirst();
        String name = c.getString(c.getColumnIndex("DISPLAY_NAME"));
        Uri photo = null;

        // A photo Uri is built only when the contact has a photo id; it points to the photo
        // directory under the contact's _ID.
        if (c.getString(c.getColumnIndex("PHOTO_ID")) != null) {
          Long userId = c.getLong(c.getColumnIndex("_ID"));
          photo = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, userId), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        }
        ContactList.put(number, new Contact(name, photo));
      } else
        ContactList.put(number, null);

      c.close();
    }
    // For a cached miss the item keeps whatever name and photo it already had.
    Contact contactItem = ContactList.get(number);
    if (contactItem != null) {
      item.setName(contactItem.getName());
      item.setPhotoUri(contactItem.getPhoto());
    }
  }
}
