/*
 * Process-wide static header values: fixed application identifiers, a mutable shop id, a login
 * flag and a token. A version name is set by callers, and each call generates a fresh random
 * request id. The app id is read from the push registration.
 */
package com.calvolor.merchant.content;

import com.calvolor.merchant.push.PushUtil;

/**
 * 功能：head 头信息
 */

public class HeaderValues {
    public static String APPLICATION_NUM = "18751";
    public static String APPLICATION_APP_ID = "113";
    public static String SHOP_ID = "";
    public static boolean IS_LOGIN = false;//是否登录
    public static final int REGISTER_JPUSH = 0;
    /**
     * Has no initial value, so it stays null until something assigns it.
     */
    public static String TOKEN;

    private static String versionName;

    /**
     * 生成18位随机请求id
     */
    public static String getReqId() {
        Long min = 100000000000000000L;
        Long max = 999999999999999999L;
        // Math.random() lies in [0,1), so the value is min plus a fraction of the range; for
        // example 0.5 gives 100000000000000000 + 450000000000000000 = 550000000000000000.
        Long value = (long) (min + Math.random() * ((max - min) + 1));
        return value + "";
    }

   public static String getVersionName() {
        return versionName;
    }

   public static void setVersionName(String versionName) {
        HeaderValues.versionName = versionName;
    }

    /**
     * 以推送注册ID作为appId
     */
    public static String getAppId() {
        // Returns whatever PushUtil reports at call time, so nothing is cached here.
        return PushUtil.getRegistrationID();
    }
}
