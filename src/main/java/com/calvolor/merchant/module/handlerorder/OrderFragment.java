/*
 * Shows one tab of a merchant's orders as a pull-to-refresh, paged list whose kind comes from the
 * orderFlag argument, and handles the answers of a shared TagPresenter. initEvent builds the
 * adapter and its button listener, and initData then attaches them and requests the first page, so
 * initEvent must run first. Each load goes through OrderStatusHelper.doOrderStatus to pick the
 * page counter for this kind. loadOrder records that page in requestedPage, and handlerView later
 * merges the answer and advances the counter. Results of order actions come back through
 * handlerView or handlerFailed, which show toasts, reload page 1, or ask the parent
 * HandlerOrderFragment to switch tabs and recount orders.
 */
package com.calvolor.merchant.module.handlerorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.OrderBean;
import com.calvolor.merchant.bean.result.event.RefreshOrderListEvent;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.adapter.OrderAdapter;
import com.calvolor.merchant.module.handlerorder.helper.OrderStatusHelper;
import com.calvolor.merchant.module.handlerorder.listener.OnOperationListener;
import com.calvolor.merchant.module.handlerorder.orderdetail.OrderDetailActivity;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.ApkUtil;
import com.calvolor.merchant.utils.EmptyViewUtil;
import com.calvolor.merchant.utils.LogUtil;
import com.calvolor.merchant.utils.PrintUtil;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment<TagPresenter> implements CommonTagContact.CommonTagView {
    @BindView(R.id.order_rv)
    RecyclerView orderRv;
    @BindView(R.id.common_empty_rl)
    RelativeLayout commonEmptyRl;
    @BindView(R.id.order_refresh_layout)
    OHRefreshLayout refreshLayout;
    private OrderAdapter adapter;
    private List<OrderBean> orderBeanList;
    /**
     * Which kind of orders this instance lists, read from the arguments in initEvent. It selects
     * the page counter through OrderStatusHelper, and it is sent to both the presenter and the
     * detail screen.
     */
    private int orderFlag;

    /**
     * Created in initAdapterListener before the adapter receives it. toReceiptOrder acts on a
     * pushed receipt only once it is non-null.
     */
    private OnOperationListener<OrderBean> buttonListener;
    /**
     * The order last accepted, or last opened from the receipt tab. handlerView prints its ticket
     * by orderId, and switchFragment picks the next tab from its deliveryType.
     */
    private OrderBean receiptOrderBean;
    /**
     * Set by handlerFailed when a printer call fails, and cleared when ticket info for a new print
     * arrives. While either flag is set, the print-success toast is not shown.
     */
    private boolean isWifiPrinterError;
    private boolean isBLEPrinterError;
    /**
     * These flags are read and cleared only in toReceiptOrder, which acts on a sticky event only
     * while the matching flag is true, so each push is handled once.
     */
    public static boolean sReceiptOrderFromPush;
    public static boolean sRefundOrderFromPush;
    /**
     * Links the detail screen started in onItemClick to its answer in onActivityResult.
     */
    private static final int CODE_TO_ORDERDETAILACTIVITY = 9;
    private Handler handler = new Handler();
    /**
     * Next page to request for each kind of order. Only the counter that OrderStatusHelper picks
     * for orderFlag is touched by list loads. It is reset to 1 on refresh or by initPage, and set
     * to requestedPage + 1 after a non-empty answer.
     */
    private int receiptPage = 1;
    private int pickUpPage = 1;
    private int sendPage = 1;
    private int inMachinePage = 1;
    /**
     * The page the last list request asked for. Its answer replaces the rows for page 1, is added
     * below them for a later page, and sets the next page to ask for, so two requests for the same
     * page (a tab asks again as it is first shown) show it once.
     */
    private int requestedPage;
    /**
     * Empty-view image and text for this tab's kind. loadOrderList sets them on every load, and
     * setOrderList passes them to EmptyViewUtil.
     */
    private int emptyImageId;
    private String emptyTxt;
    /**
     * True until the first list answer arrives, so only list requests made before then show the
     * loading dialog for the four list kinds.
     */
    private boolean isShowLoading = true;

    /**
     * orderFlag travels in the arguments so that initEvent can read it back, including after
     * Android recreates the fragment.
     */
    public static OrderFragment newInstance(int flag) {
        Bundle args = new Bundle();
        args.putInt("orderFlag", flag);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_layout;
    }

    @Override
    protected void initEvent() {
        orderFlag = getArguments().getInt("orderFlag");

        // setOrderList later clears and fills this same list object before calling
        // notifyDataSetChanged.
        orderBeanList = new ArrayList<>();
        adapter = new OrderAdapter(orderBeanList, orderFlag);

        // Must run before setOnOperationListener, which would otherwise receive a null
        // buttonListener.
        initAdapterListener();

        adapter.setOnOperationListener(buttonListener);


        // A pull-down restarts at page 1, while a load-more asks for the tab's current page
        // counter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadOrderList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadOrderList(false);
            }
        });

    }

    private void initAdapterListener() {
        // Only three actions are overridden. onReceiptOrder keeps the base behaviour and also
        // records the order for the later steps.
        buttonListener = new OnOperationListener<OrderBean>(presenter) {
            @Override
            public void onItemClick(OrderBean value) {
                // Only the receipt tab remembers the opened order, because onActivityResult calls
                // switchFragment when the detail screen reports an accepted order.
                if (orderFlag == OrderStatusHelper.FLAG_RECEIPT_ORDER) {
                    receiptOrderBean = value;
                }
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderId", value.orderId);
                intent.putExtra("orderFlag", orderFlag);
                // Started for a result so that onActivityResult can switch tabs or reload once the
                // detail screen closes with RESULT_OK.
                startActivityForResult(intent, CODE_TO_ORDERDETAILACTIVITY);
            }

            @Override
            public void onReceiptOrder(OrderBean orderBean) {
                super.onReceiptOrder(orderBean);
                // Kept for handlerView, which prints this order's ticket and picks the next tab
                // from it once the receipt succeeds.
                receiptOrderBean = orderBean;
            }

            @Override
            public void onCallPhone(int type, OrderBean orderBean) {
                // Type 3 calls sendPhone; every other type calls userPhone.
                if (type == 3) {
                    ApkUtil.callPhone(getActivity(), orderBean.sendPhone);
                } else {
                    ApkUtil.callPhone(getActivity(), orderBean.userPhone);
                }
            }
        }.setContext(getActivity());
    }


    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    @Override
    protected void initData() {
        // The layout manager, decoration and adapter must be in place before the first request,
        // whose answer fills the list.
        refreshLayout.setEnableLoadMore(true);
        orderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRv.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), ContextCompat.getColor(getContext(), R.color.transparent)));
        orderRv.setAdapter(adapter);
        loadOrderList(true);

        // toReceiptOrder subscribes for sticky events, so once this fragment is registered it also
        // receives the last RefreshOrderListEvent posted before registration.
        registerEventBus();
    }

    /**
     * Positions 0 to 3 reset one counter each, and any other value, such as the -1 used in this
     * class, resets all four. For example, initPage(2) sets sendPage to 1 and leaves the other
     * three unchanged.
     */
    public void initPage(int currentPos) {
        switch (currentPos) {
            case 0:
                receiptPage = 1;
                break;
            case 1:
                pickUpPage = 1;
                break;
            case 2:
                sendPage = 1;
                break;
            case 3:
                inMachinePage = 1;
                break;
            default:
                receiptPage = 1;
                pickUpPage = 1;
                sendPage = 1;
                inMachinePage = 1;
                break;
        }
    }

    @Override
    public void loadOrderList(final boolean isRefresh) {
        OrderStatusHelper.doOrderStatus(orderFlag, new OrderStatusHelper.OnOrderStatusListener() {
            @Override
            public void onReceiptOrder() {
                if (isRefresh)
                    receiptPage = 1;
                loadOrder(receiptPage);
                emptyTxt = "暂无订单";
                emptyImageId = R.drawable.img_receipt_order_empty;
            }

            @Override
            public void onPickupOrder() {
                if (isRefresh)
                    pickUpPage = 1;
                loadOrder(pickUpPage);
                emptyTxt = "暂无自提订单";
                emptyImageId = R.drawable.img_pickup_order_empty;
            }

            @Override
            public void onSendOrder() {
                if (isRefresh)
                    sendPage = 1;
                loadOrder(sendPage);
                emptyTxt = "暂无配送订单";
                emptyImageId = R.drawable.img_send_order_empty;
            }

            @Override
            public void onInMachine() {
                if (isRefresh)
                    inMachinePage = 1;
                loadOrder(inMachinePage);
                emptyTxt = "暂无入机订单";
                emptyImageId = R.drawable.img_inmachine_empty;
            }
        });
    }

    private void loadOrder(int pageIndex) {
        // Recorded before sending so that setOrderList can tell a first page from a later one. A
        // newer request overwrites it, and the answer is then judged by that newer page. The page
        // is sent as text, so 2 becomes "2".
        requestedPage = pageIndex;
        presenter.getOrderList(orderFlag, "" + pageIndex);
    }

    @Override
    public void showLoadingDialog(int what) {
        // List requests for the four kinds show the dialog only while isShowLoading is still true.
        // Any other operation code always shows it.
        switch (what) {
            case OrderStatusHelper.FLAG_RECEIPT_ORDER:
            case OrderStatusHelper.FLAG_PICKUP_ORDER:
            case OrderStatusHelper.FLAG_SEND_ORDER:
            case OrderStatusHelper.FLAG_IN_MACHINE_ORDER:
                if (isShowLoading) {
                    showLoadingDialog();
                }
                break;
            default:
                showLoadingDialog();
                break;
        }
    }

    @Override
    public void handlerView(final int what, Object obj) {
        // An answer that arrives after the fragment has lost its activity or its parent is
        // dropped, because the toasts and the parent lookup below need both.
        if (getActivity() == null || getParentFragment() == null)
            return;
        refreshLayout.finish();
        switch (what) {
            case OrderStatusHelper.FLAG_RECEIPT_ORDER:
            case OrderStatusHelper.FLAG_PICKUP_ORDER:
            case OrderStatusHelper.FLAG_SEND_ORDER:
            case OrderStatusHelper.FLAG_IN_MACHINE_ORDER:
                // The four list kinds share one path. Clearing isShowLoading here means that later
                // list loads skip the loading dialog.
                List<OrderBean> resultOrderBeans = (List<OrderBean>) obj;
                setOrderList(resultOrderBeans);
                isShowLoading = false;
                break;
            case OnOperationListener.TAG_USE_POS_PRINTER_OPERATION:
                ToastUtil.showToast(getActivity(), "操作成功");
                break;
            case OnOperationListener.TAG_GET_PRINTER_TICKET_INFO_OPERATION:
                // Each print starts with no printer error recorded.
                isWifiPrinterError = false;
                isBLEPrinterError = false;
                // This is the ticket info that toPrintOrderTicket requested after a successful
                // receipt, now passed on for printing.
                PrintUtil.useWifiBlePrintOrderTicket(context, (List) obj, presenter);
                break;
            case OnOperationListener.TAG_RECEIPT_ORDER_OPERATION:
                ToastUtil.showToast(getActivity(), "接单成功");
                // switchFragment runs before the ticket request, and both read receiptOrderBean.
                // It must already hold the accepted order, set by onReceiptOrder, onItemClick or
                // toReceiptOrder.
                switchFragment();
                PrintUtil.toPrintOrderTicket(receiptOrderBean.orderId, presenter);
                break;
            case OnOperationListener.TAG_USE_WIFI_BLE_PRINTER_OPERATION:
                // The success toast is suppressed once handlerFailed has flagged a printer error
                // for code -101 in this print.
                if (!isWifiPrinterError && !isBLEPrinterError) {
                    ToastUtil.showToast(getActivity(), "接单并打印成功");
                }
                break;
            case OnOperationListener.TAG_PICKUP_ORDER_OPERATION:
                ToastUtil.showToast(getActivity(), "自提成功");
                // Operations that change an order's state reload page 1 so the list shows the new
                // state.
                loadOrderList(true);
                break;
            case OnOperationListener.TAG_SEND_ORDER_OPERATION:
                ToastUtil.showToast(getActivity(), "发货成功");
                loadOrderList(true);
                break;
            case OnOperationListener.TAG_IN_MACHINE_ORDER_OPERATION:
                ToastUtil.showToast(getActivity(), "入机成功");
                loadOrderList(true);
                break;
            case OnOperationListener.TAG_CANCEL_ORDER_OPERATION:
                ToastUtil.showToast(getActivity(), "已取消订单");
                loadOrderList(true);
                break;
            case OnOperationListener.TAG_QUANSHI_CALL_DELIVER_OPERATION:
            case OnOperationListener.TAG_JINGDONG_CALL_DELIVER_OPERATION:
                ToastUtil.showToast(getActivity(), "正在呼叫中");
                loadOrderList(true);
                break;
            case OnOperationListener.TAG_JINGDONG_WAIT_DELIVER_OPERATION:
                ToastUtil.showToast(getActivity(), "请等待");
                loadOrderList(true);
                break;
            default:
                break;
        }

        // Runs one second after every answer that passes the check at the top, asking the parent
        // to recount orders. The null check covers a parent that is gone by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HandlerOrderFragment handlerOrderFragment = (HandlerOrderFragment) getParentFragment();
                if (handlerOrderFragment != null) {
                    handlerOrderFragment.getOrderNum();
                }
            }
        }, 1000);

    }


    /**
     * An empty or null result leaves both the list and the page counter unchanged. It shows the
     * empty view for page 1 only, so an empty later page keeps the loaded rows on show. A non-empty
     * result replaces the list contents for page 1 and is added below them for a later page. For
     * example, a refresh requests page 1 and, if orders come back, the next load-more requests "2".
     */
    private void setOrderList(List<OrderBean> resultOrderBeans) {
        if (resultOrderBeans == null || resultOrderBeans.size() == 0) {
            EmptyViewUtil.setEmptyView(requestedPage == 1, orderRv, commonEmptyRl, emptyTxt, emptyImageId);
        } else {
            EmptyViewUtil.setEmptyView(false, orderRv, commonEmptyRl, emptyTxt, emptyImageId);
            if (requestedPage == 1)
                orderBeanList.clear();
            orderBeanList.addAll(resultOrderBeans);

            adapter.notifyDataSetChanged();
            // The counter picked for orderFlag moves past the page just merged. For example, if
            // requestedPage is 2, the next load-more asks for 3.
            OrderStatusHelper.doOrderStatus(orderFlag, new OrderStatusHelper.OnOrderStatusListener() {
                @Override
                public void onReceiptOrder() {
                    receiptPage = requestedPage + 1;
                }

                @Override
                public void onPickupOrder() {
                    pickUpPage = requestedPage + 1;
                }

                @Override
                public void onSendOrder() {
                    sendPage = requestedPage + 1;
                }

                @Override
                public void onInMachine() {
                    inMachinePage = requestedPage + 1;
                }
            });
        }
    }


    @Override
    public void handlerFailed(int what) {
        refreshLayout.finish();
        if (what == OnOperationListener.TAG_USE_WIFI_BLE_PRINTER_OPERATION) {

            if (PrintUtil.isWifiPrinter()) {
                isWifiPrinterError = true;
            }
            if (PrintUtil.isBlueToothPrinter()) {
                isBLEPrinterError = true;
            }


            ToastUtil.showCenterToast(getActivity(), "接单成功未打印");
        }
    }

    @Override
    public void closeLoadingDialog(int what) {
        closeLoadingDialog();
    }


    /**
     * Moves the parent to the tab for the accepted order's delivery type: type 0 goes to position
     * 2 and type 1 to position 1. Any other type leaves the tab unchanged.
     */
    private void switchFragment() {
        HandlerOrderFragment handlerOrderFragment = (HandlerOrderFragment) getParentFragment();
        if (handlerOrderFragment != null) {
            switch (receiptOrderBean.deliveryType) {
                case 0: // 配送
                    handlerOrderFragment.setCheckPos(2);
                    break;
                case 1:  // 自提
                    handlerOrderFragment.setCheckPos(1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results that are not OK do nothing beyond the base call.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_TO_ORDERDETAILACTIVITY) {
            LogUtil.i("======onActivityResult====>");
            // An accepted order moves the parent to its delivery tab. Any other OK result resets
            // all four counters and reloads page 1.
            if (data.getBooleanExtra("isReceiptOrderOk", false)) {
                switchFragment();
            } else {
                initPage(-1);
                loadOrderList(true);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toReceiptOrder(RefreshOrderListEvent event) {
        if (sReceiptOrderFromPush && buttonListener != null && event.type == RefreshOrderListEvent.MSG_RECEIPT_ORDER) {
            receiptOrderBean = event.getOrderBean();
            LogUtil.i("===sticky event==推送过来的接单操作=订单为===>" + event);
            initPage(-1);
            buttonListener.onReceiptOrder(receiptOrderBean);
            sReceiptOrderFromPush = false;
        } else if (sRefundOrderFromPush && event.type == RefreshOrderListEvent.MSG_REFUND_ORDER) {
            // The refund branch does not need buttonListener, and it switches tabs only when the
            // parent is a HandlerOrderFragment. The flag is cleared either way.
            if (getParentFragment() instanceof HandlerOrderFragment) {
                HandlerOrderFragment handlerOrderFragment = (HandlerOrderFragment) getParentFragment();
                LogUtil.i("===sticky event==推送过来的刷新退款操作=订单为===>" + event);
                handlerOrderFragment.setCheckPos(3);
            }
            sRefundOrderFromPush = false;
        }
    }

}
