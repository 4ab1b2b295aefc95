/*
 * Each method passes the tag unchanged to the matching android.util.Log level: d, i or e.
 */
package com.zhy.framework.util;

import android.util.Log;

/**
 * Log wrapper. Callers often pass e.getMessage(), which may be null; android.util.Log refuses a
 * null message, so it is logged as "null".
 */
public class LogUtil {

	public static void debugLog(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void infoLog(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void errorLog(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
