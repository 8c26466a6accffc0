/*
 * Shows one screen at a time in the content frame: the calls summary at start, then whatever the
 * options menu picks (calls, SMS or settings). The activity and its private preferences are kept
 * in static fields for other classes to reach. setCycleDay stores the billing cycle's first day
 * and then swaps in a new instance of the screen being shown, so that screen rebuilds its summary
 * with the new day.
 */
package com.ixdeza.phonelog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends Activity {
    /**
     * Set on each onCreate, so it refers to the most recently created instance.
     */
    public static MainActivity activity;
    public static SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The same preferences CycleEditorDialog reads the cycle day from
        pref = getPreferences(Context.MODE_PRIVATE);

        setContentView(R.layout.main);
        // On recreation the fragment manager restores the screen that was shown, so the calls
        // screen is only added on a first start.
        if (savedInstanceState == null)
            showFragment(new CallLogFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_call:
                showFragment(new CallLogFragment());
                return true;
            case R.id.action_sms:
                showFragment(new SMSLogFragment());
                return true;
            case R.id.action_settings:
                showFragment(new SettingsFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Store the first day of the billing cycle and rebuild the shown summary with it
     *
     * @param cycleDay the day of the month the cycle starts on
     */
    public void setCycleDay(int cycleDay) {
        pref.edit().putInt("cycleDay", cycleDay).commit();
        Fragment shown = getFragmentManager().findFragmentById(R.id.content_frame);
        // A fresh instance of the same class keeps the user on the same screen (calls or SMS)
        // while it rebuilds with the new day; Fragment.instantiate needs a public no-argument
        // constructor.
        showFragment(Fragment.instantiate(this, shown.getClass().getName()));
    }

    private void showFragment(Fragment fragment) {
        // The transaction runs later on the main looper, not at once; this is why the tests idle
        // the looper after every menu click.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
