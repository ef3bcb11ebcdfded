/*
 * Keeps the static header values in HeaderValues in step with the stored login. init always sets
 * the version name; it reads the login state from UserInfoCache and copies the shop number and
 * token only when logged in. logout clears the login flag, token and shop id, plus the Bluetooth
 * address and network-printer token held in BluetoothUtil. init has to run again after a login for
 * the new values to appear.
 */
package com.calvolor.merchant.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.stroage.impl.UserInfoCache;

/**
 * 拼接Header中间工具类
 */
public class HeaderUtils {
    /**
     * 初始化拼接Header数据
     * @param context
     */
    public static void init(Context context){
        // Logged in means the cached user exists and has a non-empty token.
        HeaderValues.IS_LOGIN = isLogIn(context);
        HeaderValues.setVersionName(ApkUtil.getVersionName(context));
        if(HeaderValues.IS_LOGIN){
            //登录状态 需要拼接对应数据
            UserInfoBean userInfoBean = UserInfoCache.getUserInfoCache(context).getUserInfoBean();
            // When not logged in, SHOP_ID and TOKEN keep whatever values they already had.
            HeaderValues.SHOP_ID = userInfoBean.getShopSn();
            HeaderValues.TOKEN = userInfoBean.getToken();
        }
    }

    /**
     * logout 清空对应数据
     */
    public static void logout(){
        HeaderValues.IS_LOGIN = false;
        HeaderValues.TOKEN = null;
        HeaderValues.SHOP_ID = null;
        HeaderValues.TOKEN = null;
        BluetoothUtil.BLUETOOTH_ADDR = null;
        BluetoothUtil.WIFI_PRINTER_TOKEN = null;
    }

    /**
     * 判断当前是否是登录状态
     * @param context
     * @return
     */
    public static boolean isLogIn(Context context){
        // A missing user bean and an empty token both count as logged out.
        boolean isLogIn = false;

        UserInfoCache userInfoCache = UserInfoCache.getUserInfoCache(context);
        UserInfoBean userInfoBean = userInfoCache.getUserInfoBean();
        if(userInfoBean != null){
            String token = userInfoBean.getToken();
            if(!TextUtils.isEmpty(token)){
                isLogIn = true;
            }
        }
        return isLogIn;
    }

}
