/*
 * Lists per-contact call totals for the calls screen. The constructor sorts the caller's list in
 * place, so the adapter shows it longest total first. getView fills each row's name, call count,
 * total duration and picture from one item.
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

public class PhoneContactListAdapter extends ArrayAdapter<PhoneContactListItem> {

    public PhoneContactListAdapter(Context context, ArrayList<PhoneContactListItem> items) {
        // ArrayAdapter holds this same list object, so sorting it after the super call still
        // orders what is shown.
        super(context, R.layout.item_phone_contact, items);
        // The items sort ascending; the longest total time is shown first
        Collections.sort(items, Collections.reverseOrder());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is and only its contents are rewritten.
        if (view == null)
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_phone_contact, parent, false);
        PhoneContactListItem item = getItem(position);

        ((TextView) view.findViewById(R.id.phone_number_or_name)).setText(item.getDisplayName());
        ((TextView) view.findViewById(R.id.call_count)).setText(item.getCount());
        ((TextView) view.findViewById(R.id.call_duration)).setText(item.getDuration());
        // Both branches set the image, so a recycled row never keeps the previous contact's photo.
        ImageView picture = (ImageView) view.findViewById(R.id.phone_contact_picture);
        // Without a contact photo the placeholder is shown
        if (item.getPhotoUri() != null)
            picture.setImageURI(item.getPhotoUri());
        else
            picture.setImageResource(R.drawable.ic_account);
        return view;
    }
}
