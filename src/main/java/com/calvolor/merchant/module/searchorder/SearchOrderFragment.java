/*
 * Shows the merchant's orders for a date range and a set of filter conditions, with
 * pull-to-refresh and paged loading. One SearchOrderRequestBean holds all query state: page, time
 * range, channel, order status and soStatus. The initial load, refresh, load-more, date pick and
 * condition pick each change it and then call searchOrder, which passes it to the presenter under
 * tag 0. handlerView clears or appends to the adapter's list by page number and then advances it;
 * failures and empty lists switch to the empty placeholder. The two popups are built on first tap
 * and reused.
 */
package com.calvolor.merchant.module.searchorder;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.SearchOrderBean;
import com.calvolor.merchant.bean.result.request.SearchOrderRequestBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.adapter.SearchOrderAdapter;
import com.calvolor.merchant.module.mine.activity.CaptureActivity;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.DateUtil;
import com.calvolor.merchant.utils.EmptyViewUtil;
import com.calvolor.merchant.utils.TextDrawableUtil;
import com.calvolor.merchant.widget.OrderConditionPop;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;
import com.calvolor.merchant.widget.SelectDatePop;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchOrderFragment extends BaseFragment<TagPresenter> implements CommonTagContact.CommonTagView {
    @BindView(R.id.search_order_refresh_layout)
    OHRefreshLayout ohRefreshLayout;
    @BindView(R.id.search_order_top_layout)
    RelativeLayout searchOrderTopLayout;
    @BindView(R.id.search_order_select_layout)
    RelativeLayout searchOrderSelectLayout;
    @BindView(R.id.search_order_condition_tv)
    TextView searchOrderConditionTv;
    @BindView(R.id.search_order_scan_img)
    ImageView searchOrderScanImg;
    @BindView(R.id.search_order_date_select_tv)
    TextView searchOrderDateSelectTv;
    @BindView(R.id.search_order_to_select_tv)
    TextView searchOrderToSelectTv;
    @BindView(R.id.search_order_to_search_tv)
    TextView searchOrderToSearchTv;
    @BindView(R.id.search_order_rv)
    RecyclerView searchOrderRv;
    @BindView(R.id.common_empty_rl)
    RelativeLayout commonEmptyRl;
    private SearchOrderAdapter adapter;
    private List<SearchOrderBean> orderBeanList;
    /**
     * Created on the first tap and kept, so its listener is attached only once.
     */
    private SelectDatePop selectDatePop;
    private OrderConditionPop orderConditionPop;
    /**
     * The one mutable query sent with every request; pageNo holds the page to fetch next.
     */
    private SearchOrderRequestBean requestBean;
    /**
     * Only pull and load-more set this to true, and only a confirmed popup choice sets it back to
     * false. So the loading dialog shows for the first load and for filter changes, but not after
     * a gesture.
     */
    private boolean isRefresh;
    /**
     * Last confirmed range, used to start the date popup on it and to rebuild the label when the
     * popup closes.
     */
    private Date selectStartDate;
    private Date selectEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_order_layout;
    }

    @Override
    protected void initEvent() {
        orderBeanList = new ArrayList<>();
        requestBean = new SearchOrderRequestBean();
        // Both ends start at today, so the label shows today's month and day on both sides of the
        // dash.
        String nowDate = DateUtil.getDate(new Date(), "MM.dd");
        selectStartDate = new Date();
        selectEndDate = new Date();
        searchOrderDateSelectTv.setText(nowDate + "—" + nowDate);
        searchOrderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchOrderRv.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent)));
        adapter = new SearchOrderAdapter(orderBeanList);
        searchOrderRv.setAdapter(adapter);
        ohRefreshLayout.setEnableLoadMore(true);
        // The first request covers today only, from the day's start timestamp to its end
        // timestamp, at page 1.
        requestBean.pageNo = 1;
        requestBean.startTime = DateUtil.getDayStartTimeStamp(new Date());
        requestBean.endTime = DateUtil.getDayEndTimeStamp(new Date());
        searchOrder();
    }

    private void searchOrder() {
        presenter.searchOrder(0, requestBean);
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    @Override
    protected void initData() {
        ohRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestBean.pageNo = 1;
                isRefresh = true;
                searchOrder();
            }
        });
        ohRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is not touched because handlerView has already moved it past the last
                // page received.
                isRefresh = true;
                searchOrder();
            }
        });
    }

    @OnClick({R.id.search_order_date_select_tv, R.id.search_order_to_select_tv, R.id.search_order_to_search_tv, R.id.search_order_scan_img})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.search_order_date_select_tv:
                if (selectDatePop == null) {
                    selectDatePop = new SelectDatePop(getActivity());
                    selectDatePop.setOnDateSelectListener(new SelectDatePop.OnDateSelectListener() {
                        @Override
                        public void OnDateSelect(boolean isConfirm, Date start, Date end) {
                            // Only a confirmed choice changes the query. It restarts at page 1 and
                            // clears isRefresh so the loading dialog appears.
                            if (isConfirm) {
                                requestBean.startTime = DateUtil.getDayStartTimeStamp(start);
                                requestBean.endTime = DateUtil.getDayEndTimeStamp(end);
                                requestBean.pageNo = 1;
                                selectStartDate = start;
                                selectEndDate = end;
                                isRefresh = false;
                                searchOrder();
                            }
                            // Runs on confirm and cancel alike. The label was replaced by a
                            // placeholder when the popup opened, so it is rebuilt here from the
                            // stored dates, which on cancel are still the previous ones.
                            String startDate = DateUtil.getDate(selectStartDate, "MM.dd");
                            String endDate = DateUtil.getDate(selectEndDate, "MM.dd");
                            searchOrderDateSelectTv.setText(startDate + "—" + endDate);
                        }
                    });
                }
                selectDatePop.showAsDropDown(searchOrderTopLayout);
                // Called on every open, so the popup starts from the last confirmed range.
                selectDatePop.initStartAndEndDate(selectStartDate, selectEndDate);
                // Placeholder label while the popup is open; the listener above puts the range
                // back.
                searchOrderDateSelectTv.setText("选择时间");
                break;
            case R.id.search_order_to_select_tv:
                if (orderConditionPop == null) {
                    orderConditionPop = new OrderConditionPop(getActivity());
                    orderConditionPop.setOnConditionSelectListener(new OrderConditionPop.OnConditionSelectListener() {
                        @Override
                        public void OnConditionSelect(boolean isConfirm, OrderConditionPop.OrderCondition channel, OrderConditionPop.OrderCondition status, OrderConditionPop.OrderCondition inMachine) {
                            // On any close, confirmed or not, the filter button goes back to the
                            // grey colour and plain icon, undoing the highlight set when it
                            // opened.
                            searchOrderToSelectTv.setTextColor(Color.parseColor("#788a96"));
                            TextDrawableUtil.setDrawable(searchOrderToSelectTv, R.drawable.icon_search_order_select, 2);
                            if (isConfirm) {
                                // Each condition adds its code to the query and its name to the
                                // summary label, joined with dashes.
                                requestBean.channel = channel.conditionCode;
                                requestBean.orderStatus = status.conditionCode;
                                requestBean.soStatus = inMachine.conditionCode;
                                requestBean.pageNo = 1;
                                searchOrderConditionTv.setText(channel.conditionName + "-" + status.conditionName + "-" + inMachine.conditionName);
                                isRefresh = false;
                                searchOrder();
                            }
                        }
                    });
                }
                orderConditionPop.showAsDropDown(searchOrderSelectLayout);
                // Highlights the filter button while its popup is open; the listener above removes
                // the highlight.
                searchOrderToSelectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                TextDrawableUtil.setDrawable(searchOrderToSelectTv, R.drawable.icon_search_order_select_red, 2);
                break;
            case R.id.search_order_to_search_tv:
                intent = new Intent(getActivity(), SearchOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.search_order_scan_img:
                intent = new Intent(view.getContext(), CaptureActivity.class);
                // Passes the isFromOrderSearch extra as true for CaptureActivity to read.
                intent.putExtra("isFromOrderSearch", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showLoadingDialog(int tag) {
        // The dialog is skipped after pull or load-more gestures and shown for other loads.
        if (!isRefresh) {
            showLoadingDialog();
        }
    }

    @Override
    public void handlerView(int tag, Object data) {
        ohRefreshLayout.finish();
        List<SearchOrderBean> list = (List<SearchOrderBean>) data;
        // pageNo still equals the page just requested because the increment comes after, and page
        // 1 replaces the list. Example: a first load of 20 rows leaves pageNo at 2; a load-more
        // then appends the next page and moves it to 3.
        if (requestBean.pageNo == 1) {
            orderBeanList.clear();
        }
        // A null result keeps pageNo, so the next load-more requests the same page again.
        if (list != null) {
            orderBeanList.addAll(list);
            requestBean.pageNo++;
        }
        adapter.notifyDataSetChanged();
        // Checked after merging, so an empty later page does not hide rows already shown.
        showEmptyView(orderBeanList.size() == 0);
    }

    private void showEmptyView(boolean isShow) {
        EmptyViewUtil.setEmptyView(isShow, ohRefreshLayout, commonEmptyRl, "暂无订单", R.drawable.img_empty_search_order);
    }

    @Override
    public void handlerFailed(int tag) {
        ohRefreshLayout.finish();
        // Unlike handlerView, this shows the placeholder without checking the list size.
        EmptyViewUtil.setEmptyView(true, ohRefreshLayout, commonEmptyRl, "暂无订单", R.drawable.img_empty_search_order);
    }

    @Override
    public void closeLoadingDialog(int tag) {
        closeLoadingDialog();
    }
}
