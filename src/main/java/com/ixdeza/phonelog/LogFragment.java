package com.ixdeza.phonelog;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Calendar;

public abstract class LogFragment extends Fragment {
    private Spinner mMonthCycle;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    ViewGroup content;

    /**
     * Prepare the fragment and call the update method for the implemented fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set the title
        getActivity().setTitle(getTitle());

        View view = inflater.inflate(R.layout.log_fragment, container, false);
        // Inflate the fragment layout
        content = (ViewGroup) view.findViewById(R.id.fragment_view);
        content.addView(getContent(inflater));

        mMonthCycle = ((Spinner) view.findViewById(R.id.month_cycle));
        mMonthCycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object selectedItem = parent.getItemAtPosition(position);
                // A CalendarSpinnerItem shows its range; the last entry, the cycle editor, is shown
                // as a dialog.
                if (selectedItem instanceof CalendarSpinnerItem) {
                    CalendarSpinnerItem csi = (CalendarSpinnerItem) parent.getItemAtPosition(position);
                    update(csi.getCalendar());
                } else if (selectedItem instanceof CycleEditorDialog)
                    ((CycleEditorDialog) selectedItem).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Filled after the listener is set, so the spinner's first selection runs update for the
        // current range.
        updateCycleList();

        return view;
    }

    /**
     * Fill the dropdown list of available months in the spinner depending on the start of the log
     */

    private void updateCycleList() {
        ArrayAdapter<Object> monthAdapter = new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_spinner_item);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMonthCycle.setAdapter(monthAdapter);

        // Both ends are aligned to the same cycle day so the monthly steps land exactly on range
        // starts.
        Calendar first = CalendarProcessor.fixDate(getFirstDate(), MainActivity.pref.getInt("cycleDay", 1));
        Calendar current = CalendarProcessor.fixDate(Calendar.getInstance(), MainActivity.pref.getInt("cycleDay", 1));
        // The current range is first, so it is selected by default.
        monthAdapter.add(new CalendarSpinnerItem((Calendar) current.clone()));
        // One range before the first log entry is always added too, even when the log is empty.
        do {
            current.add(Calendar.MONTH, -1);
            monthAdapter.add(new CalendarSpinnerItem((Calendar) current.clone()));
        } while (current.getTimeInMillis() >= first.getTimeInMillis());
        monthAdapter.add(new CycleEditorDialog(getActivity()));
    }

    /**
     * Update the fragments to summarize the log
     *
     * @param startDate The first day for the list
     */
    abstract void update(Calendar startDate);

    /**
     * Get the content view for the fragment
     */
    abstract View getContent(LayoutInflater inflater);

    /**
     * Get the first date for the fragment
     *
     * @return the first date in the log
     */
    abstract Calendar getFirstDate();

    /**
     * Get the title for the fragment
     *
     * @return the fragment title
     */
    abstract CharSequence getTitle();
}
