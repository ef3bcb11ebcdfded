/*
 * Returns the telephony device identifier, or an empty string when the context is null or the
 * identifier is null or empty, so callers never receive null.
 */
package com.calvolor.merchant.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 获取设备id工具
 */
public class DeviceUtil {

    public static String getDeviceId(Context context){
        String deviceId = "";
        if(context == null)
            return  deviceId;
        TelephonyManager telephonyManager =  (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = telephonyManager.getDeviceId();
        if(TextUtils.isEmpty(deviceId))
            deviceId = "";
        return  deviceId;
    }
}
