/*
 * Shows one refund request to the merchant and lets the merchant agree to it or refuse it. On
 * creation the activity reads the order id from the intent and asks the TagPresenter for the
 * detail under tag 4. The answer comes back through handlerView, which fills the header, delivery,
 * customer, refund and goods sections and builds the bottom buttons. The agree and refuse radio
 * buttons swap the reason list and clear the chosen reason. The confirm button, handled by
 * MyListener, checks those choices before calling agreeRefund or rejectRefund, and a successful
 * call shows a toast and closes the screen. For refunds from any channel other than 1, a countdown
 * runs and reloads the detail when it ends.
 */
package com.calvolor.merchant.module.handlerorder.orderdetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.bean.result.BaseOrderBean;
import com.calvolor.merchant.bean.result.OrderDetailBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.adapter.RefundReasonAdapter;
import com.calvolor.merchant.module.adapter.RefundSendTypeAdapter;
import com.calvolor.merchant.module.handlerorder.listener.OnOperationListener;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.ApkUtil;
import com.calvolor.merchant.utils.ButtonShowUtil;
import com.calvolor.merchant.utils.DateUtil;
import com.calvolor.merchant.utils.StringUtil;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;

/**
 * Acts as the view for TagPresenter; every request carries one of the TAG_ constants, so
 * handlerView and the loading callbacks can tell which call produced a response.
 */
public class RefundOrderDetailActivity extends BaseActivity<TagPresenter> implements CommonTagContact.CommonTagView {

    /**
     * These tags must stay distinct, because handlerView switches on them to route each response
     * to its own handling.
     */
    private final int TAG_AGREE_REFUND_ORDER = 1;//商家同意退款订单
    private final int TAG_REJECT_REFUND_ORDER = 2;//商家拒绝退款订单
    private final int TAG_GET_REFUND_ORDERDETAIL = 4;//商家获取退款详情

