/*
 * Stand-in for the crash reporting service, which is not rebuilt here: each logged error goes to
 * logcat under the tag "CrashlyticsLogger", with the reporting class, its message and the error.
 */
package com.cydanix.library.tracker;

import android.util.Log;

public class CrashlyticsLogger {

    private static final String TAG = "CrashlyticsLogger";

    public void log(String tag, String message, Throwable throwable) {
        Log.e(TAG, tag + ": " + message, throwable);
    }
}
