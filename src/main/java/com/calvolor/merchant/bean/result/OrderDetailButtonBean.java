/*
 * Wraps the list of action buttons for one order's detail view.
 */
package com.calvolor.merchant.bean.result;

import java.util.List;

public class OrderDetailButtonBean {
    public List<ButtonStyleBean> buttonList;
}
