/*
 * A dialog preference whose key is one excluded phone number; confirming the dialog removes that
 * number from the prefExceptionList set in the default shared preferences. onCreateDialogView
 * keeps the inflated view so that onBindDialogView can set the question text on it.
 */
package com.ixdeza.phonelog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;

public class DeletePreference extends DialogPreference {
  private View root;

  public DeletePreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    setDialogLayoutResource(R.layout.delete_preference);
    setDialogMessage(R.string.setting_del_number_title);
    setPositiveButtonText(R.string.setting_del_ok);
    setNegativeButtonText(R.string.setting_del_cancel);
  }

  public DeletePreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    setDialogLayoutResource(R.layout.delete_preference);
    setDialogMessage(R.string.setting_del_number_title);
    setPositiveButtonText(R.string.setting_del_ok);
    setNegativeButtonText(R.string.setting_del_cancel);
  }

  @Override
  protected View onCreateDialogView() {
    root = super.onCreateDialogView();
    return root;
  }

  @Override
  protected void onBindDialogView(View v) {
    ((TextView)root.findViewById(R.id.delete_question)).setText(R.string.setting_del_number_title);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        HashSet<String> exceptionList = (HashSet)pref.getStringSet("prefExceptionList", new HashSet<String>());
        // The set returned by getStringSet is copied and the copy is written back, because the set
        // that SharedPreferences returns must not be changed in place.
        HashSet<String> exceptionListCopy = (HashSet<String>) exceptionList.clone();
        exceptionListCopy.remove(getKey());
        // commit writes synchronously, so the log fragments read the shorter list on their next
        // update.
        pref.edit().putStringSet("prefExceptionList", exceptionListCopy).commit();
        break;
    }
    // Passed on for every button, so the base dialog handling runs after any removal.
    super.onClick(dialog, which);
  }
}
