/*
 * Sends debug and info messages to the Android log under one fixed tag.
 */
package com.u9pay.utils;

import android.util.Log;

public class HY_Log {
    private static final String TAG = "HY";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
