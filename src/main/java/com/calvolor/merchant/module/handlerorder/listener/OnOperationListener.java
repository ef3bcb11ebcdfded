/*
 * Turns actions on an order into requests to the TagPresenter given at construction. Most actions
 * pass a fixed integer tag together with the order's orderId to presenter.operationOrder, so one
 * presenter method serves many operations told apart by tag. The three change-product actions use
 * their own presenter methods, and printing goes through PrintUtil with a two-second guard against
 * repeated clicks. setContext has to be called before onReceiptOrder, because that action also
 * logs an analytics event against the context.
 */
package com.calvolor.merchant.module.handlerorder.listener;

import android.content.Context;

import com.calvolor.merchant.bean.result.BaseOrderBean;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.PrintUtil;
import com.umeng.analytics.MobclickAgent;

public class OnOperationListener<T extends BaseOrderBean> {

    /**
     * Set only in the constructor; every action in this class sends its request through it.
     */
    private TagPresenter presenter;
    private Context context;

    public OnOperationListener(TagPresenter presenter){
        this.presenter = presenter;
    }

    /**
     * Returns this so it can be chained onto the constructor; until it is called, context stays
     * null.
     */
    public OnOperationListener<T> setContext(Context context){
        this.context = context;
        return this;
    }

    /**
     * This empty hook, and the other empty ones below, do nothing unless a subclass overrides
     * them.
     */
    public void onItemClick(T t){}

    public void onReceiptOrder(T t) {
        MobclickAgent.onEvent(context, "receipt_click");
        presenter.operationOrder(TAG_RECEIPT_ORDER_OPERATION, t.orderId);
    }

    public void onPickUpOrder(T t) {
        presenter.operationOrder(TAG_PICKUP_ORDER_OPERATION, t.orderId);
    }

    public void onSendOrder(T t) {
        presenter.operationOrder(TAG_SEND_ORDER_OPERATION, t.orderId);
    }

    public void onCallPhone(int type, T t){
    }

    /**
     * Only type 8 and type 10 send a request, each with its own tag; any other type falls through
     * the switch with no call to the presenter.
     */
    public void onReCall(int type, T t) {

        switch (type) {
            case 8:
                presenter.operationOrder(TAG_QUANSHI_CALL_DELIVER_OPERATION, t.orderId); break;
            case 10:
                presenter.operationOrder(TAG_JINGDONG_CALL_DELIVER_OPERATION, t.orderId); break;
        }

    }

    public void onCancelOrder(T t){
        presenter.operationOrder(TAG_CANCEL_ORDER_OPERATION, t.orderId);
    }

    public void onContinueWait(T t){
        presenter.operationOrder(TAG_JINGDONG_WAIT_DELIVER_OPERATION, t.orderId);
    }

    public void onInMachine(T t) {
        presenter.operationOrder(TAG_IN_MACHINE_ORDER_OPERATION, t.orderId);
    }

    private static final long LIMIT_SECOND = 2000;
    /**
     * Time of the last accepted print. It starts at 0, so the first click always passes the check.
     */
    private long lastTime;

    public void OnPrinterTicket(T t) {

        // 连续点按时，忽略间隔内的重复点击
        long currentTime = System.currentTimeMillis();
        // The gap must be strictly over 2000 ms, and a dropped click leaves lastTime unchanged.
        // Clicks at 10000, 11500 and 12100 ms print on the first, drop the second (1500 ms gap)
        // and print on the third (2100 ms after 10000).
        if (currentTime - lastTime > LIMIT_SECOND) {
            lastTime = currentTime;

            PrintUtil.toPrintOrderTicket(t.orderId, presenter);
        }
    }

    /**
     * Starting a product change uses presenter.initOrder, not operationOrder; confirm and cancel
     * below also have their own presenter calls.
     */
    public void onUpdateOrder(T t) {
        presenter.initOrder(TAG_INIT_CHANGE_PRODUCT, t.orderId);
    }

    public void onConfirmUpdateOrder(T t) {
        presenter.confirmChangeProduct(TAG_CONFIRM_CHANGE_PRODUCT_OPERATION, t.orderId);
    }

    public void onCancelUpdateOrder(T t) {
        presenter.cancelChangeProduct(TAG_CANCEL_CHANGE_PRODUCT_OPERATION, t.orderId);
    }

    public void onRefundOrderConfirmClick(T t){}

    public void onRefundOrderCancelClick(T t){}

    /**
     * Tags passed as the first argument to the presenter so it can tell operations apart; each
     * value here is distinct.
     */
    public static final int TAG_RECEIPT_ORDER_OPERATION = 10;
    public static final int TAG_PICKUP_ORDER_OPERATION = 20;
    public static final int TAG_SEND_ORDER_OPERATION = 30;
    public static final int TAG_IN_MACHINE_ORDER_OPERATION = 50;
    public static final int TAG_CANCEL_ORDER_OPERATION = 60;

    public static final int TAG_QUANSHI_CALL_DELIVER_OPERATION = 70;
    public static final int TAG_JINGDONG_CALL_DELIVER_OPERATION = 80;
    public static final int TAG_JINGDONG_WAIT_DELIVER_OPERATION = 90;
    public static final int TAG_INIT_CHANGE_PRODUCT = 100;
    public static final int TAG_GET_PRINTER_TICKET_INFO_OPERATION = 101;
    public static final int TAG_CONFIRM_CHANGE_PRODUCT_OPERATION = 102;
    public static final int TAG_CANCEL_CHANGE_PRODUCT_OPERATION = 103;

    public static final int TAG_USE_WIFI_BLE_PRINTER_OPERATION = -101;
    public static final int TAG_USE_POS_PRINTER_OPERATION = -102;
}
