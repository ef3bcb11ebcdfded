/*
 * Turns eight search fields into a parameter map in which every key is present and null or empty
 * text fields become empty strings.
 */
package com.calvolor.merchant.bean.result.request;

import java.util.HashMap;

public class SearchOrderRequestBean extends BaseRequestBean {
    public String orderStatus, startTime, endTime, channel, soStatus, orderId, outerOrderId;
    public int pageNo;

    @Override
    public HashMap<String, String> getParamMap() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("orderStatus", checkField(orderStatus));
        paramMap.put("startTime", checkField(startTime));
        paramMap.put("endTime", checkField(endTime));
        paramMap.put("channel", checkField(channel));
        paramMap.put("soStatus", checkField(soStatus));
        paramMap.put("orderId", checkField(orderId));
        // pageNo+"" is never null or empty, so checkField returns it unchanged, and an unset
        // pageNo is sent as "0".
        paramMap.put("pageNo", checkField(pageNo+""));
        paramMap.put("outerOrderId", checkField(outerOrderId));
        return paramMap;
    }

}
