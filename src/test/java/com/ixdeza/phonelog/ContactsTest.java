/*
 * Checks that the calls list names a known contact and links its photo, that an unknown number
 * gets the placeholder picture, and that a contact added later is named once the calls screen is
 * rebuilt.
 */
package com.ixdeza.phonelog;

import static com.ixdeza.phonelog.Entries.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import phone.Phone;
import phone.PhoneLogStart;

/**
 * Alone in its class: ContactManager registers its observer once, when first used, and the
 * test run keeps the class from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void rowsShowKnownContactsAndFollowContactChanges() throws Exception {
        Phone.install();
        ContentValues alice = new ContentValues();
        // Stored with dashes while the call uses bare digits, so the match relies on comparing
        // phone numbers, not on equal strings.
        alice.put("number", "555-010-0001");
        alice.put(ContactsContract.PhoneLookup.DISPLAY_NAME, "Alice");
        alice.put(ContactsContract.PhoneLookup.PHOTO_ID, 7);
        Uri aliceUri = RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, alice);
        MainActivity activity = PhoneLogStart.launch(List.of(
                "call,5550100001," + at(0, 1) + ",60",
                "call,5550100002," + at(0, 2) + ",30"));

        // A known contact's row reads "name (number)". The 60 s call shows as "1 m 0 s" and sorts
        // above the 30 s one.
        assertEquals(List.of("Alice (5550100001)  1  1 m 0 s", "5550100002  1  30 s"),
                PhoneLogStart.rows(activity, R.id.phone_out_list));
        ListView list = activity.findViewById(R.id.phone_out_list);
        // The photo URI is the contact's URI with "photo" appended.
        assertEquals(Uri.withAppendedPath(aliceUri, "photo"), ((ContactListItem) list.getAdapter().getItem(0)).getPhotoUri());
        assertNull(((ContactListItem) list.getAdapter().getItem(1)).getPhotoUri());
        ImageView placeholder = list.getAdapter().getView(1, null, list).findViewById(R.id.phone_contact_picture);
        assertEquals(R.drawable.ic_account, Shadows.shadowOf(placeholder.getDrawable()).getCreatedFromResId());

        // The new contact is named only after the looper runs the change and the menu rebuilds the
        // screen. The 30 s call stays in the second row.
        Phone.add("contact,5550100002,Bob");
        PhoneLogStart.idle();
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_call);
        PhoneLogStart.idle();
        assertEquals("Bob (5550100002)  1  30 s", PhoneLogStart.rows(activity, R.id.phone_out_list).get(1));
    }
}
