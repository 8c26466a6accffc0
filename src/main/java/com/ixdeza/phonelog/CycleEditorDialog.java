/*
 * Shows a picker for a day from 1 to 28, preset from the "cycleDay" value in the host activity's
 * private preferences, and passes the chosen day to MainActivity.setCycleDay when OK is tapped.
 * The constructor casts its context to MainActivity, so it must be given that activity.
 */
package com.ixdeza.phonelog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

public class CycleEditorDialog extends Dialog {
    private Context context;
    private MainActivity parent;
    private CycleEditorDialog dialog;
    private NumberPicker numberPicker;
    private Button buttonOk;

    public CycleEditorDialog(Context context) {
        super(context);
        this.context = context;
        this.parent = (MainActivity) context;
        this.dialog = this;

        setContentView(R.layout.number_picker_dialog);
        setTitle(R.string.cycle_picker_title);

        numberPicker = (NumberPicker) findViewById(R.id.number_picker);
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(28);
        // Falls back to day 1 when no "cycleDay" value has been stored yet.
        numberPicker.setValue(parent.getPreferences(Context.MODE_PRIVATE).getInt("cycleDay", 1));
        numberPicker.setWrapSelectorWheel(true);

        buttonOk = (Button) findViewById(R.id.cycle_picker_button_ok);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.setCycleDay(numberPicker.getValue());
                // Hides the dialog without dismissing it, so the same instance can be shown again.
                dialog.hide();
            }
        });
    }

    @Override
    public String toString() {
        // Gives the dialog a localized label from string resources instead of the default object
        // text.
        return (String) context.getResources().getText(R.string.cycle_picker_change);
    }
}
