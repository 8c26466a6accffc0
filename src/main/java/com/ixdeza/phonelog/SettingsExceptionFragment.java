/*
 * Shows the phone-number exception settings and keeps the numbers as a string set in the default
 * shared preferences under one key. Adding a number through the add-exception preference stores an
 * enlarged copy of the set. The shared-preference listener then rebuilds the list category through
 * updateExceptionList, with one deletable row per number. onCreate must load the preference XML
 * before any findPreference lookup, and it sets up the preferences field that the listeners use.
 */
package com.ixdeza.phonelog;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Xml;

import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public class SettingsExceptionFragment extends PreferenceFragment {
    private SharedPreferences preferences;
    // Kept here, since the preferences hold their listeners weakly
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Update Exception Set on addition of a new number
        final SettingsAddException sae = (SettingsAddException) findPreference("setting_add_exception");
        sae.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference pref, Object newValue) {
                Set<String> exceptionList = preferences.getStringSet("prefExceptionList", new HashSet<String>());
                // The set returned by getStringSet must not be changed in place, so the new number
                // goes into a copy; a duplicate number leaves the set unchanged.
                Set<String> exceptionListCopy = (Set<String>) ((HashSet<String>) exceptionList).clone();
                exceptionListCopy.add((String) newValue);
                preferences.edit().putStringSet("prefExceptionList", exceptionListCopy).commit();
                // Returning true lets the preference accept the new value.
                return true;
            }
        });

        // Rebuild the widgets for the Exception Set whenever the preferences change
        preferences.registerOnSharedPreferenceChangeListener(listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                // Every key change triggers a rebuild, not only changes to the exception set.
                updateExceptionList();
            }
        });

        // The listener only reacts to later changes, so the list is built once here.
        updateExceptionList();
    }
    protected void updateExceptionList() {
        PreferenceCategory exceptionCategory = (PreferenceCategory) findPreference("setting_key_exception_list");
        // Old rows are cleared first so that a rebuild does not add them twice; an empty set
        // leaves the category empty.
        exceptionCategory.removeAll();
        Set<String> exceptionList = preferences.getStringSet("prefExceptionList", new HashSet<String>());
        for (String number : exceptionList) {
            // Each row gets a new parser because the parser is closed once its preference is
            // built.
            XmlResourceParser parser = getResources().getXml(R.layout.delete_preference);
            try {
                // The attributes are those of the current tag, so the parser is moved to the root.
                while (parser.next() != XmlPullParser.START_TAG) ;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            AttributeSet attrs = Xml.asAttributeSet(parser);
            DeletePreference pref = new DeletePreference(getActivity(), attrs);
            parser.close();
            pref.setKey(number);
            pref.setTitle(number);
            exceptionCategory.addPreference(pref);
        }
    }
}
