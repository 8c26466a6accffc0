/*
 * Fills the SMS tab. For a selected cycle it queries sent messages from the cycle start up to one
 * month later, drops excepted numbers, counts the rest and groups them by number into list rows
 * with contact info. getFirstDate supplies the oldest sent message so that LogFragment can list
 * cycles back to it. Unlike the call tab, the exception list is applied only in Java, not in the
 * query.
 */
package com.ixdeza.phonelog;

import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

public class SMSLogFragment extends LogFragment {

    /**
     * Update the fragments to summarize the log
     *
     * @param startDate The first day for the list
     */
    @Override
    protected void update(Calendar startDate) {
        // The end is exclusive: the query keeps DATE >= start and DATE < end, so a message sent
        // exactly at the next cycle's start is counted in that next cycle.
        Calendar endDate = CalendarProcessor.getEndDate(startDate);

        String[] strFields = {
                "ADDRESS"};

        Cursor smsCursor = getActivity().getContentResolver().query(
                Uri.parse("content://sms/sent"),
                strFields,
                "DATE < " + endDate.getTimeInMillis() + " AND DATE >= " + startDate.getTimeInMillis(),
                null,
                null);

        // If the preference is missing, an empty set is used, so no message is dropped.
        HashSet<String> exceptionList = (HashSet) PreferenceManager.getDefaultSharedPreferences(getActivity()).getStringSet("prefExceptionList", new HashSet<String>());

        int count = 0;
        HashMap<String, SMSContactListItem> smsMap = new HashMap<String, SMSContactListItem>();

        if (smsCursor.moveToFirst()) {
            do {
                String currentNumber = smsCursor.getString(smsCursor.getColumnIndex("ADDRESS"));
                // Exceptions are matched with PhoneNumberUtils.compare, so a differently formatted
                // form of an excepted number can still be excluded.
                if (FilterProcessor.numberIsInList(currentNumber, exceptionList) ==  null) {
                    count++;
                    // Grouping also uses compare; the first form of a number that is stored stays
                    // the map key, and later forms that compare equal are added to that row.
                    String n = FilterProcessor.numberIsInList(currentNumber, smsMap.keySet());
                    if (n == null)
                        smsMap.put(currentNumber, new SMSContactListItem(currentNumber));
                    else {
                        currentNumber = n;
                        smsMap.get(currentNumber).addSMS();
                    }
                    // This runs for every message, but ContactManager queries the provider only
                    // once per number.
                    ContactManager.addContactInfo(getActivity(), currentNumber, smsMap.get(currentNumber));
                }
            } while (smsCursor.moveToNext());
        }

        TextView SMSoutcount = (TextView)getView().findViewById(R.id.sms_out_count);
        SMSoutcount.setText(count+ "");

        ListView SMSOutList = (ListView)getView().findViewById(R.id.sms_out_list);
        // The rows come in HashMap order; no sort is applied here.
        ArrayList<SMSContactListItem> smsList = new ArrayList<SMSContactListItem>(smsMap.values());
        SMSOutList.setAdapter(new SMSContactListAdapter(getActivity(), smsList));

        smsCursor.close();
    }

    /**
     * Get the content view for the fragment
     *
     * @return the fragment's content view
     */
    @Override
    View getContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.sms_log_fragment, content, false);
    }

    /**
     * Get first date in sms
     *
     * @return the first date in sms
     */
    @Override
    protected Calendar getFirstDate() {
        String[] strFields = {"DATE"};

        // Query all sent sms
        Cursor smsCursor = getActivity().getContentResolver().query(
                Uri.parse("content://sms/sent"),
                strFields,
                null,
                null,
                null);

        Calendar firstDate = Calendar.getInstance();
        if (smsCursor.getCount() > 0) {
            // Relies on the same newest-first order as the call tab, so the last row is the oldest
            // message; with no sent messages, the current time is used as the first date.
            smsCursor.moveToLast();
            firstDate.setTimeInMillis(smsCursor.getLong(smsCursor.getColumnIndex("DATE")));
        }

        smsCursor.close();
        return firstDate;
    }

    /**
     * Get the title for the fragment
     *
     * @return the fragment title
     */
    @Override
    CharSequence getTitle() {
        return getResources().getText(R.string.tab_sms);
    }
}
