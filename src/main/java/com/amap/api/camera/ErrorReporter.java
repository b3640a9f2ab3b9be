package com.amap.api.camera;

import android.util.Log;

/**
 * Logs an error caught inside the map code.
 */
public class ErrorReporter {
	public static void report(Throwable e, String className, String method) {
		Log.e("ErrorReporter", className + "." + method, e);
	}
}
