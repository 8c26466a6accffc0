package com.ixdeza.phonelog;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/**
 * Preference where a number is typed to be added to the exception list; its new value is that
 * number.
 */
public class SettingsAddException extends EditTextPreference {
    /**
     * Preference XML inflation calls this two-argument constructor.
     */
    public SettingsAddException(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
