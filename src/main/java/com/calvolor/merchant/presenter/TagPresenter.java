/*
 * Routes order, goods, refund, store-status, member and printing requests through one path: each
 * public method builds an Observable from TagModel and passes it to toRequest with an integer tag.
 * toRequest shows a loading dialog for that tag, subscribes with a TagSubscriber, and on result or
 * error calls handlerView or handlerFailed with the same tag. This way a single view can run
 * several requests at once and tell their replies apart by tag. Nothing is subscribed once the
 * view is gone, and results arrive untyped as Object.
 */
package com.calvolor.merchant.presenter;

import com.calvolor.merchant.bean.result.request.ChangeProductRequestBean;
import com.calvolor.merchant.bean.result.request.GoodsRequest;
import com.calvolor.merchant.bean.result.request.SearchOrderRequestBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.model.TagModel;
import com.calvolor.merchant.network.TagSubscriber;

import java.util.Map;

import rx.Observable;

public class TagPresenter extends CommonTagContact.CommonTagPresenter {


    public TagPresenter(CommonTagContact.CommonTagView view) {
        super(view);
    }

    @Override
    public void getOrderList(int tag, String pageNo) {
        // The tag also goes to the model here, as in operationOrder, not only to toRequest.
        toRequest(tag, model.getOrderList(tag, pageNo));
    }

    /**
     * 获取所有订单的数量
     *
     * @param tag
     */
    @Override
    public void getOrderNum(int tag) {
        toRequest(tag, model.getOrderNum());
    }

    /**
     * 根据订单号获取订单的详情信息
     *
     * @param tag
     * @param orderId 订单id
     */
    @Override
    public void getOrderDetail(int tag, String orderId, String outerOrderId) {
        // The tag reaches the model as a String, e.g. tag 3 becomes "3".
        toRequest(tag, model.getOrderDetail(orderId, outerOrderId, tag + ""));
    }

    /**
     * WIFI打印
     *
     * @param tag
     * @param map
     */
    @Override
    public void wifiPrint(int tag, Map<String, String> map) {
        toRequest(tag, model.wifiPrint(map));
    }

    /**
     * 订单初始化
     *
     * @param tag
     * @param orderNumber 订单号
     */
    @Override
    public void initOrder(int tag, String orderNumber) {
        toRequest(tag, model.initOrder(orderNumber));
    }

    /**
     * 发起换货请求
     *
     * @param tag
     * @param changeProductRequestBean
     */
    @Override
    public void changeProduct(int tag, ChangeProductRequestBean changeProductRequestBean) {
        // Request beans are flattened with getParamMap before the model sees them, as in
        // getGoodsList and searchOrder; a null bean throws here, before toRequest shows any
        // dialog.
        toRequest(tag, model.changeProduct(changeProductRequestBean.getParamMap()));
    }

    /**
     * 确认换货
     *
     * @param tag
     * @param orderId
     */
    @Override
    public void confirmChangeProduct(int tag, String orderId) {
        toRequest(tag, model.confirmChangeProduct(orderId));
    }

    /**
     * 取消换货
     *
     * @param tag
     * @param orderId
     */
    @Override
    public void cancelChangeProduct(int tag, String orderId) {
        toRequest(tag, model.cancelChangeProduct(orderId));
    }

    @Override
    public void getGoodsClass(int tag) {
        toRequest(tag, model.getGoodsClass());
    }

    @Override
    public void getGoodsList(int tag, GoodsRequest goodsRequest) {
        toRequest(tag, model.getGoodsList(goodsRequest.getParamMap()));
    }

    @Override
    public void updateGoodsStatus(int tag, String status, String skuIds) {
        toRequest(tag, model.updateGoodsStatus(status, skuIds));
    }

    @Override
    public void getStockMaxMinNum(int tag) {
        toRequest(tag, model.getStockMaxMinNum());
    }

    @Override
    public void editStockAndPrice(int tag, String stock, String price) {
        toRequest(tag, model.editStockAndPrice(stock, price));
    }

    @Override
    public void posPrintTicket(int tag, String orderId) {
        toRequest(tag, model.posPrintTicket(orderId));
    }

    @Override
    public void getStoreStatusList(int tag) {
        toRequest(tag, model.getStoreStatusList());
    }

    @Override
    public void updateStoreStatus(int tag, String channel, String status) {
        toRequest(tag, model.updateStoreStatus(channel, status));
    }

    @Override
    public void getRefundOrderList(int tag, String pageNo) {
        toRequest(tag, model.getRefundOrderList(pageNo));
    }

    @Override
    public void rejectRefund(int tag, String refundId, String refundReason) {
        toRequest(tag, model.rejectRefund(refundId, refundReason));
    }

    @Override
    public void agreeRefund(int tag, String refundId, String refundReason, String sendType) {
        toRequest(tag, model.agreeRefund(refundId, refundReason, sendType));
    }

    @Override
    public void getVipCode(int tag) {
        toRequest(tag, model.getVipCode());
    }

    /**
     * 获取会员或导购列表
     * @param tag
     */
    @Override
    public void getVipList(int tag, String pageNo, String promoterType) {
        toRequest(tag, model.getVipList(pageNo, promoterType));
    }

    @Override
    public void searchOrder(int tag, SearchOrderRequestBean requestBean) {
        toRequest(tag, model.searchOrder(requestBean.getParamMap()));
    }

    @Override
    public void operationOrder(int tag, String orderId) {
        toRequest(tag, model.operationOrder(tag, orderId));
    }

    @Override
    public void getPrintTicketInfo(int tag, String orderId) {
        toRequest(tag, model.getPrintTicketInfo(orderId));
    }

    @Override
    public CommonTagContact.CommonTagModel initModel() {
        return new TagModel();
    }

    /**
     * Takes a raw Observable, so every reply reaches handlerView as Object and the view must cast
     * it according to the tag.
     */
    private void toRequest(final int tag, Observable observable) {
        // Without a view the observable is never subscribed here, so no dialog is shown and no
        // callback runs.
        if (getView() != null) {
            getView().showLoadingDialog(tag);
            addSubscription(observable, new TagSubscriber(getView(), tag) {
                @Override
                public void onResultNext(Object o) {
                    // The TagSubscriber handling runs first; getView is checked again because the
                    // view may be gone by the time the reply arrives.
                    super.onResultNext(o);
                    if (getView() != null) {
                        getView().handlerView(tag, o);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // handlerFailed gets only the tag, so the view never sees the throwable
                    // itself; the error details go only to the TagSubscriber handling.
                    super.onError(e);
                    if (getView() != null) {
                        getView().handlerFailed(tag);
                    }
                }
            });
        }
    }

}
