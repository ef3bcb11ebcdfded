/*
 * Keeps the logged-in UserInfoBean as JSON under TAG in SharedPreferences and exposes its
 * permission flags. getUserInfoCache returns an instance on which the inherited load has already
 * been called.
 */
package com.calvolor.merchant.stroage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.stroage.BasicStorage;
import com.calvolor.merchant.utils.JsonHelper;

public class UserInfoCache extends BasicStorage{

    private UserInfoBean userInfoBean;

    public UserInfoCache(Context context) {
        super(context);
    }

    public static UserInfoCache getUserInfoCache(Context context) {
        UserInfoCache cache = new UserInfoCache(context);
        cache.load();
        return cache;
    }

    @Override
    public void ser(SharedPreferences pre) {
        // fastjson serialises the whole bean into one string and writes it with a synchronous
        // commit.
        pre.edit().putString(UserInfoCache.TAG, JSON.toJSONString(userInfoBean)).commit();
    }

    @Override
    public void unSer(SharedPreferences pre) {
        // An absent key passes an empty string to JsonHelper.parseObject.
        userInfoBean = JsonHelper.parseObject(pre.getString(UserInfoCache.TAG,""),UserInfoBean.class);
    }

    @Override
    public void del(SharedPreferences pre) {
        // Clears every entry in the given preferences.
        pre.edit().clear().commit();
    }

    @Override
    public String getIdentifier() {
        return UserInfoCache.TAG;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    /**
     * This changes only the in-memory field; nothing is written until ser runs.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    /**
     * 是否可以管理商品
     * @return
     */
    public boolean isCanManagementGoods(){
        // Requires userInfoBean and its permissions to be non-null.
        return userInfoBean.getPermissions().managementGoods;
    }

    /**
     * 是否可以操作商店
     * @return
     */
    public boolean isCanOperationStore(){
        // Same precondition: a bean with permissions must be present.
        return userInfoBean.getPermissions().operationStore;
    }
}
