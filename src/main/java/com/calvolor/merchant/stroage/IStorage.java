/*
 * Contract for an object kept in SharedPreferences: save, load, delete and a string identifier.
 */
package com.calvolor.merchant.stroage;

import android.content.SharedPreferences;

public interface IStorage {

    public void ser(SharedPreferences pre);

    public void unSer(SharedPreferences pre);

    public void del(SharedPreferences pre);

    public String getIdentifier();
}