    @BindView(R.id.common_title_layout)
    RelativeLayout commonTitleLayout;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.refund_detail_shop_img)
    ImageView refundDetailShopImg;
    @BindView(R.id.refund_detail_num_tv)
    TextView refundDetailNumTv;
    @BindView(R.id.refund_detail_type_tv)
    TextView refundDetailTypeTv;
    @BindView(R.id.refund_detail_hope_time_tv)
    TextView refundDetailHopeTimeTv;
    @BindView(R.id.refund_address_tv)
    TextView refundAddressTv;
    @BindView(R.id.refund_user_info_tv)
    TextView refundUserInfoTv;
    @BindView(R.id.refund_reasons_tv)
    TextView refundReasonsTv;
    @BindView(R.id.refund_order_detail_refuse_rb)
    RadioButton refuseRb;
    @BindView(R.id.refund_order_detail_agree_rb)
    RadioButton agreeRb;
    @BindView(R.id.refund_arbitration_layout)
    LinearLayout refundArbitrationLayout;
    @BindView(R.id.refund_code_tv)
    TextView refundCodeTv;
    @BindView(R.id.refund_create_time_tv)
    TextView refundCreateTimeTv;
    @BindView(R.id.refund_id_tv)
    TextView refundIdTv;
    @BindView(R.id.refund_is_all_tv)
    TextView refundIsAllTv;
    @BindView(R.id.refund_time_layout)
    LinearLayout refundTimeLayout;
    @BindView(R.id.refund_order_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.refund_order_detail_reason_rv)
    RecyclerView reasonRv;
    @BindView(R.id.refund_order_send_type_Ll)
    LinearLayout sendTypeLl;
    @BindView(R.id.refund_order_send_type_rv)
    RecyclerView sendTypeRv;
    @BindView(R.id.refund_type_info_tv)
    TextView refundTypeInfoTv;
    @BindView(R.id.refund_checking_Ll)
    LinearLayout refundCheckingLl;
    @BindView(R.id.refund_out_time_tv)
    TextView refundOutTimeTv;
    @BindView(R.id.refund_countdown_view)
    CountdownView refundCountdownView;
    @BindView(R.id.refund_check_out_tv)
    TextView refundCheckOutTv;
    @BindView(R.id.refund_arbitration_tv)
    TextView arbitrationTv;

    /**
     * Starts as the intent extra and is overwritten with the bean's orderId each time a detail
     * arrives.
     */
    private String orderId;
    /**
     * Filled only from a loaded detail; both agreeRefund and rejectRefund send this value.
     */
    private String refundId;
    /**
     * An empty string or null means no reason has been chosen. It is cleared whenever the decision
     * flips, so a reason picked from one list is never submitted with the other decision.
     */
    private String refundReason;
    /**
     * Starts true in onCreate, matching the checked agree radio button and the adapter being built
     * with agreeReasons.
     */
    private boolean isAgree;
    /**
     * Null until the first detail loads; the call button does nothing while it is empty.
     */
    private String userPhone;
    private RefundReasonAdapter reasonAdapter;
    private RefundSendTypeAdapter sendTypeAdapter;
    /**
     * Reason choices for each decision; reasonAdapter is handed one of these two arrays depending
     * on which radio button is checked.
     */
    private String[] agreeReasons = new String[]{"商品已售完", "联系不上顾客", "顾客需要重新下单", "重复订单", "没有骑手接单"};
    private String[] refuseReasons = new String[]{"商品已加热", "骑手已取餐离店"};
    private OrderDetailGoodsFragment goodsFragment;
    private OnOperationListener<OrderDetailBean> listener;
    /**
     * Not reset when the decision is toggled, so a method picked earlier still counts after
     * switching back to agree.
     */
    private int sendType = -1;//退货方式，-1 表示未选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonTitleText.setText("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        initRv();
        loadOrderDetail();
        // Agree is the default decision, consistent with reasonAdapter being created with
        // agreeReasons in initRv.
        agreeRb.setChecked(true);
        isAgree = true;

        // Receives clicks from the bottom buttons built in setRefundOrderLayout. As an inner class
        // it reads this activity's isAgree, refundReason and sendType at click time.
        listener = new MyListener(presenter);
        listener.setContext(this);
    }

    private void initRv() {
        // Reason chips flow left to right in rows and wrap when a row is full; return methods
        // below use a fixed three-column grid with transparent spacing.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START); //设置主轴对齐方式
        reasonRv.setLayoutManager(layoutManager);
        reasonAdapter = new RefundReasonAdapter(agreeReasons);
        reasonRv.setAdapter(reasonAdapter);

        sendTypeAdapter = new RefundSendTypeAdapter();
        sendTypeRv.setLayoutManager(new GridLayoutManager(this, 3));
        sendTypeRv.addItemDecoration(new RecyclerViewItemDecoration(this, RecyclerViewItemDecoration.MODE_GRID, R.dimen.dp15, ContextCompat.getColor(this, R.color.transparent)));
        sendTypeRv.setAdapter(sendTypeAdapter);

        // Stores the picked reason. The return-method section appears only when agreeing, because
        // rejectRefund takes no return method.
        reasonAdapter.setOnReasonSelectListener(new RefundReasonAdapter.OnReasonSelectListener() {
            @Override
            public void OnReasonSelect(String reason) {
                refundReason = reason;
                if (isAgree) {
                    sendTypeLl.setVisibility(View.VISIBLE);
                } else {
                    sendTypeLl.setVisibility(View.GONE);
                }
            }
        });

        // Saves the chosen method for MyListener, which refuses to submit an agreement while it is
        // still -1.
        sendTypeAdapter.setOnSendTypeSelectListener(new RefundSendTypeAdapter.OnSendTypeSelectListener() {
            @Override
            public void OnSendTypeSelect(int selectedType) {
                sendType = selectedType;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_detail;
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    /**
     * 加载退单详情
     */
    private void loadOrderDetail() {
        // The response arrives in handlerView under tag 4. The same call runs again when the
        // countdown finishes.
        presenter.getOrderDetail(TAG_GET_REFUND_ORDERDETAIL, orderId, "");
    }


    /**
     * Toggling a radio button resets the reason and swaps the list. Refuse also hides the
     * return-method section, while agree leaves it hidden until a reason is picked again.
     */
    @OnClick({R.id.common_back, R.id.refund_order_detail_refuse_rb, R.id.refund_order_detail_agree_rb, R.id.refund_call_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.refund_order_detail_refuse_rb://拒绝
                isAgree = false;
                refundReason = "";
                sendTypeLl.setVisibility(View.GONE);
                reasonAdapter.setDatas(refuseReasons);
                break;
            // The return-method section keeps its current visibility here; OnReasonSelect shows it
            // once an agree reason is chosen.
            case R.id.refund_order_detail_agree_rb://同意
                isAgree = true;
                refundReason = "";
                reasonAdapter.setDatas(agreeReasons);
                break;
            case R.id.refund_call_tv:
                // Dials only once a detail has supplied a non-empty phone number.
                if (!TextUtils.isEmpty(userPhone)) {
                    ApkUtil.callPhone(view.getContext(), userPhone);
                }
                break;
        }
    }

    /**
     * Puts the goods fragment into its container. This runs only when the fragment is first
     * created; later loads update the existing fragment in place.
     */
    private void replaceGoodsFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.order_detail_goods_fm, goodsFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK on every exit path: back, cancel, and after a successful
        // agree or reject.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void showLoadingDialog(int tag) {
        showLoadingDialog();
    }

    @Override
    public void handlerView(int tag, Object data) {
        // Successful agree and reject responses show a toast and close the screen. The detail
        // response is cast to OrderDetailBean and drawn.
        switch (tag) {
            case TAG_REJECT_REFUND_ORDER:
                ToastUtil.showToast(this, "拒绝退货已提交");
                onBackPressed();
                break;
            case TAG_AGREE_REFUND_ORDER:
                ToastUtil.showToast(this, "同意退货已提交");
                onBackPressed();
                break;
            case TAG_GET_REFUND_ORDERDETAIL:
                OrderDetailBean bean = (OrderDetailBean) data;
                setRefundOrderLayout(bean);
                break;
        }
    }

    @Override
    public void handlerFailed(int tag) {

    }

    @Override
    public void closeLoadingDialog(int tag) {
        closeLoadingDialog();
    }

    /**
     * Replaces orderId and refundId from the bean, so later agree or reject calls use the server's
     * ids. The status area is drawn first, then the remaining sections.
     */
    private void setRefundOrderLayout(OrderDetailBean bean) {
        orderId = bean.orderId;
        refundId = bean.refundId;

        //商家处理时退单状态
        setRefundStatusLayout(bean);

        BaseOrderBean.ChannelResInfo info = bean.getChannelInfo();
        // With no channel info, the order number is blanked while the shop image and text colour
        // keep their previous values.
        if (info == null) {
            refundDetailNumTv.setText("");
        } else {
            refundDetailNumTv.setTextColor(info.textColorId);

            // With outerOrderSeq 12, the text is "#12". The span covers indices 0 to 1, so only
            // the "#" is drawn at 18dp and the digits keep the view's own size.
            SpannableString span = new SpannableString("#" + bean.outerOrderSeq);
            AbsoluteSizeSpan start = new AbsoluteSizeSpan(18, true);
            span.setSpan(start, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            refundDetailNumTv.setText(span);

            refundDetailShopImg.setImageResource(info.imgResId);
        }
        // All three parts come from timestamps. A window from 11:30 to 12:00 renders as month and
        // day, then "11:30-12:00"; the date is taken from the start time only.
        String monDay = DateUtil.getDateByTimeStamp(bean.hopeTimeStart, "M月dd日");
        String startTime = DateUtil.getDateByTimeStamp(bean.hopeTimeStart, "HH:mm");
        String endTime = DateUtil.getDateByTimeStamp(bean.hopeTimeEnd, "HH:mm");
        String time = monDay + " " + startTime + "-" + endTime;
        // 0 is delivery and 1 is pickup; any other value leaves these views as they were.
        switch (bean.deliveryType) {
            case 0://配送
                refundTypeInfoTv.setText("配送信息");
                refundDetailTypeTv.setText("配送订单");
                refundDetailTypeTv.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                refundDetailTypeTv.setBackgroundResource(R.drawable.stroke_ff4f4f_corners_bg);
                // isHope 0 shows the immediate-delivery text instead of the time window; pickup
                // orders always show the window.
                refundDetailHopeTimeTv.setText(bean.isHope == 0 ? "立即配送" : time);
                refundAddressTv.setText("收货地址：" + StringUtil.ToDBC(bean.address));
                break;
            case 1://自提
                refundTypeInfoTv.setText("自提信息");
                refundDetailTypeTv.setText("自提订单");
                refundDetailTypeTv.setTextColor(ContextCompat.getColor(this, R.color.text_666));
                refundDetailTypeTv.setBackgroundResource(R.drawable.stroke_666_corners_bg);
                refundDetailHopeTimeTv.setText(time);

                refundAddressTv.setText("取货地址：" + StringUtil.ToDBC(bean.shopAddress));
                break;
        }
        refundDetailHopeTimeTv.setTextColor(bean.getTimeColor());

        //顾客信息
        String userInfo = "顾客信息：" + bean.username + " " + bean.phone;
        refundUserInfoTv.setText(userInfo);
        // Kept for the call button in onViewClicked.
        userPhone = bean.phone;
        //退款原因
        refundReasonsTv.setText(bean.refundReason);
        //订单单号
        refundCodeTv.setText("订单单号：" + bean.outerOrderId);
        String date = DateUtil.getDateByTimeStamp(bean.createTime, "M月dd日 HH:mm");
        refundCreateTimeTv.setText("下单时间：" + date);
        refundIdTv.setText("退货编号：" + bean.refundId);

        // An isAll of "0" gives the whole-order text; any other value, including null, gives the
        // single-item text, both followed by the amount.
        String price = RMB + bean.refundAmount;
        refundIsAllTv.setText("0".equals(bean.isAll) ? "整单退：需退现金" + price : "单品退：需退现金" + price);

        //商品信息
        if (goodsFragment == null) {
            goodsFragment = OrderDetailGoodsFragment.newInstance(bean, 1);//从退单入口过来
            replaceGoodsFragment();
        } else {
            goodsFragment.updateGoodsData(bean);
        }

        //动态计算按钮
        ButtonShowUtil.showOrderDetailButton(bean, bean.buttonList, listener, bottomLayout);
    }

    /**
     * Channel 1 always shows the review area and buttons without a timer. Other channels branch on
     * refundOrderStatus: "50" is arbitration and hides the buttons, and "1" uses the countdown.
     * Any other status shows the timer layout but leaves the remaining views as they were.
     */
    private void setRefundStatusLayout(OrderDetailBean bean) {
        //平台自己的退单：隐藏剩余时间，显示审核区域和底部按钮
        if (1 == bean.channelId) {
            refundTimeLayout.setVisibility(View.GONE);
            refundCheckingLl.setVisibility(View.VISIBLE);
            refundCheckOutTv.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            //其他渠道退单
            refundTimeLayout.setVisibility(View.VISIBLE);
            //仲裁状态
            if ("50".equals(bean.refundOrderStatus)) {
                refundArbitrationLayout.setVisibility(View.VISIBLE);
                // The channel name here and below is read from getChannelInfo on each use.
                arbitrationTv.setText("请尽快联系顾客或者" + bean.getChannelInfo().channelName + "客服进行处理");
                refundCountdownView.setVisibility(View.GONE);
                refundOutTimeTv.setVisibility(View.GONE);
                refundCheckingLl.setVisibility(View.GONE);
                refundCheckOutTv.setVisibility(View.VISIBLE);
                refundCheckOutTv.setText("用户已向" + bean.getChannelInfo().channelName + "申请仲裁");
                bottomLayout.setVisibility(View.GONE);
            } else if ("1".equals(bean.refundOrderStatus)) {
                //非仲裁状态
                refundArbitrationLayout.setVisibility(View.GONE);
                refundOutTimeTv.setVisibility(View.VISIBLE);
                // A remaining time of 0 is treated as timed out: the automatic-approval text
                // replaces the countdown and the action buttons are hidden.
                if (0 == bean.getDownTime()) {
                    refundCountdownView.setVisibility(View.GONE);
                    refundOutTimeTv.setVisibility(View.VISIBLE);
                    refundOutTimeTv.setText("已超时，系统自动同意退款申请");
                    refundCheckingLl.setVisibility(View.GONE);
                    refundCheckOutTv.setVisibility(View.VISIBLE);
                    refundCheckOutTv.setText("商家审核超时，系统自动审核。");
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    // Time remains, so the countdown, the review area and the buttons are shown,
                    // and the timer starts from getDownTime().
                    refundCountdownView.setVisibility(View.VISIBLE);
                    refundOutTimeTv.setVisibility(View.VISIBLE);
                    refundOutTimeTv.setText("内处理，否则自动退款");
                    refundCheckingLl.setVisibility(View.VISIBLE);
                    refundCheckOutTv.setVisibility(View.GONE);
                    refundCountdownView.start(bean.getDownTime());
                    bottomLayout.setVisibility(View.VISIBLE);

                    // Each load sets a new end listener, replacing the earlier one. When time runs
                    // out the detail is reloaded, and the fresh status and remaining time redraw
                    // this layout.
                    refundCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            loadOrderDetail();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps its end callback from requesting a reload after the screen
        // is destroyed.
        if (refundCountdownView != null) {
            refundCountdownView.stop();
        }
    }

    /**
     * Routes the bottom buttons' confirm and cancel clicks to this activity's decision state and
     * presenter.
     */
    class MyListener extends OnOperationListener<OrderDetailBean> {

        public MyListener(TagPresenter presenter) {
            super(presenter);
        }

        /**
         * Agree requires a reason and then a return method, checked in that order; the method is
         * sent as a decimal string, so 2 becomes "2". Refuse requires only a reason. Nothing is
         * sent while a check fails; only a toast appears.
         */
        @Override
        public void onRefundOrderConfirmClick(OrderDetailBean bean) {
            super.onRefundOrderConfirmClick(bean);
            if (isAgree) {
                if (TextUtils.isEmpty(refundReason)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择同意理由");
                } else if (sendType == -1) {
                    ToastUtil.showToast(getApplicationContext(), "请选择退货方式");
                } else {
                    //同意
                    RefundOrderDetailActivity.this.presenter.agreeRefund(TAG_AGREE_REFUND_ORDER, refundId, refundReason, "" + sendType);
                }
            } else {
                if (TextUtils.isEmpty(refundReason)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择拒绝理由");
                } else {
                    //拒绝
                    RefundOrderDetailActivity.this.presenter.rejectRefund(TAG_REJECT_REFUND_ORDER, refundId, refundReason);
                }
            }
        }

        @Override
        public void onRefundOrderCancelClick(OrderDetailBean bean) {
            // Cancel sends nothing and just leaves, and onBackPressed still sets RESULT_OK.
            super.onRefundOrderCancelClick(bean);
            onBackPressed();
        }
    }
}
