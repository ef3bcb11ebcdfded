/*
 * Builds a parameter map in which the orderId key is always present, while upc, count and id are
 * added only when non-empty.
 */
package com.calvolor.merchant.bean.result.request;

import android.text.TextUtils;

import java.util.HashMap;

public class ChangeProductRequestBean extends BaseRequestBean {
    public String orderId, upc, count, id;

    @Override
    public HashMap<String, String> getParamMap() {
        HashMap<String, String> paramMap = new HashMap<>();
        // orderId goes in unchecked, so a null orderId becomes a null map value instead of being
        // skipped.
        paramMap.put("orderId", orderId);
        if (!TextUtils.isEmpty(upc)) {
            paramMap.put("upc", upc);
        }
        if (!TextUtils.isEmpty(count)) {
            paramMap.put("count", count);
        }
        if (!TextUtils.isEmpty(id)) {
            paramMap.put("id", id);
        }
        return paramMap;
    }
}
