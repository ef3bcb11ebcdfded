/*
 * Groups an order's id and two amounts with its changed order-detail products.
 */
package com.calvolor.merchant.bean.result;

import java.util.List;

public class ChangeProductBean {
    public String orgAmount;
    public String caseAmount;
    public String orderId;
    public List<OrderDetailBean.OrderDetailGoodsBean> orderChangePros;
}
