/*
 * Shows one order's details to a merchant and runs the order actions offered on that screen.
 * onCreate reads the order flag and id from the Intent, lays out the sections for that flag, and
 * asks the TagPresenter for the detail. Results come back through handlerView, handlerFailed,
 * showLoadingDialog and closeLoadingDialog, all keyed by an integer tag. handlerView fills the
 * views from the bean and builds the bottom buttons, which call back into the presenter through
 * the OnOperationListener. The print-error flags, the edit-in-progress flag and the order ids are
 * shared between these callbacks and onBackPressed, so the order in which results arrive decides
 * what the screen shows and what it returns to its caller.
 */
package com.calvolor.merchant.module.handlerorder.orderdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.bean.result.BaseOrderBean;
import com.calvolor.merchant.bean.result.ButtonStyleBean;
import com.calvolor.merchant.bean.result.OrderDetailBean;
import com.calvolor.merchant.bean.result.OrderDetailButtonBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.handlerorder.helper.OrderStatusHelper;
import com.calvolor.merchant.module.handlerorder.listener.OnOperationListener;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.ApkUtil;
import com.calvolor.merchant.utils.ButtonShowUtil;
import com.calvolor.merchant.utils.DateUtil;
import com.calvolor.merchant.utils.DensityUtil;
import com.calvolor.merchant.utils.LogUtil;
import com.calvolor.merchant.utils.PrintUtil;
import com.calvolor.merchant.utils.QRUtil;
import com.calvolor.merchant.utils.StringUtil;
import com.calvolor.merchant.utils.ToastUtil;

