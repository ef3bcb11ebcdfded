/*
 * Holds a shop's revenue summary as strings with get/set access only. Amounts and counts arrive
 * formatted, as in the class comment sample, and nothing here parses or totals them.
 */
package com.calvolor.merchant.bean.result;

/**
 * 店铺营收信息
 */
public class StoreOperationBean {

    /**
     * actualInComeAmount : 62.3400
     * orderCount : 18.0000
     * avgOrder : 3.46%
     * cashInComeAmount : 14.0000
     * totalInComeAmount : 14.0000
     */

    private String actualInComeAmount;
    /**
     * The sample count "18.0000" has decimals, so `Integer.parseInt` would throw
     * `NumberFormatException`; parse it as a decimal instead.
     */
    private String orderCount;
    /**
     * The sample value "3.46%" carries a percent sign, so it is display text rather than a bare
     * number.
     */
    private String avgOrder;
    private String cashInComeAmount;
    private String totalInComeAmount;
    /**
     * Also a string; like `orderCount`, it may carry decimals.
     */
    private String invalidOrderCount;


    public String getActualInComeAmount() {
        return actualInComeAmount;
    }

    public void setActualInComeAmount(String actualInComeAmount) {
        this.actualInComeAmount = actualInComeAmount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getAvgOrder() {
        return avgOrder;
    }

    public void setAvgOrder(String avgOrder) {
        this.avgOrder = avgOrder;
    }

    public String getCashInComeAmount() {
        return cashInComeAmount;
    }

    public void setCashInComeAmount(String cashInComeAmount) {
        this.cashInComeAmount = cashInComeAmount;
    }

    public String getTotalInComeAmount() {
        return totalInComeAmount;
    }

    public void setTotalInComeAmount(String totalInComeAmount) {
        this.totalInComeAmount = totalInComeAmount;
    }

    public String getInvalidOrderCount() {
        return invalidOrderCount;
    }

    public void setInvalidOrderCount(String invalidOrderCount) {
        this.invalidOrderCount = invalidOrderCount;
    }
}
