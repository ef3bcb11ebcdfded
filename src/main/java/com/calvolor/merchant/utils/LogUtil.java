/*
 * Sends info and error logs to android.util.Log under one fixed tag, gated by IS_DEBUG. IS_DEBUG
 * is false and nothing here sets it, so i and e write nothing.
 */
package com.calvolor.merchant.utils;

import android.util.Log;

/**
 * 日志记录类
 * 该类目的：隔绝Android各种Log
 */
public class LogUtil {

    /**
     * TAG
     */
    private static final String TAG = "CalvoLor Merchant";

    /**
     * 开关 发布版本关闭日志
     */
    private static boolean IS_DEBUG = false;



    public static void i(String str){
        if(IS_DEBUG)
            Log.i(TAG, str);

    }

    public static void e(String str){
        if(IS_DEBUG)
            Log.e(TAG, str);

    }
}
