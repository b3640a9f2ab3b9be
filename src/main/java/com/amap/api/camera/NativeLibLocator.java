package com.amap.api.camera;

import android.content.Context;

import java.io.File;

/**
 * Finds a native library in the app's native library directory.
 */
public class NativeLibLocator {
	/**
	 * Returns the path the library would have, or null when the app has no native library
	 * directory. The caller checks that the file exists.
	 */
	public static String getLibraryPath(Context context, String libName) {
		String dir = context.getApplicationInfo().nativeLibraryDir;
		return dir == null ? null : new File(dir, libName).getPath();
	}
}
