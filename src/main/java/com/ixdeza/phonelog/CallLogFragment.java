package com.ixdeza.phonelog;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

public class CallLogFragment extends LogFragment {

    /**
     * Update the fragments to summarize the log
     *
     * @param startDate The first day for the list
     */
    @Override
    void update(Calendar startDate) {
        Calendar endDate = CalendarProcessor.getEndDate(startDate);

        String[] strFields = {
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE,
                CallLog.Calls.TYPE,
                CallLog.Calls.DURATION};

        // Get a list of the user exceptions to be removed from the log
        HashSet<String> exceptionList = (HashSet) PreferenceManager.getDefaultSharedPreferences(getActivity()).getStringSet("prefExceptionList", new HashSet<String>());
        String exceptionFilter = "";
        // An empty set would produce "()", which is not valid SQL, so the clause is only added for
        // a non-empty list.
        if (!exceptionList.isEmpty())
            exceptionFilter = " AND " + FilterProcessor.getExceptionAsSQL(exceptionList, strFields[0]);

        Cursor phoneCursor = getActivity().getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                strFields,
                strFields[1] + " < " + endDate.getTimeInMillis() + " AND " + strFields[1] + " >= " + startDate.getTimeInMillis() + " AND " + strFields[2] + " = " + CallLog.Calls.OUTGOING_TYPE +
                exceptionFilter,
                null,
                null);

        // Get an entry (string) for each list item
        int count = 0;
        long duration = 0;
        HashMap<String, PhoneContactListItem> callMap = new HashMap<String, PhoneContactListItem>();

        // Get a list of each unique contact set matching items in the list
        // A unique contact will have only one entry (the first)
        if(phoneCursor.moveToFirst()) {
            do {
                String currentNumber = phoneCursor.getString(phoneCursor.getColumnIndex("NUMBER"));
                // Exceptions are checked again with number matching, catching formats the exact
                // SQL inequality lets through.
                if (FilterProcessor.numberIsInList(currentNumber, exceptionList) ==  null) {
                    Long currentDuration = phoneCursor.getLong(phoneCursor.getColumnIndex("DURATION"));
                    count++;

                    // Keep only the first instance
                    String n = FilterProcessor.numberIsInList(currentNumber, callMap.keySet());
                    if (n != null) {
                        currentNumber = n;
                        callMap.get(currentNumber).addPhoneCall(currentDuration);
                    } else
                        callMap.put(currentNumber, new PhoneContactListItem(currentNumber, currentDuration));

                    duration += currentDuration;
                    // Looked up for every call; the contact cache keeps repeat numbers from
                    // querying the contacts provider again.
                    ContactManager.addContactInfo(getActivity(), currentNumber, callMap.get(currentNumber));
                }
            } while (phoneCursor.moveToNext());
        }

        TextView phoneoutcount = (TextView)getView().findViewById(R.id.phone_out_count);
        phoneoutcount.setText((count) + "");
        TextView phoneoutduration = (TextView)getView().findViewById(R.id.phone_out_duration);
        phoneoutduration.setText(CalendarProcessor.hourFormat(duration));
        ListView phoneOutList = (ListView)getView().findViewById(R.id.phone_out_list);
        ArrayList<PhoneContactListItem> callList = new ArrayList<PhoneContactListItem>(callMap.values());
        phoneOutList.setAdapter(new PhoneContactListAdapter(getActivity(), callList));

        phoneCursor.close();
    }

    /**
     * Get the title for the fragment
     *
     * @return the fragment title
     */
    @Override
    CharSequence getTitle() {
        return getResources().getText(R.string.tab_call);
    }

    /**
     * Get first date in phone call
     *
     * @return the first date in phone calls
     */
    @Override
    protected Calendar getFirstDate() {
        String[] strFields = {CallLog.Calls.DATE};

        // Query outgoing phone calls
        Cursor phoneCursor = getActivity().getContentResolver().query(
                CallLog.Calls.CONTENT_URI,
                strFields,
                CallLog.Calls.TYPE + " = " + CallLog.Calls.OUTGOING_TYPE,
                null,
                null);

        Calendar firstDate = Calendar.getInstance();
        // With no outgoing calls the first date is now, so the month list holds just the current
        // ranges.
        if (phoneCursor.getCount() > 0) {
            // The call log is sorted newest first, so the oldest call is the last row
            phoneCursor.moveToLast();
            firstDate.setTimeInMillis(phoneCursor.getLong(phoneCursor.getColumnIndex("DATE")));
        }

        phoneCursor.close();
        return firstDate;
    }

    /**
     * Get the content view for the fragment
     *
     * @return the fragment's content view
     */
    @Override
    View getContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.call_log_fragment, content, false);
    }
}
