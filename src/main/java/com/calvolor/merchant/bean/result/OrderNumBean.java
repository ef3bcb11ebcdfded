/*
 * Holds order counts per category as strings: scan, awaiting confirmation, distribution, pickup,
 * refund and voucher.
 */
package com.calvolor.merchant.bean.result;

public class OrderNumBean {
    public String scanOrderNum;
    public String waitingConfirmNum;
    public String waitingDistributionNum;
    public String waitingTakeNum;
    public String waitingRefundNum;
    public String waitingVoucherNum;

}