import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity<TagPresenter> implements CommonTagContact.CommonTagView {
    @BindView(R.id.common_back)
    ImageView commonBack;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.common_title_layout)
    RelativeLayout commonTitleLayout;
    @BindView(R.id.order_detail_nest_sc)
    NestedScrollView orderDetailSc;
    @BindView(R.id.order_detail_root_layout)
    LinearLayout orderDetailRootLayout;
    //搜索到的订单详情
    @BindView(R.id.order_detail_from_search_ll)
    LinearLayout orderDetailFromSearchLayout;
    @BindView(R.id.order_detail_from_search_code_tv)
    TextView orderDetailFromSearchCodeTv;
    @BindView(R.id.order_detail_from_search_time_layout)
    LinearLayout orderDetailFromSearchTimeLayout;
    @BindView(R.id.order_detail_from_search_create_time_tv)
    TextView orderDetailFromSearchCreateTimeTv;
    @BindView(R.id.order_detail_from_search_receipt_time_tv)
    TextView orderDetailFromSearchReceiptTimeTv;
    @BindView(R.id.order_detail_from_search_inmachine_time_tv)
    TextView orderDetailFromSearchInMachineTimeTv;
    @BindView(R.id.order_detail_order_status_tv)
    TextView orderDetailOrderStatusTv;
    @BindView(R.id.order_detail_order_order_inmachine_tv)
    TextView orderDetailOrderInMachineTv;

    //商家信息
    @BindView(R.id.order_detail_shop_img)
    ImageView orderDetailShopImg;

    @BindView(R.id.order_detail_num_tv)
    TextView orderDetailNumTv;
    @BindView(R.id.order_detail_sendname_tv)
    TextView orderDetailSendNameTv;
    @BindView(R.id.order_detail_send_phone_iv)
    ImageView orderDetailSendPhoneIv;
    //条形码
    @BindView(R.id.order_detail_bar_ll)
    LinearLayout orderDetailBarLl;
    @BindView(R.id.order_detail_bar_iv)
    ImageView orderDetailBarIv;
    @BindView(R.id.order_detail_code_tv)
    TextView orderDetailCodeTv;
    @BindView(R.id.order_detail_create_time_tv)
    TextView orderDetailCreateTimeTv;
    /**
     * Barcode bitmap size in pixels, computed in onCreate and read by setOrderDetailData when it
     * draws the barcode for a non-search order.
     */
    private int barW;
    private int barH;

    @BindView(R.id.order_detail_type_tv)
    TextView orderDetailTypeTv;
    @BindView(R.id.order_detail_hope_time_tv)
    TextView orderDetailHopeTimeTv;
    @BindView(R.id.order_detail_address_tv)
    TextView orderDetailAddressTv;
    @BindView(R.id.order_detail_type_info_tv)
    TextView orderDetailTypeInfoTv;
    @BindView(R.id.order_detail_user_info_tv)
    TextView orderDetailUserInfoTv;
    //备注信息
    @BindView(R.id.order_detail_remarks_tv)
    TextView orderDetailRemarksTv;

    //购物车信息
    private OrderDetailGoodsFragment goodsFragment;

    @BindView(R.id.order_detail_bottom_update_layout)
    LinearLayout orderDetailBottomUpdateLayout;
    @BindView(R.id.order_detail_bottom_confirm_layout)
    LinearLayout orderDetailBottomConfirmLayout;
    @BindView(R.id.order_detail_bottom_call_fail_layout)
    LinearLayout orderDetailBottomCallFailLayout;
    @BindView(R.id.order_detail_send_order_layout)
    LinearLayout orderDetailSendOrderLayout;
    @BindView(R.id.order_detail_send_order_line_view)
    View orderDetailSendOrderLineView;
    @BindView(R.id.order_detail_white_layout)
    LinearLayout orderDetailWhiteLayout;
    //订单状态
    private int orderFlag = 0;
    //订单详情信息
    private OrderDetailBean orderDetailBean;
    /**
     * Receives taps on the bottom buttons built by ButtonShowUtil and sends the chosen operation
     * to the presenter; onBackPressed also uses it to cancel a pending goods edit.
     */
    private OnOperationListener<OrderDetailBean> buttonListener;
    /**
     * Internal order id; set from the Intent only when not opened by scan, and overwritten by
     * every loaded bean, so the print request after accepting an order uses the bean's id.
     */
    private String orderId;
    /**
     * Set only when opened by scan; loadOrderDetail sends it whenever orderId is empty or
     * isFromScan is true.
     */
    private String outerOrderId;

    //是否扫码进入，为true时传入的是外部订单id，默认false
    private boolean isFromScan;
    //是否确认订单成功
    private boolean isReceiptOrderOk;
    //是否正在修改订单
    private boolean isUpdateOrdering;

    //是否wifi打印机打印失败
    private boolean isWifiPrinterError;
    //是否藍牙打印机打印失败
    private boolean isBLEPrinterError;
    /**
     * Customer phone from the last loaded bean; the call button does nothing while it is empty.
     */
    private String phone;

    /**
     * Courier phone from the last loaded bean; its icon is INVISIBLE rather than GONE when empty,
     * so the row keeps its spacing.
     */
    private String sendPhone;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "orderFlag" extra gives 0, which selects the search layout.
        orderFlag = getIntent().getIntExtra("orderFlag", 0);
        isFromScan = getIntent().getBooleanExtra("isFromScan", false);
        // The same "orderId" extra is read into one of two fields depending on isFromScan, and
        // loadOrderDetail picks the query parameter by which field is set.
        if (isFromScan) {
            outerOrderId = getIntent().getStringExtra("orderId");

        } else {
            orderId = getIntent().getStringExtra("orderId");
        }

        //初始化布局
        initOrderDetailLayout();
        //加载订单详情数据
        loadOrderDetail();
        // The listener and the bar size are only needed once the detail arrives in handlerView,
        // where showButtonLayout and setOrderDetailData read them.
        buttonListener = new OnOperationListener<>(presenter);
        buttonListener.setContext(this);

        // Screen width less 60dp on each side. For example, a 1080px screen at density 3 gives
        // 1080 - 2 * 180 = 900px; the height is a fixed 50dp, 150px at density 3.
        barW = (int) (DensityUtil.getScreenWidth(this)
                - getResources().getDimension(R.dimen.dp_60) * 2);
        barH = (int) getResources().getDimension(R.dimen.dp_50);
    }


    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // Because isFromScan never changes, every reload of a scanned order, including the one
        // after a goods edit, still queries by the outer id, even though orderId has been filled
        // from the bean by then.
        if (TextUtils.isEmpty(orderId) || isFromScan) {
            //外部订单id
            presenter.getOrderDetail(orderFlag, "", outerOrderId);

        } else {
            //来自常规的（查询/待接单/待自提/待配送/待入机）
            presenter.getOrderDetail(orderFlag, orderId, "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    @OnClick({R.id.common_back, R.id.order_detail_send_phone_iv,R.id.order_detail_call_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.order_detail_call_tv:
                if (!TextUtils.isEmpty(phone)){
                    // Both call cases skip the dial when the number is empty, which is always the
                    // case before the first detail has loaded.
                    ApkUtil.callPhone(this, phone);
                }
                break;
            case R.id.order_detail_send_phone_iv:
                if (!TextUtils.isEmpty(sendPhone)){
                    ApkUtil.callPhone(this, sendPhone);
                }
                break;
        }
    }

    /**
     * 初始化布局
     */
    private void initOrderDetailLayout() {
        // Keeps child views from taking focus, so focus changes inside the page do not steer the
        // NestedScrollView.
        orderDetailRootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // On a reload after a goods edit, the fragment already exists and its scan area has to be
        // hidden again; on the first call the fragment is still null.
        if (goodsFragment != null) {
            goodsFragment.hideScanGoodsLayout();
        }
        if (orderFlag == 0) {
            //搜索
            commonTitleText.setText("订单详情");
            showSearch();

        } else {

            // OrderStatusHelper maps the flag to one of the four callbacks. Each callback shows
            // the sections for that status and sets the matching title.
            OrderStatusHelper.doOrderStatus(orderFlag, new OrderStatusHelper.OnOrderStatusListener() {
                @Override
                public void onReceiptOrder() {
                    showReceiptOrder();
                    commonTitleText.setText("待接单详情");
                }

                @Override
                public void onPickupOrder() {
                    showPickupOrder();
                    commonTitleText.setText("待自提详情");
                }

                @Override
                public void onSendOrder() {
                    showSendOrder();
                    commonTitleText.setText("待配送详情");
                }

                @Override
                public void onInMachine() {
                    showInMachine();
                    commonTitleText.setText("待入机详情");
                }
            });

        }
    }

    /**
     * 待接单
     */
    private void showReceiptOrder() {
        orderDetailAddressTv.setVisibility(View.VISIBLE);
        orderDetailBottomCallFailLayout.setVisibility(View.GONE);
        orderDetailBottomConfirmLayout.setVisibility(View.GONE);
        orderDetailBottomUpdateLayout.setVisibility(View.VISIBLE);
        orderDetailSendOrderLayout.setVisibility(View.GONE);
        orderDetailSendOrderLineView.setVisibility(View.GONE);
    }

    /**
     * 待自提
     */
    private void showPickupOrder() {
        // A pickup order has no delivery address line, and its info header reads as pickup info.
        orderDetailTypeInfoTv.setText("自提信息");
        orderDetailAddressTv.setVisibility(View.GONE);
        orderDetailBottomCallFailLayout.setVisibility(View.GONE);
        orderDetailBottomConfirmLayout.setVisibility(View.GONE);
        orderDetailBottomUpdateLayout.setVisibility(View.VISIBLE);
        orderDetailSendOrderLayout.setVisibility(View.GONE);
        orderDetailSendOrderLineView.setVisibility(View.GONE);
    }

    /**
     * 待配送
     */
    private void showSendOrder() {
        // This variant does not set the call-fail row; its visibility is left to showButtonLayout,
        // which runs when the detail arrives.
        orderDetailAddressTv.setVisibility(View.VISIBLE);
        orderDetailBottomConfirmLayout.setVisibility(View.GONE);
        orderDetailBottomUpdateLayout.setVisibility(View.VISIBLE);
        orderDetailSendOrderLayout.setVisibility(View.VISIBLE);
        orderDetailSendOrderLineView.setVisibility(View.VISIBLE);
    }

    /**
     * 待入机
     */
    private void showInMachine() {
        orderDetailAddressTv.setVisibility(View.VISIBLE);
        orderDetailBottomCallFailLayout.setVisibility(View.GONE);
        orderDetailBottomConfirmLayout.setVisibility(View.GONE);
        orderDetailBottomUpdateLayout.setVisibility(View.VISIBLE);
        orderDetailSendOrderLayout.setVisibility(View.GONE);
        orderDetailSendOrderLineView.setVisibility(View.GONE);
    }

    /**
     * 搜索
     */
    private void showSearch() {
        // Search results swap the barcode, type label and expected-time line for the search header
        // with the order code and the create, receive and in-machine times.
        orderDetailTypeInfoTv.setVisibility(View.GONE);
        orderDetailBottomCallFailLayout.setVisibility(View.GONE);
        orderDetailBottomConfirmLayout.setVisibility(View.GONE);
        orderDetailBottomUpdateLayout.setVisibility(View.VISIBLE);

        orderDetailBarLl.setVisibility(View.GONE);
        orderDetailTypeTv.setVisibility(View.GONE);
        orderDetailHopeTimeTv.setVisibility(View.GONE);

        orderDetailFromSearchLayout.setVisibility(View.VISIBLE);
        orderDetailFromSearchCodeTv.setVisibility(View.VISIBLE);
        orderDetailFromSearchTimeLayout.setVisibility(View.VISIBLE);


    }

    /**
     * 修改商品
     */
    private void showUpdateGoods(List<ButtonStyleBean> buttonList) {
        // Edit mode hides the normal button rows and shows the confirm row, which is filled with
        // the buttons the server returned for the edit.
        orderDetailBottomCallFailLayout.setVisibility(View.GONE);
        orderDetailBottomConfirmLayout.setVisibility(View.VISIBLE);
        orderDetailBottomUpdateLayout.setVisibility(View.GONE);
        showUpdateButtonLayout(orderDetailBean, buttonList);
        if (goodsFragment != null) {
            goodsFragment.showScanGoodsLayout();
        }
        // The title switches to the edit variant for the current status; initOrderDetailLayout
        // restores the detail title when the edit is confirmed or cancelled.
        OrderStatusHelper.doOrderStatus(orderFlag, new OrderStatusHelper.OnOrderStatusListener() {
            @Override
            public void onReceiptOrder() {
                commonTitleText.setText("待接单修改");
            }

            @Override
            public void onPickupOrder() {
                commonTitleText.setText("待自提修改");
            }

            @Override
            public void onSendOrder() {
                commonTitleText.setText("待配送修改");
            }

            @Override
            public void onInMachine() {
                commonTitleText.setText("待入机修改");
            }
        });

        // The scroll is posted so it runs after the visibility changes above have been laid out;
        // read at once, getBottom would still give the old position.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int scrollDis = orderDetailWhiteLayout.getBottom();
                orderDetailSc.scrollTo(0, scrollDis);

            }
        });
    }

    /**
     * 动态设置底部按钮
     *
     * @param bean
     */
    private void showButtonLayout(OrderDetailBean bean) {
        // The bottom area holds at most three buttons in one row. A fourth or later button needs
        // the second row, so four buttons show it and three hide it. A null buttonList throws
        // here.
        if (bean.buttonList.size() > 3) {
            orderDetailBottomCallFailLayout.setVisibility(View.VISIBLE);
        } else {
            orderDetailBottomCallFailLayout.setVisibility(View.GONE);
        }

        //动态设置按钮
        ButtonShowUtil.showOrderDetailButton(bean, bean.buttonList, buttonListener,
                orderDetailBottomUpdateLayout, orderDetailBottomCallFailLayout);
    }

    /**
     * 动态设置底部按钮
     *
     * @param bean
     */
    private void showUpdateButtonLayout(OrderDetailBean bean, List<ButtonStyleBean> buttonList) {
        //动态设置按钮
        ButtonShowUtil.showOrderDetailButton(bean, buttonList, buttonListener,
                orderDetailBottomConfirmLayout);
    }

    /**
     * 显示加载对话框
     *
     * @param tag
     */
    @Override
    public void showLoadingDialog(int tag) {
        // Only the request that starts a goods edit marks the order as being edited;
        // closeLoadingDialog clears the mark when the edit is confirmed or cancelled, and
        // onBackPressed cancels an edit that is still marked.
        if (tag == OnOperationListener.TAG_INIT_CHANGE_PRODUCT) {
            isUpdateOrdering = true;
        }
        showLoadingDialog();
    }


    /**
     * 操作成功
     *
     * @param tag
     */
    @Override
    public void handlerView(int tag, Object object) {

        switch (tag) {

            // Tag 0 and the status flags are the detail request echoed back with the orderFlag
            // passed in loadOrderDetail; the object is then an OrderDetailBean.
            case 0:
            case OrderStatusHelper.FLAG_RECEIPT_ORDER:
            case OrderStatusHelper.FLAG_PICKUP_ORDER:
            case OrderStatusHelper.FLAG_SEND_ORDER:
            case OrderStatusHelper.FLAG_IN_MACHINE_ORDER:
                OrderDetailBean bean = (OrderDetailBean) object;
                setOrderDetailData(bean);
                break;

            //接单
            case OnOperationListener.TAG_RECEIPT_ORDER_OPERATION:
                LogUtil.i("==订单详情=接单成功===正在请求打印内容==>");
                ToastUtil.showToast(this, "接单成功");
                // Recorded so onBackPressed reports the accepted order to the caller even if
                // printing fails later; the print content request below arrives as
                // TAG_GET_PRINTER_TICKET_INFO_OPERATION.
                isReceiptOrderOk = true;
                //请求打印内容
                PrintUtil.toPrintOrderTicket(orderId, presenter);
                break;

            //自提
            case OnOperationListener.TAG_PICKUP_ORDER_OPERATION:
                ToastUtil.showToast(this, "自提成功");
                // Each completed status change closes the page through onBackPressed, which sets
                // the result before finishing.
                onBackPressed();
                break;

            //我要配送
            case OnOperationListener.TAG_SEND_ORDER_OPERATION:
                ToastUtil.showToast(this, "发货成功");
                onBackPressed();
                break;

            //我要入机
            case OnOperationListener.TAG_IN_MACHINE_ORDER_OPERATION:
                ToastUtil.showToast(this, "入机成功");
                onBackPressed();
                break;

            //取消订单
            case OnOperationListener.TAG_CANCEL_ORDER_OPERATION:
                ToastUtil.showToast(this, "已取消订单");
                onBackPressed();
                break;

            case OnOperationListener.TAG_QUANSHI_CALL_DELIVER_OPERATION:
            case OnOperationListener.TAG_JINGDONG_CALL_DELIVER_OPERATION:
                ToastUtil.showToast(this, "正在呼叫中");
                break;

            case OnOperationListener.TAG_JINGDONG_WAIT_DELIVER_OPERATION:
                ToastUtil.showToast(this, "请等待");
                break;

            case OnOperationListener.TAG_INIT_CHANGE_PRODUCT:
                // Starting an edit returns the button set for edit mode rather than a full detail
                // bean.
                OrderDetailButtonBean buttonBean = (OrderDetailButtonBean) object;
                showUpdateGoods(buttonBean.buttonList);
                break;

            case OnOperationListener.TAG_GET_PRINTER_TICKET_INFO_OPERATION://传递数据，请求打印
                // The print content list is handed on to PrintUtil. Its result comes back as -101,
                // or -101 through handlerFailed.
                // Each print starts with no printer error recorded.
                isWifiPrinterError = false;
                isBLEPrinterError = false;
                PrintUtil.useWifiBlePrintOrderTicket(this, (List) object, presenter);
                break;

            // This is the print-success result. Once either printer error flag has been set in
            // this print, this case shows nothing.
            case OnOperationListener.TAG_USE_WIFI_BLE_PRINTER_OPERATION:
                if (isWifiPrinterError || isBLEPrinterError) {
                    return;
                }

                // Only in the accept flow does a successful print also close the page; in other
                // statuses the user stays on the detail after printing.
                if (orderFlag == OrderStatusHelper.FLAG_RECEIPT_ORDER) {
                    ToastUtil.showCenterToast(this, "接单并打印成功");
                    onBackPressed();
                } else {
                    ToastUtil.showCenterToast(this, "打印成功");
                }

                break;

            case OnOperationListener.TAG_USE_POS_PRINTER_OPERATION:
                ToastUtil.showToast(this, "操作成功");
                break;

            case OnOperationListener.TAG_CONFIRM_CHANGE_PRODUCT_OPERATION:
                // There is no break here: after the toast, execution runs into the cancel case, so
                // a confirmed edit and a cancelled edit both restore the detail layout and reload
                // the order.
                ToastUtil.showToast(this, "修改成功");
            case OnOperationListener.TAG_CANCEL_CHANGE_PRODUCT_OPERATION:
                //重新请求网络
                initOrderDetailLayout();
                loadOrderDetail();
                break;


        }
    }

    /**
     * 操作失败
     *
     * @param tag
     */
    @Override
    public void handlerFailed(int tag) {

        // Printing is the only failure handled here; failures with any other tag change nothing on
        // this screen.
        if (tag == OnOperationListener.TAG_USE_WIFI_BLE_PRINTER_OPERATION) {

            LogUtil.i("==订单详情==接单并打印=错误=类型如下：===>");
            // The wifi and Bluetooth checks are separate ifs, so both flags are set when PrintUtil
            // reports both kinds of printer. Either flag then makes a later success result for
            // this print show nothing.
            if (PrintUtil.isWifiPrinter()) {
                LogUtil.i("==订单详情==wifi接单并打印=错误====>");
                //wifi打印机打印失败
                isWifiPrinterError = true;
            }
            if (PrintUtil.isBlueToothPrinter()) {
                LogUtil.i("==订单详情==蓝牙接单并打印=错误====>");
                //藍牙打印机打印失败
                isBLEPrinterError = true;
            }

            // While accepting an order, a print failure still closes the page, because acceptance
            // succeeded. In other statuses, PrintUtil offers the user another printer instead.
            if (orderFlag == OrderStatusHelper.FLAG_RECEIPT_ORDER) {
                ToastUtil.showCenterToast(this, "接单成功未打印");
                onBackPressed();

            } else {
                //提示用户是否去其他地方打印机打印
                PrintUtil.showPrintDialog(this);
            }
        }

    }

    /**
     * 关闭加载对话框
     *
     * @param tag
     */
    @Override
    public void closeLoadingDialog(int tag) {
        // Only the end of a confirm or cancel edit clears the edit mark; every tag still closes
        // the dialog.
        if (tag == OnOperationListener.TAG_CONFIRM_CHANGE_PRODUCT_OPERATION
                || tag == OnOperationListener.TAG_CANCEL_CHANGE_PRODUCT_OPERATION) {
            isUpdateOrdering = false;
        }
        closeLoadingDialog();
    }

    /**
     * 设置订单详情
     *
     * @param bean
     */
    public void setOrderDetailData(OrderDetailBean bean) {
        orderDetailBean = bean;
        // Replacing orderId with the bean's value makes the accept flow print with the internal
        // id, even for an order opened by scan.
        orderId = bean.orderId;
        // The buttons are rebuilt on every load, so a reload after an edit shows the set for the
        // order's current state.
        showButtonLayout(bean);

        //商家信息
        BaseOrderBean.ChannelResInfo info = bean.getChannelInfo();
        // Without channel info, the sequence number is blanked and the shop image keeps whatever
        // it showed before.
        if (info == null) {
            orderDetailNumTv.setText("");
        } else {
            orderDetailNumTv.setTextColor(info.textColorId);
            // The 18dp span covers index 0 to 1, which is only the leading '#'; for a sequence of
            // "12" the text is "#12" and the digits keep the TextView's size.
            SpannableString spannableString = new SpannableString("#" + bean.outerOrderSeq);
            //设置订单交易号
            spannableString.setSpan(
                    new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderDetailNumTv.setText(spannableString);
            orderDetailShopImg.setImageResource(info.imgResId);
        }

        //配送方信息
        String sendStr = bean.getSendTypeName() + "：";
        // Send status "60" appends the failure text with its own color. The span starts at the end
        // of the prefix, so with a three-character type name the prefix plus colon is 4 characters
        // long and only characters 4 to 8 take the main color.
        if ("60".equals(bean.sendStatus)) {
            //呼叫失败
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.main_color));
            String sendStr2 = sendStr + "呼叫失败";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sendStr2);
            spannableStringBuilder.setSpan(colorSpan, sendStr.length(), sendStr2.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderDetailSendNameTv.setText(spannableStringBuilder);


        } else {
            // Without a call failure, an empty courier name shows the no-courier text instead of
            // the bare prefix.
            if (TextUtils.isEmpty(bean.sendName)) {
                orderDetailSendNameTv.setText("暂无配送员接单");
            } else {
                orderDetailSendNameTv.setText(sendStr + bean.sendName);
            }
        }

        sendPhone = bean.sendPhone;
        orderDetailSendPhoneIv.setVisibility(
                TextUtils.isEmpty(sendPhone) ? View.INVISIBLE : View.VISIBLE);

        //期望时间
        String monDay = DateUtil.getDateByTimeStamp(bean.hopeTimeStart, "M月dd日");
        String startTime = DateUtil.getDateByTimeStamp(bean.hopeTimeStart, "HH:mm");
        String endTime = DateUtil.getDateByTimeStamp(bean.hopeTimeEnd, "HH:mm");
        String time = monDay + " " + startTime + "-" + endTime;

        // Type 0 is delivery and type 1 is pickup. Any other value leaves the type label, expected
        // time and address showing what they had before.
        switch (bean.deliveryType) {
            case 0:
                orderDetailTypeTv.setText("配送订单");
                orderDetailTypeTv.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                orderDetailTypeTv.setBackgroundResource(R.drawable.stroke_ff4f4f_corners_bg);
                // A delivery order that is not scheduled (isHope 0) shows the immediate-delivery
                // label instead of the time range; pickup orders always show the range.
                orderDetailHopeTimeTv.setText(bean.isHope == 0 ? "立即配送" : time);
                orderDetailAddressTv.setText("收货地址：" + StringUtil.ToDBC(bean.address));
                break;
            case 1:
                orderDetailTypeTv.setText("自提订单");
                orderDetailTypeTv.setTextColor(ContextCompat.getColor(this, R.color.text_666));
                orderDetailTypeTv.setBackgroundResource(R.drawable.stroke_666_corners_bg);
                orderDetailHopeTimeTv.setText(time);
                orderDetailAddressTv.setText("取货地址：" + StringUtil.ToDBC(bean.shopAddress));
                break;
        }
        orderDetailHopeTimeTv.setTextColor(bean.getTimeColor());
        //顾客信息
        String userInfo = "顾客信息：" + bean.username + " " + bean.phone;
        orderDetailUserInfoTv.setText(userInfo);
        phone = bean.phone;

        //顾客备注信息
        orderDetailRemarksTv.setText(bean.orderRemark);

        //商品信息
        if (goodsFragment == null) {
            goodsFragment = OrderDetailGoodsFragment.newInstance(orderDetailBean, 0);
            replaceGoodsFragment();
        } else {
            goodsFragment.updateGoodsData(orderDetailBean);
        }
        if (orderFlag == 0) {

            orderDetailFromSearchCodeTv.setText("订单编号：" + bean.outerOrderId);

            String createTime = DateUtil.getDateByTimeStamp(bean.createTime, "yyy-MM-dd HH:mm");
            // Each search timestamp falls back to "-" when DateUtil returns an empty string, for
            // example for an order that was never received or put in the machine.
            orderDetailFromSearchCreateTimeTv.setText(TextUtils.isEmpty(createTime) ? "-" : createTime);

            String orderReceiveTime = DateUtil
                    .getDateByTimeStamp(bean.orderReceiveTime, "yyy-MM-dd HH:mm");
            orderDetailFromSearchReceiptTimeTv
                    .setText(TextUtils.isEmpty(orderReceiveTime) ? "-" : orderReceiveTime);

            String voucherTime = DateUtil.getDateByTimeStamp(bean.voucherTime, "yyy-MM-dd HH:mm");
            orderDetailFromSearchInMachineTimeTv
                    .setText(TextUtils.isEmpty(voucherTime) ? "-" : voucherTime);

            orderDetailOrderStatusTv.setText(bean.getOrderStatus());
            orderDetailOrderInMachineTv.setText(bean.getVoucherStatus());
        } else {
            orderDetailCodeTv.setText("订单单号：" + bean.outerOrderId);
            String date = DateUtil.getDateByTimeStamp(bean.createTime, "M月dd日 HH:mm");
            orderDetailCreateTimeTv.setText("下单时间：" + date);
            //生成条形码

            Bitmap bitmap = QRUtil.createBarcode(bean.outerOrderId, barW, barH);
            orderDetailBarIv.setImageBitmap(bitmap);
        }

    }

    /**
     * @function：替换订单商品信息
     */
    private void replaceGoodsFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.order_detail_goods_fm, goodsFragment);
        // commit() schedules the transaction rather than running it at once, so the fragment's own
        // views are not available right after this call.
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        LogUtil.i("===onBackPressed===>");
        // RESULT_OK is returned on every exit, including the system back key; the caller tells an
        // accepted order apart only by the isReceiptOrderOk extra.
        Intent intent = new Intent();
        intent.putExtra("isReceiptOrderOk", isReceiptOrderOk);
        setResult(RESULT_OK, intent);
        // An edit that was started but not confirmed or cancelled is cancelled through the
        // listener before leaving. Without a loaded bean there is nothing to cancel.
        if (isUpdateOrdering && orderDetailBean != null) {
            buttonListener.onCancelUpdateOrder(orderDetailBean);
        }
        super.onBackPressed();
    }
}
