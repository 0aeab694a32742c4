/*
 * Writes debug and error messages to the Android log under the tag Bifrost.
 */
package com.telnovo.bifrost.utils;

import android.util.Log;

public class BifrostLog {

	private static final String TAG = "Bifrost";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
