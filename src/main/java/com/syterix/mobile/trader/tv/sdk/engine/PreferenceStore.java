/*
 * Stores strings and Gson-serialized objects in a private SharedPreferences file named after this
 * class. As a BaseRequest it registers with ContextHolder, whose destroy calls cleanup to drop the
 * preferences and the singleton; the next getInstance then builds a fresh one.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syterix.mobile.trader.tv.app.AppHelper;

public class PreferenceStore extends BaseRequest {
	private static SharedPreferences prefs = null;
	private static PreferenceStore instance = null;
	
	public static PreferenceStore getInstance() {
		if(instance == null) {
			synchronized (PreferenceStore.class) {
				if (instance == null) {
					instance = new PreferenceStore();
				}
			}
		}
		return instance;
	}
	
	private PreferenceStore() {
		prefs = AppHelper.getAppContext().getSharedPreferences(this.getClass().getName(), Context.MODE_PRIVATE);
	}

	@Override
	protected void cleanup() {
		prefs = null;
		instance = null;
	}

	/**
	 * Objects are keyed by their class name, so each class holds one stored object: putObject
	 * overwrites the previous one, and getObject returns null when nothing is stored.
	 */
	public <T> T getObject(Class<T> clazz) {
		String classname = clazz.getName();
		String json = prefs.getString(classname, "");
		return TextUtils.isEmpty(json) ? null : gson.fromJson(json, clazz);
	}
	
	public void putObject(Object obj) {
		if (obj != null) {
			String json = gson.toJson(obj);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(obj.getClass().getName(), json);
			editor.commit();
		}
	}
	
	public void putString(String key, String value) {
		if (!TextUtils.isEmpty(key)) {
			prefs.edit().putString(key, value).commit();
		}
	}

	/**
	 * An empty key and a missing value both give an empty string.
	 */
	public String getString(String key) {
		return TextUtils.isEmpty(key) ? "" : prefs.getString(key, "");
	}

	public void remove(String key) {
		if (!TextUtils.isEmpty(key)) {
			prefs.edit().remove(key).commit();
		}
	}
	
	public void clear() {
		prefs.edit().clear().commit();
	}
}
