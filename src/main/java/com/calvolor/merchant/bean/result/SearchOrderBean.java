/*
 * Order search result that adds customer, channel, time, refund and amount fields to those of
 * `BaseOrderBean`; amounts are kept as text and codes as ints.
 */
package com.calvolor.merchant.bean.result;

public class SearchOrderBean extends BaseOrderBean {

    public String username;
    public String phone;
    public String outerOrderSeq;
    public String receiveTime;
    public int channel;//订单渠道
    public String orderCreateTime;//订单创建时间
    public String paidAmount;//实收金额
    public String caseAmount;//现金支付金额
    public int refundStatus;        //退单状态码
    public String voucherTime;
}
