/*
 * Order-handling screen with five radio tabs, each showing one child order list and a pending
 * count. initData builds the five child fragments in tab order, requests the counts, selects the
 * first tab and starts a 30-second timer on OrderHandler that asks for the counts again until the
 * view is destroyed. The presenter's reply lands in handlerView, which writes each count under its
 * tab label. Changing tabs shows the matching child and reloads its list; a sticky
 * RefreshOrderListEvent of the order type jumps back to the first tab.
 */
package com.calvolor.merchant.module.handlerorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.OrderNumBean;
import com.calvolor.merchant.bean.result.event.RefreshOrderListEvent;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.handlerorder.helper.OrderStatusHelper;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.FragmentUtil;
import com.calvolor.merchant.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandlerOrderFragment extends BaseFragment<TagPresenter> implements CommonTagContact.CommonTagView {

    @BindView(R.id.order_receipt_rb)
    RadioButton orderReceiptRb;
    @BindView(R.id.order_pickup_rb)
    RadioButton orderPickupRb;
    @BindView(R.id.order_refund_rb)
    RadioButton orderRefundRb;
    @BindView(R.id.order_send_rb)
    RadioButton orderSendRb;
    @BindView(R.id.order_inmachine_rb)
    RadioButton orderInMachineRb;
    @BindView(R.id.order_handler_rg)
    RadioGroup orderHandlerRg;

    /**
     * Index order must match the tab listener's switch: receipt 0, pickup 1, send 2, refund 3,
     * in-machine 4. setCheckPos also uses these numbers as radio group child positions.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private Intent intent;

    private OrderHandler handler;
    /**
     * Milliseconds between count refreshes: 30 * 1000 = 30000.
     */
    private int loopTime = 30 * 1000;

    public static HandlerOrderFragment newInstance(Intent intent) {
        Bundle args = new Bundle();
        // Putting the intent in the arguments lets it survive fragment re-creation.
        args.putParcelable("intent", intent);
        HandlerOrderFragment fragment = new HandlerOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_handler_order_layout;
    }

    @Override
    protected void initEvent() {
        // With the subscriber marked sticky, registering delivers the last posted
        // RefreshOrderListEvent straight away.
        registerEventBus();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    @Override
    protected void initData() {
        // The handler must exist before startLoopRefreshNum, at the end of this method, posts to
        // it.
        handler= new OrderHandler(this);
        fragmentList.clear();
        OrderFragment orderFragmentReceipt = OrderFragment.newInstance(OrderStatusHelper.FLAG_RECEIPT_ORDER);
        OrderFragment orderFragmentPickup = OrderFragment.newInstance(OrderStatusHelper.FLAG_PICKUP_ORDER);
        OrderFragment orderFragmentSend = OrderFragment.newInstance(OrderStatusHelper.FLAG_SEND_ORDER);
        RefundOrderFragment refundOrderFragment = RefundOrderFragment.newInstance();
        OrderFragment orderFragmentInMachine = OrderFragment.newInstance(OrderStatusHelper.FLAG_IN_MACHINE_ORDER);
        fragmentList.add(orderFragmentReceipt);
        fragmentList.add(orderFragmentPickup);
        fragmentList.add(orderFragmentSend);
        fragmentList.add(refundOrderFragment);
        fragmentList.add(orderFragmentInMachine);

        getOrderNum();

        orderHandlerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.order_receipt_rb:
                        switchFragment(0);
                        break;
                    case R.id.order_pickup_rb:
                        switchFragment(1);
                        break;
                    case R.id.order_send_rb:
                        switchFragment(2);
                        break;
                    case R.id.order_refund_rb:
                        switchFragment(3);
                        break;
                    case R.id.order_inmachine_rb:
                        switchFragment(4);
                        break;
                }
            }
        });
        // If the button was not yet checked, setChecked fires the listener, which already switches
        // to index 0. The direct call covers the case where no change event fires.
        orderReceiptRb.setChecked(true);
        switchFragment(0);
        startLoopRefreshNum();
    }

    public void getOrderNum() {
        // Counts are requested only while logged in; the timer keeps ticking after logout but
        // sends nothing.
        if (HeaderValues.IS_LOGIN) {
            presenter.getOrderNum(0);
        }
    }

    private void switchFragment(int pos) {
        FragmentUtil.showFragment(getChildFragmentManager(), pos, fragmentList, R.id.handler_order_container);
        // Every switch, including one made by the timer-free paths above, reloads the chosen list
        // with loadOrderList(true).
        orderFragmentRefreshData(pos);
    }

    private void orderFragmentRefreshData(int pos) {
        BaseFragment fragment = (BaseFragment) fragmentList.get(pos);
        fragment.loadOrderList(true);
    }

    /**
     * Checking an already checked button fires no change event, so the list is reloaded directly in
     * that case.
     */
    public void setCheckPos(int pos) {
        RadioButton radioButton = (RadioButton) orderHandlerRg.getChildAt(pos);
        LogUtil.i("=setCheckPos======>" + pos + "===>" + radioButton.isChecked());
        // For example, setCheckPos(0) while the first tab is showing reloads here; from another
        // tab, setChecked triggers the listener, which switches and reloads.
        if (radioButton.isChecked()) {
            orderFragmentRefreshData(pos);
        }
        radioButton.setChecked(true);
    }

    @Override
    public void showLoadingDialog(int tag) {

    }

    /**
     * "\r\n" puts each count on a line under its label.
     */
    @Override
    public void handlerView(int tag, Object object) {
        // The tag is not checked; the cast relies on getOrderNum being the presenter call answered
        // here.
        OrderNumBean orderNumBean = (OrderNumBean) object;
        // Labels read pending acceptance, pickup, delivery, in-machine and return, each followed
        // by its count.
        orderReceiptRb.setText("待接单\r\n" + orderNumBean.waitingConfirmNum);
        orderPickupRb.setText("待自提\r\n" + orderNumBean.waitingTakeNum);
        orderSendRb.setText("待配送\r\n" + orderNumBean.waitingDistributionNum);
        orderInMachineRb.setText("待入机\r\n" + orderNumBean.waitingVoucherNum);
        orderRefundRb.setText("待退货\r\n" + orderNumBean.waitingRefundNum);
    }

    @Override
    public void handlerFailed(int tag) {

    }

    @Override
    public void closeLoadingDialog(int tag) {

    }

    /**
     * 切换到待接单并刷新订单列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshOrderList(RefreshOrderListEvent event) {
        // Any other event type is ignored.
        if (event.type == RefreshOrderListEvent.MSG_ORDER) {
            LogUtil.i("=====refreshOrderList=======>");
            setCheckPos(0);
        }
    }

    //=====30秒刷新一下订单数量==============================================================================
    private void startLoopRefreshNum(){
        LogUtil.i("==30s刷新数据订单数量=任务开始====>");
        // The runnable re-posts itself before signalling, so it repeats every loopTime. Its first
        // run is also delayed, so the first timed refresh comes 30 s after initData's own request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, loopTime);
                // The refresh goes through OrderHandler, which checks its weak reference before
                // touching the fragment.
                handler.sendEmptyMessage(0);
            }
        }, loopTime);
    }

    private void stopLoopRefreshNum(){
        if(handler!=null){
            // A null token removes both the repeating runnable and any pending message 0.
            handler.removeCallbacksAndMessages(null);
            LogUtil.i("==30s刷新数据订单数量=任务结束===>");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here means no count request is sent once the view is gone.
        stopLoopRefreshNum();
    }

    /**
     * Static, and holds the fragment only weakly. The message content is ignored: any message
     * fetches the counts if the fragment is still reachable.
     */
    static class OrderHandler extends Handler {
        private WeakReference<HandlerOrderFragment> weakReference;

        public OrderHandler(HandlerOrderFragment handlerOrderFragment){
            weakReference = new WeakReference<>(handlerOrderFragment);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(weakReference.get() != null){
                HandlerOrderFragment fragment = weakReference.get();
                fragment.getOrderNum();
                LogUtil.i("==30s刷新数据订单数量=handleMessage====>");
            }
        }

    }
}
