/*
 * Reads and writes single string, long and int values in one private SharedPreferences file named
 * after the app package. Every call first runs init, which lazily caches the preferences and one
 * shared editor for all later calls.
 */
package com.calvolor.merchant.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    public static final String UPGRADE_APP_IGNORE_TIME = "UPGRADE_APP_IGNORE_TIME";
    private static SharedPreferences sp;
    private static SharedPreferences.Editor edit;

    /**
     * commit writes synchronously on the calling thread before returning.
     */
    public static void putString(Context context, String key, String value) {
        init(context);
        edit.putString(key, value);
        edit.commit();
    }

    public static String getString(Context context, String key) {
        init(context);
        // A missing key gives an empty string. The getLong and getInt methods below return 0 for a
        // missing key.
        return sp.getString(key, "");
    }

    public static void putLong(Context context, String key, Long value) {
        init(context);
        edit.putLong(key, value);
        edit.commit();
    }

    public static Long getLong(Context context, String key) {
        init(context);
        return sp.getLong(key, 0L);
    }

    public static void putInt(Context context, String key, int value) {
        init(context);
        edit.putInt(key, value);
        edit.commit();
    }

    public static int getInt(Context context, String key) {
        init(context);
        return sp.getInt(key, 0);
    }

    /**
     * The preferences are bound to the first context passed in, and later contexts are ignored.
     */
    private static void init(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        if (edit == null) {
            edit = sp.edit();
        }
    }
}
