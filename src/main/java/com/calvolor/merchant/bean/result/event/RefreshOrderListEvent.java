/*
 * Pairs an int type code with an optional OrderBean. The type is fixed at construction and the
 * bean is attached later through setOrderBean. toString prints a shorter form when no bean is
 * attached.
 */
package com.calvolor.merchant.bean.result.event;

import com.calvolor.merchant.bean.result.OrderBean;

/**
 * 功能：刷新订单列表
 */

public class RefreshOrderListEvent {

    public static final int MSG_ORDER = -1;//订单接口数据更新接口
    public static final int MSG_REFUND_ORDER = 1; //退单接口
    public static final int MSG_RECEIPT_ORDER = 0;//订单接口
    /**
     * Public and mutable, and any int is accepted, not only the three constants above.
     */
    public int type;
    private OrderBean orderBean;

    public RefreshOrderListEvent(int type) {
        this.type = type;
    }

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    @Override
    public String toString() {
        // With type 1 and no bean this yields "RefreshOrderListEvent：type=1无orderBean".
        if (orderBean == null)
            return "RefreshOrderListEvent：type=" + type + "无orderBean";
        else
            return "RefreshOrderListEvent{" +
                "type=" + type +
                ", orderBean=" + orderBean +
                '}';
    }
}
