/*
 * Looks up the app's own package info with meta-data included and reads one string entry. A
 * missing package, a missing meta-data bundle or a missing key all give null.
 */
package com.syterix.mobile.trader.tv.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestReader {

	/**
	 * The meta-data string of that name, or null when there is none.
	 */
	public static String read(Context context, String name) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getString also returns null when the entry exists but is not a String.
			return appInfo.metaData == null ? null : appInfo.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
