/*
 * Shows the settings screen as a list of headers loaded from a resource.
 */
package com.ixdeza.phonelog;

import android.preference.PreferenceActivity;

import java.util.List;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {
    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.layout.settings, target);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Only the exception fragment's class name may be opened from these headers; any other
        // name is refused.
        return SettingsExceptionFragment.class.getName().equals(fragmentName);
    }
}
