/*
 * Reads and writes strings and booleans in the app-private preferences file named "config"; the
 * Cookie header sent by the network requests is read from here.
 */
package org.mirevo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的读写
 */
public class PrefUtils {
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the next get sees the new value at once.
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
