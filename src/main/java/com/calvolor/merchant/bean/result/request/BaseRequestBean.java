/*
 * Subclasses supply getParamMap, and checkField turns null or empty text into an empty string so
 * those map values are never null.
 */
package com.calvolor.merchant.bean.result.request;

import android.text.TextUtils;

import java.util.HashMap;

public abstract class BaseRequestBean {
    public String checkField(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public abstract HashMap<String, String> getParamMap();
}
