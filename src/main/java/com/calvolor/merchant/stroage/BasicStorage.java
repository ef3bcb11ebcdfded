package com.calvolor.merchant.stroage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the SharedPreferences caches. Subclasses store their value under TAG; each subclass
 * gets its own preferences file (named after the class), so caches never overwrite or clear
 * each other.
 */
public abstract class BasicStorage implements IStorage {

    public static final String TAG = "cache";

    private SharedPreferences pre;

    public BasicStorage(Context context) {
        pre = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public void load() {
        unSer(pre);
    }

    public void save() {
        ser(pre);
    }

    public void del() {
        del(pre);
    }
}
