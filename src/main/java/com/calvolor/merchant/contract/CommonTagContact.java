/*
 * Declares one presenter, view and model set shared across order, refund, goods, stock, store
 * status, printing and vip requests. Each presenter call takes a caller-chosen int tag. Model
 * calls carry no tag and return RxJava Observables. The view's callbacks all take a tag, so one
 * view can run many requests and tell their outcomes apart. Presenter methods that take request
 * beans line up with model methods that take a Map of parameters.
 */
package com.calvolor.merchant.contract;

import com.calvolor.merchant.base.BaseModel;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.base.BaseView;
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
import com.calvolor.merchant.bean.result.request.ChangeProductRequestBean;
import com.calvolor.merchant.bean.result.request.GoodsRequest;
import com.calvolor.merchant.bean.result.request.SearchOrderRequestBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface CommonTagContact {
    /**
     * Passes the view to BasePresenter's constructor, and every abstract method takes the int tag
     * as its first argument.
     */
    abstract class CommonTagPresenter extends BasePresenter<CommonTagView, CommonTagModel> {


        public CommonTagPresenter(CommonTagView commonTagView) {
            super(commonTagView);
        }

        /**
         * The model's searchOrder takes a Map, which matches what
         * SearchOrderRequestBean.getParamMap builds, with every key present.
         */
        public abstract void searchOrder(int tag, SearchOrderRequestBean requestBean);

        /**
         * Takes two order ids, while the model's getOrderDetail needs a third string that this
         * signature does not supply.
         */
        public abstract void getOrderDetail(int tag, final String orderId, final String outerOrderId);


        public abstract void editStockAndPrice(int tag, final String stock, final String price);


        public abstract void confirmChangeProduct(int tag, final String orderId);

        public abstract void cancelChangeProduct(int tag, final String orderId);

        /**
         * sendType exists only on the agree path, and rejectRefund takes the same id and reason
         * without it.
         */
        public abstract void agreeRefund(int tag, String refundId, String refundReason, String sendType);

        public abstract void rejectRefund(int tag, String refundId, String refundReason);

        /**
         * GoodsRequest.getParamMap yields a Map with all five keys, the shape the model's
         * getGoodsList accepts.
         */
        public abstract void getGoodsList(int tag, GoodsRequest request);

        public abstract void getRefundOrderList(int tag, final String pageNo);

        /**
         * Has no category argument, unlike the model's getOrderList, so an implementation has to
         * choose the category itself.
         */
        public abstract void getOrderList(int tag, final String pageNo);

        /**
         * Like getOrderList, lacks the int category that the model's operationOrder requires.
         */
        public abstract void operationOrder(int tag, final String orderId);

        public abstract void posPrintTicket(int tag, String orderId);

        public abstract void getOrderNum(int tag);

        public abstract void updateStoreStatus(final int tag, final String channel, final String status);

        /**
         * ChangeProductRequestBean always sends orderId and adds upc, count and id only when they
         * are set.
         */
        public abstract void changeProduct(int tag, final ChangeProductRequestBean changeProductRequestBean);

        public abstract void getVipCode(int tag);

        public abstract void initOrder(int tag, String orderId);

        /**
         * Takes a raw Map instead of a request bean, so this contract does not fix its keys.
         */
        public abstract void wifiPrint(int tag,Map<String, String> map);

        public abstract void getPrintTicketInfo(int tag,String orderId);

        public abstract void updateGoodsStatus(int tag, String status, String skuIds);

        public abstract void getGoodsClass(int tag);

        /**
         * pageNo is a string here, while the request beans hold it as an int.
         */
        public abstract void getVipList(int tag, String pageNo, String promoterType);

        public abstract void getStockMaxMinNum(int tag);

        public abstract void getStoreStatusList(int tag);
    }

    /**
     * Every callback takes the tag of the request it concerns, so replies to overlapping requests
     * can be matched.
     */
    interface CommonTagView extends BaseView {
        /**
         * result is typed Object because each request yields a different type, such as
         * OrderNumBean from getOrderNum, so the receiver casts according to the tag.
         */
        void handlerView(int tag, Object result);

        /**
         * Carries only the tag, so no error detail reaches the view.
         */
        void handlerFailed(int tag);

        /**
         * The tag tells the view which request's loading state is changing.
         */
        void showLoadingDialog(int tag);

        void closeLoadingDialog(int tag);
    }

    /**
     * Model calls are untagged, and the tag stays between presenter and view.
     */
    interface CommonTagModel extends BaseModel {

        Observable<List<SearchOrderBean>> searchOrder(Map<String, String> map);

        /**
         * The third string has no counterpart in the presenter's getOrderDetail.
         */
        Observable<OrderDetailBean> getOrderDetail(String orderId, String outerOrderId, String from);

        /**
         * Several operations emit a plain String, so edits, confirmations and status changes
         * return only a text reply.
         */
        Observable<String> editStockAndPrice(String stock, String price);

        Observable<String> confirmChangeProduct(String orderId);

        Observable<String> cancelChangeProduct(String orderId);

        Observable<String> agreeRefund(final String refundId, final String refundReason, final String sendType);

        Observable<String> rejectRefund(final String refundId, final String refundReason);

        Observable<List<GoodsBean>> getGoodsList(Map<String, String> map);

        Observable<List<OrderBean>> getRefundOrderList(final String pageNo);

        /**
         * Takes a category plus pageNo, while the presenter variant takes only pageNo.
         */
        Observable<List<OrderBean>> getOrderList(final int category, final String pageNo);

        /**
         * Keyed by the same kind of int category as getOrderList.
         */
        Observable<String> operationOrder(final int category, final String orderId);

        Observable<String> posPrintTicket( String orderId);

        Observable<OrderNumBean> getOrderNum();

        Observable<String> updateStoreStatus(final String channel, final String status);

        Observable<ChangeProductBean> changeProduct(Map<String, String> map);

        Observable<ExtendCodeBean> getVipCode();

        Observable<OrderDetailButtonBean> initOrder(String orderId);

        Observable<WifiPrintSucess> wifiPrint( Map<String, String> map);

        Observable<List<PrintTicketInfoBean>> getPrintTicketInfo(String orderId);

        Observable<String> updateGoodsStatus(String status, String skuIds);

        Observable<List<GoodsClassBean>> getGoodsClass();

        /**
         * Unlike the other list calls, emits the list still wrapped in BaseResult, so the caller
         * unwraps it.
         */
        Observable<BaseResult<List<VipDataBean>>> getVipList(String pageNo, String promoterType);

        Observable<StockNumBean> getStockMaxMinNum();

        Observable<List<StoreStatusBean>> getStoreStatusList();
    }
}
