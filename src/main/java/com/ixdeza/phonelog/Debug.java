package com.ixdeza.phonelog;

import android.util.Log;

import java.util.Calendar;

public class Debug {
    /**
     * Starts at construction so the first log call reports time elapsed since this object was
     * created.
     */
    private Long time = Calendar.getInstance().getTimeInMillis();
    private final String TAG;
    
    public Debug(String TAG){
        this.TAG = TAG;
    }
    
    // Logs the message with the milliseconds elapsed since the previous call (or construction)
    public void log(String s){
        Long ctime = Calendar.getInstance().getTimeInMillis();
        Log.v(TAG, s + " : " + String.valueOf(ctime - time));
        // Resets the baseline, so each logged value covers only the interval since the previous
        // call.
        time = ctime;
    }
    
}
