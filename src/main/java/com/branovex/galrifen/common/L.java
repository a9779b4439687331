/*
 * Logging wrapper that forwards to android.util.Log only when its public flags allow it: debug
 * output is off and info output is on by default, and the one-argument forms use DEFAULT_TAG.
 */
package com.branovex.galrifen.common;

import android.util.Log;

public class L {

    public static String DEFAULT_TAG = "DEBUG";

    public static boolean DEBUG = false;

    public static boolean INFO = true;

    public static void d(String tag, String message) {
        if(DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void d(String message) {
        if(DEBUG) {
            Log.d(DEFAULT_TAG, message);
        }
    }

    public static void i(String tag, String message) {
        if(INFO) {
            Log.i(tag, message);
        }
    }

    public static void i(String message) {
        if(INFO) {
            Log.i(DEFAULT_TAG, message);
        }
    }
}
