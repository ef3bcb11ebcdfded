/*
 * Shows refund orders as a pull-to-refresh, paged list, with this fragment acting as its own
 * refresh and load-more listener. initData builds the adapter, requests page 1 and then attaches
 * the listeners. loadOrderList records requestedPage before asking the presenter, and handlerView
 * merges every answer through setOrderList, which advances page after a non-empty answer. A row
 * countdown reaching zero and any return from another screen both reload page 1, and each answer
 * asks the parent HandlerOrderFragment to recount orders one second later.
 */
package com.calvolor.merchant.module.handlerorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.OrderBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.adapter.RefundOrderAdapter;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.EmptyViewUtil;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderFragment extends BaseFragment<TagPresenter>
        implements CommonTagContact.CommonTagView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.order_rv)
    RecyclerView orderRv;
    @BindView(R.id.common_empty_rl)
    RelativeLayout commonEmptyRl;
    @BindView(R.id.order_refresh_layout)
    OHRefreshLayout orderRefreshLayout;
    private RefundOrderAdapter adapter;
    private List<OrderBean> orderBeanList;
    /**
     * Next page to request. It is reset to 1 on refresh and set to requestedPage + 1 after a
     * non-empty answer.
     */
    private int page = 1;
    /**
     * The page the last request asked for. Its answer replaces the rows for page 1, is added below
     * them for a later page, and sets the next page to ask for, so two requests for the same page
     * (the tab asks again as it is first shown) show it once.
     */
    private int requestedPage;
    /**
     * Cleared by the first showLoadingDialog call, so the dialog appears only once in this
     * fragment's life.
     */
    private boolean isShowLoading = true;
    private Handler handler = new Handler();


    public static RefundOrderFragment newInstance() {
        Bundle args = new Bundle();
        RefundOrderFragment fragment = new RefundOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_layout;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        orderBeanList = new ArrayList<>();
        adapter = new RefundOrderAdapter(orderBeanList, this);
        orderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRv.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), ContextCompat.getColor(getContext(), R.color.transparent)));
        orderRv.setAdapter(adapter);

        loadOrderList(true);

        orderRefreshLayout.setOnRefreshListener(this);
        orderRefreshLayout.setOnLoadMoreListener(this);


        // When any row's countdown ends, the whole list reloads from page 1.
        adapter.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                onRefresh(orderRefreshLayout);
            }
        });
    }


    @Override
    public void loadOrderList(final boolean isRefresh) {
        // With a null presenter the call does nothing, not even the reset of page.
        if (presenter != null) {
            if (isRefresh)
                page = 1;
            requestedPage = page;
            // The first argument is always 1; only the page changes between calls.
            presenter.getRefundOrderList(1, "" + page);
        }
    }

    @Override
    public void showLoadingDialog(int what) {
        if (isShowLoading) {
            showLoadingDialog();
            isShowLoading = false;
        }
    }

    @Override
    public void handlerView(int what, Object obj) {
        // Every answer, whatever its what code, is treated as a list of refund orders.
        orderRefreshLayout.finish();
        List<OrderBean> resultOrderBeans = (List<OrderBean>) obj;
        setOrderList(resultOrderBeans);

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


    @Override
    public void handlerFailed(int what) {
        // A failure only ends the refresh layout's state; the rows and page stay as they were.
        orderRefreshLayout.finish();
    }

    @Override
    public void closeLoadingDialog(int what) {
        closeLoadingDialog();
    }


    /**
     * An empty answer shows the empty view for page 1 only: an empty later page keeps the rows on
     * show.
     */
    private void setOrderList(List<OrderBean> resultOrderBeans) {
        if (resultOrderBeans == null || resultOrderBeans.size() == 0) {
            EmptyViewUtil.setEmptyView(requestedPage == 1, orderRv, commonEmptyRl, "暂无退款订单", R.drawable.img_refund_order_empty);
        } else {
            EmptyViewUtil.setEmptyView(false, orderRv, commonEmptyRl, "暂无退款订单", R.drawable.img_refund_order_empty);
            if (requestedPage == 1)
                orderBeanList.clear();
            orderBeanList.addAll(resultOrderBeans);
            // One timestamp for the whole batch turns each order's getDownTime into an absolute
            // end time, added as milliseconds. For example, with currentTime 1,000,000 and
            // getDownTime 60,000, localDownTime becomes 1,060,000.
            Long currentTime = System.currentTimeMillis();
            for (int i = 0; i < resultOrderBeans.size(); i++) {
                OrderBean orderBean = resultOrderBeans.get(i);
                orderBean.localDownTime = currentTime + orderBean.getDownTime();
            }
            adapter.notifyDataSetChanged();
            // For example, a page 2 answer makes the next load-more ask for 3.
            page = requestedPage + 1;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadOrderList(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadOrderList(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRefresh(orderRefreshLayout);
    }
}
