/*
 * Builds a goods query map in which all five keys are always present, and unset text fields become
 * empty strings through checkField.
 */
package com.calvolor.merchant.bean.result.request;

import java.util.HashMap;

public class GoodsRequest extends BaseRequestBean {
    public String status, cateCode, lowStocks, keyword;
    public int pageNo;

    @Override
    public HashMap<String, String> getParamMap() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("status", checkField(status));
        paramMap.put("cateCode", checkField(cateCode));
        paramMap.put("lowStocks", checkField(lowStocks));
        paramMap.put("keyword", checkField(keyword));
        // pageNo is an int, so if it is never set it defaults to 0 and is sent as "0".
        paramMap.put("pageNo", pageNo + "");
        return paramMap;
    }
}
