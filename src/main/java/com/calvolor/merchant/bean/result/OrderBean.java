/*
 * Order list row data that extends BaseOrderBean with refund, delivery, customer and billing
 * fields, mostly strings as received. localDownTime is a boxed Long kept locally alongside the
 * server fields, so it stays null until the app sets it.
 */
package com.calvolor.merchant.bean.result;

public class OrderBean extends BaseOrderBean {

    public String reason;
    public String refundAmount;
    public String orderCreateTime;
    public String refundStatus;//0未取消,1商家申请,2用户申请,3系统取消 4用户审核通过 5 用户审核未通过 6商家审核通过 7商家审核未通过
    public String sendStatus;//配送状态 1-门店待接单，2-商户确认送，3-快递员接单，4-取货上行，5-取货上行完成，6-配送下行，7-配送下行完成，8-订单配送完成，0-无配送状态
    public String refundType;//退款类型 -1-退款海外仓,0-普通退款
    public String refundId;
    public String orderShippingTime;
    public String userPhone;
    public String sendName;
    public String cashAmount;
    public String outerOrderSeq;
    public String username;
    public int isBill;//是否正在对账 0-否，1-是

    public String outerOrderNum;
    public String sendPhone;

    public String refundUserName;

    public String refundApplyPhone;
    public String refundCreateTime;

    public String sendNo;//配送流水号

    //本地使用
    public Long localDownTime;

}
