/*
 * Wraps one private SharedPreferences file behind static typed put and get methods keyed by the
 * constants below. Each public put opens the file through getPreferences and passes it to a
 * private helper. That helper writes one key and calls apply(), so the method returns before the
 * write reaches disk. The clear methods use commit() instead and report success. Reads return the
 * stored value or the supplied default.
 */
package com.syterix.mobile.trader.tv.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PreferenceStore {
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_PWD = "user_pwd";
    public static final String KEY_START_TIMES = "start_times";
    // 服务地址存储
    public static final String KEY_SERVER_URL = "SERVER_URL_KEY";
    // 自动打开wlan网络
    public static final String KEY_AUTO_OPEN_WLAN = "AUTO_OPEN_WLAN";


    /**
     * Every accessor in this class uses the same private file, ".statistics_preference".
     */
    private static final SharedPreferences getPreferences(Context context) {

        // Looked up on every call rather than cached; MODE_PRIVATE keeps the file accessible only
        // to this app.
        SharedPreferences preferences = context.getSharedPreferences(".statistics_preference", Context.MODE_PRIVATE);

        return preferences;
    }

    public static final void putString(Context context, String key, String data) {

        SharedPreferences preferences = getPreferences(context);

        commitString(preferences, key, data);
    }

    private static final void commitString(SharedPreferences prferences, String key, String data) {

        SharedPreferences.Editor editor = prferences.edit();

        editor.putString(key, data);

        // apply() returns at once and reports no failure, though a read made right after still
        // sees the new value in memory.
        editor.apply();
    }

    public static final void putLong(Context context, String key, Long data) {

        SharedPreferences preferences = getPreferences(context);

        // data is unboxed on its way to the editor, so a null Long throws NullPointerException;
        // putInt and putBoolean behave the same way.
        commitLong(preferences, key, data);
    }

    private static final void commitLong(SharedPreferences prferences, String key, Long data) {

        SharedPreferences.Editor editor = prferences.edit();

        editor.putLong(key, data);

        editor.apply();
    }

    public static final void putInt(Context context, String key, Integer data) {

        SharedPreferences preferences = getPreferences(context);

        commitInt(preferences, key, data);
    }

    private static final void commitInt(SharedPreferences prferences, String key, Integer data) {

        SharedPreferences.Editor editor = prferences.edit();

        editor.putInt(key, data);

        editor.apply();
    }

    private static final void commitFloat(SharedPreferences prferences, String key, Float data) {

        SharedPreferences.Editor editor = prferences.edit();

        editor.putFloat(key, data);

        editor.apply();
    }

    public static final void putBoolean(Context context, String key, Boolean data) {

        SharedPreferences preferences = getPreferences(context);

        commitBoolean(preferences, key, data);
    }

    private static final void commitBoolean(SharedPreferences prferences, String key, Boolean data) {

        SharedPreferences.Editor editor = prferences.edit();

        editor.putBoolean(key, data);

        editor.apply();
    }

    @SuppressLint("NewApi")
    private static final void commitStringSet(SharedPreferences prferences, String key, Set<String> data) {

        try {
            SharedPreferences.Editor editor = prferences.edit();

            editor.putStringSet(key, data);

            editor.apply();

        } catch (Throwable e) {
        }
    }

    public static final Long getLong(Context context, String key, Long defaultValue) {

        SharedPreferences prferences = getPreferences(context);

        // The Long default is unboxed for getLong, so a null default throws NullPointerException.
        // A key stored under another type throws ClassCastException.
        return prferences.getLong(key, defaultValue);
    }

    public static final Integer getInt(Context context, String key, Integer defaultValue) {

        SharedPreferences prferences = getPreferences(context);

        return prferences.getInt(key, defaultValue);
    }

    public static final String getString(Context context, String key, String defaultValue) {

        SharedPreferences prferences = getPreferences(context);

        return prferences.getString(key, defaultValue);
    }

    public static final Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        SharedPreferences prferences = getPreferences(context);
        return prferences.getBoolean(key, defaultValue);
    }

    public static final boolean clearPreferences(Context context) {
        // Clears only the .statistics_preference file, synchronously; false means the write to
        // disk failed.
        return getPreferences(context).edit().clear().commit();
    }

    public static final boolean clearNamedPreferences(Context context, String name) {
        // Clears whichever private preferences file is named, which need not be the file the other
        // methods use.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
