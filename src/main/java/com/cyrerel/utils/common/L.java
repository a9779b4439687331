/*
 * Static wrappers around android.util.Log that drop debug or info messages while the public DEBUG
 * or INFO flag is false; the overloads without a tag log under DEFAULT_TAG.
 */
package com.cyrerel.utils.common;

import android.util.Log;

public class L {
	
	public static String DEFAULT_TAG = "DEBUG";
	public static boolean DEBUG = true;
	public static boolean INFO = true;
	
	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}
	
	public static void d(String msg) {
		if (DEBUG) {
			Log.d(DEFAULT_TAG, msg);
		}
	}
	
	public static void i(String tag, String msg) {
		if (INFO) {
			Log.i(tag, msg);
		}
	}
	
	public static void i(String msg) {
		if (INFO) {
			Log.i(DEFAULT_TAG, msg);
		}
	}

}
