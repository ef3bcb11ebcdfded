/*
 * Declares the merchant app's HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable that emits one parsed response. Relative paths resolve against the base URL set in
 * ApiRetrofit, and most results are wrapped in BaseResult for ApiRetrofit.create() or create2().
 * The three printer calls instead take a full URL, such as the constants here, and return plain
 * beans rather than BaseResult. @FormUrlEncoded methods send @Field values as a form body, while
 * @GET methods send @Query values in the URL.
 */
package com.calvolor.merchant.network;

import com.calvolor.merchant.bean.result.BaseResult;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.bean.result.ChangeProductBean;
import com.calvolor.merchant.bean.result.ExtendCodeBean;
import com.calvolor.merchant.bean.result.GoodsBean;
import com.calvolor.merchant.bean.result.GoodsClassBean;
import com.calvolor.merchant.bean.result.OrderBean;
import com.calvolor.merchant.bean.result.OrderDetailBean;
import com.calvolor.merchant.bean.result.OrderDetailButtonBean;
import com.calvolor.merchant.bean.result.OrderNumBean;
import com.calvolor.merchant.bean.result.PrintTicketInfoBean;
import com.calvolor.merchant.bean.result.PrinterStatusBean;
import com.calvolor.merchant.bean.result.SearchOrderBean;
import com.calvolor.merchant.bean.result.ShopNoticesBean;
import com.calvolor.merchant.bean.result.StockNumBean;
import com.calvolor.merchant.bean.result.StoreOperationBean;
import com.calvolor.merchant.bean.result.StoreStatusBean;
import com.calvolor.merchant.bean.result.UpgradeAppBean;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.bean.result.VipDataBean;
import com.calvolor.merchant.bean.result.WifiPrintSucess;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    String BIND_PRINTER_URL = "https://open.xiaowm.com/Auth_api/auth";//绑定易联云打印机
    String WIFI_PRINT_URL = "https://open.xiaowm.com/Api/send_msg";//Wifi打印订单
    String PRINTER_STATUS_URL = "https://open.xiaowm.com/Api/get_printer_status";//获取打印机的状态

    /**
     * Credentials go in the form body, not the URL; a success carries a UserInfoBean.
     */
    @POST("user/login")
    @FormUrlEncoded
    Observable<BaseResult<UserInfoBean>> login(@Field("userName") String userName, @Field("userPwd") String userPwd);

    @POST("user/logout")
    @FormUrlEncoded
    Observable<BaseResult<String>> logout(@Field("token") String token);

    @POST("shop/updateStatus")
    @FormUrlEncoded
    Observable<BaseResult<String>> updateStoreStatus(@Field("channel") String channel, @Field("status") String status);

    @GET("shop/getStatus")
    Observable<BaseResult<List<StoreStatusBean>>> getStoreStatusList();

    @GET("shop/findNotices")
    Observable<BaseResult<List<ShopNoticesBean>>> getShopNotices(@Query("vendorId") String vendorId);

    /**
     * The times are passed as strings exactly as given; the client does no formatting or range
     * checks.
     */
    @GET("order/statisticsOfShop")
    Observable<BaseResult<StoreOperationBean>> getStatisticsOfShop(@Query("shopSn") String shopSn, @Query("startTime") String startTime, @Query("endTime") String endTime);


    @GET("vip/code")
    Observable<BaseResult<ExtendCodeBean>> getVipCode();

    @GET("order/num")
    Observable<BaseResult<OrderNumBean>> getOrderNum();

    /**
     * The five order list calls below share one shape: a page number sent as a string query,
     * returning one page of OrderBean.
     */
    @GET("order/waitVoucher")
    Observable<BaseResult<List<OrderBean>>> getInMachineOrderList(@Query("pageNo") String pageNo);

    @GET("order/waitRefund")
    Observable<BaseResult<List<OrderBean>>> getRefundOrderList(@Query("pageNo") String pageNo);

    @GET("order/waitConfirm")
    Observable<BaseResult<List<OrderBean>>> getReceiptOrderList(@Query("pageNo") String pageNo);

    @GET("order/waitShipping")
    Observable<BaseResult<List<OrderBean>>> getSendOrderList(@Query("pageNo") String pageNo);

    @GET("order/waitTake")
    Observable<BaseResult<List<OrderBean>>> getPickupOrderList(@Query("pageNo") String pageNo);


    /**
     * All three identifiers are sent; Retrofit drops any query parameter whose value is null.
     */
    @GET("order/detail")
    Observable<BaseResult<OrderDetailBean>> getOrderDetail(@Query("orderId") String orderId, @Query("outerOrderId") String outerOrderId, @Query("from") String from);

    /**
     * Returns an OrderDetailButtonBean rather than the String result that most order actions give.
     */
    @POST("order/initOrder")
    @FormUrlEncoded
    Observable<BaseResult<OrderDetailButtonBean>> initOrder(@Field("orderId") String orderId);

    @POST("order/cancelDeliver")
    @FormUrlEncoded
    Observable<BaseResult<String>> cancelDeliver(@Field("orderId") String orderId);

    @POST("order/callDeliver")
    @FormUrlEncoded
    Observable<BaseResult<String>> callDeliver(@Field("orderId") String orderId);

    @POST("order/deliverOrder")
    @FormUrlEncoded
    Observable<BaseResult<String>> deliverOrder(@Field("orderId") String orderId);

    /**
     * Refunds are addressed by refundId, not orderId; a reason is sent with both agree and reject.
     */
    @POST("order/agreeRefund")
    @FormUrlEncoded
    Observable<BaseResult<String>> agreeRefund(@Field("refundId") String refundId, @Field("refundReason") String refundReason, @Field("sendType") String sendType);

    @POST("order/cancelChange")
    @FormUrlEncoded
    Observable<BaseResult<String>> cancelChangeProduct(@Field("orderId") String orderId);

    @POST("order/rejectRefund")
    @FormUrlEncoded
    Observable<BaseResult<String>> rejectRefund(@Field("refundId") String refundId, @Field("refundReason") String refundReason);

    /**
     * Takes an open map of form fields, so parameter names are up to the caller and are not
     * checked here.
     */
    @POST("order/changePro")
    @FormUrlEncoded
    Observable<BaseResult<ChangeProductBean>> changeProduct(@FieldMap Map<String, String> params);

    @POST("order/confirmChange")
    @FormUrlEncoded
    Observable<BaseResult<String>> confirmChangeProduct(@Field("orderId") String orderId);

    @POST("order/confirm")
    @FormUrlEncoded
    Observable<BaseResult<String>> confirm(@Field("orderId") String orderId);

    @POST("order/toErp")
    @FormUrlEncoded
    Observable<BaseResult<String>> toErp(@Field("orderId") String orderId);

    @POST("order/takeOrder")
    @FormUrlEncoded
    Observable<BaseResult<String>> takeOrder(@Field("orderId") String orderId);

    @POST("order/posprint")
    @FormUrlEncoded
    Observable<BaseResult<String>> posPrintTicket(@Field("orderId") String orderId);

    /**
     * Although named get, this is a POST; it returns a list of PrintTicketInfoBean for the order.
     */
    @POST("order/print")
    @FormUrlEncoded
    Observable<BaseResult<List<PrintTicketInfoBean>>> getPrintTicketInfo(@Field("orderId") String orderId);

    @POST("order/search")
    @FormUrlEncoded
    Observable<BaseResult<List<SearchOrderBean>>> searchOrder(@FieldMap Map<String, String> params);

    @POST("order/redeliver")
    @FormUrlEncoded
    Observable<BaseResult<String>> reDeliver(@Field("orderId") String orderId, @Field("isAgree") String isAgree);

    // VipList
    @POST("vip/registerlist")
    @FormUrlEncoded
    Observable<BaseResult<List<VipDataBean>>> getVipList(@Field("pageNo") String pageNo,
                                                         @Field("pageSize") String pageSize,
                                                         @Field("promoterType") String promoterType);

    /**
     * Takes no parameters; app identity reaches the server through the headers that ApiRetrofit
     * adds to every request.
     */
    @GET("app/isupdate")
    Observable<BaseResult<UpgradeAppBean>> checkUpgradeApp();

    // GoodsManager
    @GET("goods/minStock")
    Observable<BaseResult<StockNumBean>> getStockMaxMinNum();

    /**
     * Stock and price are sent as strings, and no numeric validation happens here.
     */
    @POST("goods/batchStockPrice")
    @FormUrlEncoded
    Observable<BaseResult<String>> editStockAndPrice(@Field("stock") String stock, @Field("price") String price);

    @POST("goods/shopCates")
    Observable<BaseResult<List<GoodsClassBean>>> getGoodsClass();

    /**
     * The version suffix is part of the path itself, so a different server version needs a
     * different path string.
     */
    @POST("goods/shopProds_v1.1.4")
    @FormUrlEncoded
    Observable<BaseResult<List<GoodsBean>>> getGoodsList(@FieldMap Map<String, String> params);

    @POST("goods/batchSkuStatus")
    @FormUrlEncoded
    Observable<BaseResult<String>> updateGoodsStatus(@Field("status") String status, @Field("skuid") String skuid);

    /**
     * Sent as a GET with shopSn in the query; the reply's data is a plain string.
     */
    @GET("shop/switchShop")
    Observable<BaseResult<String>> switchShop(@Query("shopSn") String shopSn);

    //易联云
    @POST
    @FormUrlEncoded
    Observable<BindPrinterBean> bindPrinter(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Returns the inner bean of BindPrinterBean wrapped in BaseResult, unlike bindPrinter above,
     * which gets the outer bean with no envelope.
     */
    @GET("print/getToken")
    Observable<BaseResult<BindPrinterBean.BindPrinterInnerBean>> getPrint(@Query("number") String number);

    /**
     * Stores a printer number and its token on the merchant server; the reply's data is a Boolean.
     */
    @POST("print/save")
    @FormUrlEncoded
    Observable<BaseResult<Boolean>> savePrint(@Field("number") String number, @Field("token") String token);

    //wifi打印
    @POST
    @FormUrlEncoded
    Observable<WifiPrintSucess> wifiPrint(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Its url comes from the caller, such as PRINTER_STATUS_URL. It returns PrinterStatusBean
     * directly, so it cannot go through ApiRetrofit.create(), which expects a BaseResult.
     */
    @POST
    @FormUrlEncoded
    Observable<PrinterStatusBean> getPrinterStatus(@Url String url, @Field("number") String number,
                                                   @Field("token") String token, @Field("app_key") String app_key);
}
