/*
 * Keeps the list of bound WiFi printers as a JSON array under TAG in SharedPreferences.
 * getWifiCache returns an instance on which the inherited load has already been called.
 */
package com.calvolor.merchant.stroage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.stroage.BasicStorage;
import com.calvolor.merchant.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class WifiPrinterCache extends BasicStorage {
    private List<BindPrinterBean.BindPrinterInnerBean> list;

    public WifiPrinterCache(Context context) {
        super(context);
    }

    public static WifiPrinterCache getWifiCache(Context context) {
        WifiPrinterCache cache = new WifiPrinterCache(context);
        cache.load();
        return cache;
    }

    @Override
    public void ser(SharedPreferences pre) {
        pre.edit().putString(WifiPrinterCache.TAG, JSON.toJSONString(list)).commit();

    }

    @Override
    public void unSer(SharedPreferences pre) {
        // A missing key passes an empty string to JsonHelper.parseArray.
        list = JsonHelper.parseArray(pre.getString(WifiPrinterCache.TAG, ""), BindPrinterBean.BindPrinterInnerBean.class);
    }

    @Override
    public void del(SharedPreferences pre) {
        // Clears every key in the given preferences.
        pre.edit().clear().commit();
    }

    @Override
    public String getIdentifier() {
        return WifiPrinterCache.TAG;
    }

    public List<BindPrinterBean.BindPrinterInnerBean> getList() {
        // This never returns null. When no list is stored, a fresh empty list is returned; it is
        // not kept, so adding to it without setList has no lasting effect.
        return list == null ? new ArrayList<BindPrinterBean.BindPrinterInnerBean>() : list;
    }

    public void setList(List<BindPrinterBean.BindPrinterInnerBean> list) {
        this.list = list;
    }
}
