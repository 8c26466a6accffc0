/*
 * Lists per-contact sent message counts for the SMS screen. The caller's list is sorted in place
 * at construction, so the contact with the most messages comes first. getView fills each row's
 * name, count and picture from one item.
 */
package com.ixdeza.phonelog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class SMSContactListAdapter extends ArrayAdapter<SMSContactListItem> {

    public SMSContactListAdapter(Context context, ArrayList<SMSContactListItem> items) {
        // The adapter keeps this same list, so the sort below also sets the order it shows.
        super(context, R.layout.item_sms_contact, items);
        // The items sort ascending; the most messages are shown first
        Collections.sort(items, Collections.reverseOrder());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused and only its fields are overwritten.
        if (view == null)
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_sms_contact, parent, false);
        SMSContactListItem item = getItem(position);

        ((TextView) view.findViewById(R.id.sms_number_or_name)).setText(item.getDisplayName());
        ((TextView) view.findViewById(R.id.sms_count)).setText(item.getCount());
        // A recycled row may hold another contact's photo, so the image is set in both branches.
        ImageView picture = (ImageView) view.findViewById(R.id.sms_contact_picture);
        // Without a contact photo the placeholder is shown
        if (item.getPhotoUri() != null)
            picture.setImageURI(item.getPhotoUri());
        else
            picture.setImageResource(R.drawable.ic_account);
        return view;
    }
}
