/*
 * Builds the settings screen from the settings XML and shows the saved exception entries. The
 * add-exception preference's change handler adds the entered value to the string set
 * "prefExceptionList" and commits it. Any shared-preference change then triggers
 * updateExceptionList, which clears the exception category and adds one DeletePreference per
 * stored entry. onCreate assigns prefs before the first rebuild, so that order must be kept.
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

import org.xmlpull.v1.XmlPullParser;

public class SettingsFragment extends PreferenceFragment {
	
	/**
	 * Shared by both listeners and updateExceptionList; it is null until onCreate assigns it.
	 */
	private SharedPreferences prefs;
	// Kept here, since the preferences hold their listeners weakly
	private SharedPreferences.OnSharedPreferenceChangeListener listener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getActivity().setTitle(R.string.menu_settings);
		this.addPreferencesFromResource(R.xml.settings);
		
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
		
		SettingsAddException addExceptionPref = (SettingsAddException) this.findPreference("setting_add_exception");
		addExceptionPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String newEntry = (String) newValue ;
                // When nothing is stored yet, the empty default is used, so the first entry
                // produces a one-element set.
                HashSet<String> exceptionList  = (HashSet<String>) SettingsFragment.this.prefs.getStringSet("prefExceptionList", new HashSet<String>());
                
                // The set returned by getStringSet must not be modified, so work on a copy
                exceptionList = (HashSet<String>) exceptionList.clone();
                // Adding a value already in the set leaves it unchanged, so duplicate entries are
                // not listed twice.
                exceptionList.add(newEntry);
                
                // This write fires the change listener registered below, which rebuilds the
                // displayed list.
                SettingsFragment.this.prefs.edit().putStringSet("prefExceptionList", exceptionList).commit();
                
                return true;
            }
        });
		
		// The key is ignored, so a change to any preference rebuilds the exception list.
		this.prefs.registerOnSharedPreferenceChangeListener(this.listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				SettingsFragment.this.updateExceptionList();
			}
		});
		
		this.updateExceptionList();
	}

	protected void updateExceptionList() {
		PreferenceCategory exceptionCategory = (PreferenceCategory) this.findPreference("setting_key_exception_list");
        // Clearing first keeps repeated rebuilds from stacking duplicate rows.
        exceptionCategory.removeAll();
        
        HashSet<String> exceptionList  = (HashSet<String>) this.prefs.getStringSet("prefExceptionList", new HashSet<String>());
        
        for (String number : exceptionList) {
        	// A fresh parser is taken for each entry, since the attributes are read from its
        	// current position, the layout's root tag, and one parser cannot be reused.
        	XmlResourceParser parser = this.getResources().getXml(R.layout.delete_preference);
        	try {
        		while (parser.next() != XmlPullParser.START_TAG) ;
        	} catch (Exception e) {
        		// XML parse errors are rethrown unchecked, which stops the rebuild.
        		throw new RuntimeException(e);
        	}
        	AttributeSet attrs = Xml.asAttributeSet(parser);
        	
			DeletePreference pref = new DeletePreference(this.getActivity(), attrs) ;			
			parser.close();
			// The entry string serves as both key and title.
			pref.setKey(number);
			pref.setTitle(number);
			
			
			exceptionCategory.addPreference(pref);
		}
	}
}
