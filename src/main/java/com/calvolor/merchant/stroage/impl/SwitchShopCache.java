/*
 * Keeps a SwitchShopBean as one JSON string under the TAG key in SharedPreferences. getShopCache
 * builds a cache and calls the inherited load before returning it.
 */
package com.calvolor.merchant.stroage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.bean.result.SwitchShopBean;
import com.calvolor.merchant.stroage.BasicStorage;
import com.calvolor.merchant.utils.JsonHelper;

public class SwitchShopCache extends BasicStorage {
    private SwitchShopBean shopBean;

    public SwitchShopCache(Context context) {
        super(context);
    }

    public static SwitchShopCache getShopCache(Context context) {
        SwitchShopCache cache = new SwitchShopCache(context);
        cache.load();
        return cache;
    }

    @Override
    public void ser(SharedPreferences pre) {
        // commit writes synchronously before returning.
        pre.edit().putString(SwitchShopCache.TAG, JSON.toJSONString(shopBean)).commit();

    }

    @Override
    public void unSer(SharedPreferences pre) {
        // A missing key hands an empty string to JsonHelper.parseObject.
        shopBean = JsonHelper.parseObject(pre.getString(SwitchShopCache.TAG,""),SwitchShopBean.class);
    }

    @Override
    public void del(SharedPreferences pre) {
        // clear removes every key in the given preferences, not only TAG.
        pre.edit().clear().commit();
    }

    @Override
    public String getIdentifier() {
        return SwitchShopCache.TAG;
    }
}
