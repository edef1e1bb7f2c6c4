/*
 * Reads and writes single string and boolean values in a private SharedPreferences file chosen by
 * name; writes use apply(), so they reach disk asynchronously, while a read right afterwards
 * already sees the new value from memory.
 */
package com.galvitor.leliang.utils;

import android.content.Context;

/**
 * SharedPreferences读写，name为文件名
 */
public class PreferencesUtils {

    public static String getStringPreference(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setStringPreferences(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String name, String key, boolean defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setBooleanPreference(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
