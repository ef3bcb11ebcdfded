/*
 * Gathers the order, refund, goods, stock, store status and member requests behind one model. Most
 * methods forward their arguments to the matching apiService call and wrap the result with
 * ApiRetrofit.create. wifiPrint instead calls a fixed URL and returns the service observable as
 * is, and getVipList uses create2, so the BaseResult wrapper stays in its result type.
 * getOrderList and operationOrder pick the request from an int tag and return null for any tag
 * they do not list, so callers must pass one of the listed constants.
 */
package com.calvolor.merchant.model;

import com.calvolor.merchant.bean.result.BaseResult;
import com.calvolor.merchant.bean.result.ChangeProductBean;
import com.calvolor.merchant.bean.result.ExtendCodeBean;
import com.calvolor.merchant.bean.result.GoodsBean;
import com.calvolor.merchant.bean.result.GoodsClassBean;
import com.calvolor.merchant.bean.result.OrderBean;
import com.calvolor.merchant.bean.result.OrderDetailBean;
import com.calvolor.merchant.bean.result.OrderDetailButtonBean;
import com.calvolor.merchant.bean.result.OrderNumBean;
import com.calvolor.merchant.bean.result.PrintTicketInfoBean;
import com.calvolor.merchant.bean.result.SearchOrderBean;
import com.calvolor.merchant.bean.result.StockNumBean;
import com.calvolor.merchant.bean.result.StoreStatusBean;
import com.calvolor.merchant.bean.result.VipDataBean;
import com.calvolor.merchant.bean.result.WifiPrintSucess;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.handlerorder.helper.OrderStatusHelper;
import com.calvolor.merchant.module.handlerorder.listener.OnOperationListener;
import com.calvolor.merchant.network.ApiRetrofit;
import com.calvolor.merchant.network.ApiService;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class TagModel implements CommonTagContact.CommonTagModel {
    /**
     * Page size sent with the member list request; only getVipList reads it, while the other paged
     * calls send pageNo alone.
     */
    private String PAGESIZE = "10";

    /**
     * Maps a tab tag to its order list request; pageNo is passed through unchanged.
     */
    @Override
    public Observable<List<OrderBean>> getOrderList(int tag, String pageNo) {
        // Stays null for any tag not listed below.
        Observable<List<OrderBean>> listObservable = null;
        // Each case covers one order tab; for example, FLAG_PICKUP_ORDER with pageNo "2" requests
        // page two of the pickup list.
        switch (tag) {
            case OrderStatusHelper.FLAG_RECEIPT_ORDER:
                listObservable = ApiRetrofit.create(apiService.getReceiptOrderList(pageNo));
                break;
            case OrderStatusHelper.FLAG_PICKUP_ORDER:
                listObservable = ApiRetrofit.create(apiService.getPickupOrderList(pageNo));
                break;
            case OrderStatusHelper.FLAG_SEND_ORDER:
                listObservable = ApiRetrofit.create(apiService.getSendOrderList(pageNo));
                break;
            case OrderStatusHelper.FLAG_IN_MACHINE_ORDER:
                listObservable = ApiRetrofit.create(apiService.getInMachineOrderList(pageNo));
                break;
        }
        return listObservable;
    }

    @Override
    public Observable<OrderNumBean> getOrderNum() {
        return ApiRetrofit.create(apiService.getOrderNum());
    }

    @Override
    public Observable<OrderDetailBean> getOrderDetail(String orderId, String outerOrderId, String from) {
        // orderId, outerOrderId and from are forwarded in this order, and none of them is checked
        // here.
        return ApiRetrofit.create(apiService.getOrderDetail(orderId, outerOrderId,from));
    }

    @Override
    public Observable<List<PrintTicketInfoBean>> getPrintTicketInfo(String orderId) {
        return ApiRetrofit.create(apiService.getPrintTicketInfo(orderId));
    }

    @Override
    public Observable<WifiPrintSucess> wifiPrint(Map<String, String> map) {
        // Like bindPrinter in CaptureModel, this posts the map to WIFI_PRINT_URL and skips
        // ApiRetrofit.create, so the WifiPrintSucess reaches the caller as the service returns it.
        return apiService.wifiPrint(ApiService.WIFI_PRINT_URL, map);
    }

    @Override
    public Observable<List<SearchOrderBean>> searchOrder(Map<String, String> map) {
        // Search criteria travel as a free-form map, so its keys must match what
        // apiService.searchOrder sends.
        return ApiRetrofit.create(apiService.searchOrder(map));
    }

    /**
     * Maps an action code to one order request; orderId is the only input for every action.
     */
    @Override
    public Observable<String> operationOrder(int tag, String orderId) {
        // Stays null for any tag not listed below.
        Observable<String> observable = null;
        // Each action code maps to exactly one request, and every case ends in break, so the order
        // of the cases has no effect.
        switch (tag) {
            case OnOperationListener.TAG_RECEIPT_ORDER_OPERATION:
                observable = ApiRetrofit.create(apiService.confirm(orderId));
                break;
            case OnOperationListener.TAG_PICKUP_ORDER_OPERATION:
                observable = ApiRetrofit.create(apiService.takeOrder(orderId));
                break;
            case OnOperationListener.TAG_SEND_ORDER_OPERATION:
                observable = ApiRetrofit.create(apiService.deliverOrder(orderId));
                break;
            case OnOperationListener.TAG_IN_MACHINE_ORDER_OPERATION:
                observable = ApiRetrofit.create(apiService.toErp(orderId));
                break;
            case OnOperationListener.TAG_CANCEL_ORDER_OPERATION:
                observable = ApiRetrofit.create(apiService.cancelDeliver(orderId));
                break;
            case OnOperationListener.TAG_QUANSHI_CALL_DELIVER_OPERATION:
                observable = ApiRetrofit.create(apiService.callDeliver(orderId));
                break;
            case OnOperationListener.TAG_JINGDONG_CALL_DELIVER_OPERATION:
                // Both JingDong deliver tags send the same request and differ only in the flag.
                observable = ApiRetrofit.create(apiService.reDeliver(orderId, "true"));
                break;
            case OnOperationListener.TAG_JINGDONG_WAIT_DELIVER_OPERATION:
                observable = ApiRetrofit.create(apiService.reDeliver(orderId, "false"));
                break;
        }
        return observable;
    }

    @Override
    public Observable<OrderDetailButtonBean> initOrder(String orderId) {
        // Loads the button data for one order's detail view, keyed by orderId alone.
        return ApiRetrofit.create(apiService.initOrder(orderId));
    }

    @Override
    public Observable<ChangeProductBean> changeProduct(Map<String, String> map) {
        // changeProduct sends a map and gets a ChangeProductBean back; the confirm and cancel
        // calls below then act on an id string.
        return ApiRetrofit.create(apiService.changeProduct(map));
    }

    @Override
    public Observable<String> confirmChangeProduct(String id) {
        return ApiRetrofit.create(apiService.confirmChangeProduct(id));
    }

    @Override
    public Observable<String> cancelChangeProduct(String id) {
        return ApiRetrofit.create(apiService.cancelChangeProduct(id));
    }

    @Override
    public Observable<List<GoodsClassBean>> getGoodsClass() {
        return ApiRetrofit.create(apiService.getGoodsClass());
    }

    @Override
    public Observable<List<GoodsBean>> getGoodsList(Map<String, String> map) {
        // Goods are filtered by a free-form map, while getGoodsClass above takes no arguments.
        return ApiRetrofit.create(apiService.getGoodsList(map));
    }

    @Override
    public Observable<String> updateGoodsStatus(String status, String skuIds) {
        // skuIds is a single string, so several ids must already be joined into one value; status
        // is passed unchanged.
        return ApiRetrofit.create(apiService.updateGoodsStatus(status, skuIds));
    }

    @Override
    public Observable<StockNumBean> getStockMaxMinNum() {
        return ApiRetrofit.create(apiService.getStockMaxMinNum());
    }

    @Override
    public Observable<String> editStockAndPrice(String stock, String price) {
        // Stock and price travel as strings, with no parsing or range check here.
        return ApiRetrofit.create(apiService.editStockAndPrice(stock, price));
    }

    @Override
    public Observable<String> posPrintTicket(String id) {
        return ApiRetrofit.create(apiService.posPrintTicket(id));
    }

    @Override
    public Observable<List<StoreStatusBean>> getStoreStatusList() {
        return ApiRetrofit.create(apiService.getStoreStatusList());
    }

    @Override
    public Observable<String> updateStoreStatus(String channel, String status) {
        // channel and status are both passed through unchanged, with no check on either value.
        return ApiRetrofit.create(apiService.updateStoreStatus(channel, status));
    }

    @Override
    public Observable<List<OrderBean>> getRefundOrderList(String pageNo) {
        // The refund list has no tag switch; it is paged by pageNo like getOrderList.
        return ApiRetrofit.create(apiService.getRefundOrderList(pageNo));
    }

    @Override
    public Observable<String> rejectRefund(String refundId, String refundReason) {
        return ApiRetrofit.create(apiService.rejectRefund(refundId, refundReason));
    }

    /**
     * Agreeing needs sendType as well as refundId and the reason, while rejecting needs only the
     * refund id and a reason.
     */
    @Override
    public Observable<String> agreeRefund(String refundId, String refundReason, String sendType) {
        return ApiRetrofit.create(apiService.agreeRefund(refundId, refundReason, sendType));
    }

    @Override
    public Observable<ExtendCodeBean> getVipCode() {
        return ApiRetrofit.create(apiService.getVipCode());
    }

    @Override
    public Observable<BaseResult<List<VipDataBean>>> getVipList(String pageNo, String promoterType) {
        // PAGESIZE is sent as the fixed page size, so pageNo "1" with PAGESIZE "10" asks for the
        // first ten entries; create2 is used here, and the result type keeps the BaseResult around
        // the list.
        return ApiRetrofit.create2(apiService.getVipList(pageNo, PAGESIZE, promoterType));
    }

}
