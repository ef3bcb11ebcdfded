/*
 * Shows shop statistics for today or yesterday, requested from OperationPresenter for
 * HeaderValues.SHOP_ID over a date range. selectedDay holds the current choice, and the segmented
 * buttons, pull-to-refresh and re-showing the fragment all request the range for it. Results come
 * back through getOperationSuccess or getOperationFailed, and both end the refresh state.
 */
package com.calvolor.merchant.module.storeoperation;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.StoreOperationBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.OperationContact;
import com.calvolor.merchant.presenter.OperationPresenter;
import com.calvolor.merchant.utils.TimeUtil;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Date;

public class StoreOperationFragment extends BaseFragment<OperationPresenter> implements RadioGroup.OnCheckedChangeListener, OperationContact.OperationView {

    @BindView(R.id.radioButtonToday)
    RadioButton radioButtonToday;
    @BindView(R.id.radioButtonYesterday)
    RadioButton radioButtonYesterday;
    @BindView(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.tv_amountOfPaymentValue)
    TextView tvAmountOfPaymentValue;
    @BindView(R.id.tv_orderRevenueValue)
    TextView tvOrderRevenueValue;
    @BindView(R.id.tv_onlineAmountValue)
    TextView tvOnlineAmountValue;
    @BindView(R.id.tv_orderTodayValue)
    TextView tvOrderTodayValue;
    @BindView(R.id.tv_perTicketSalesValue)
    TextView tvPerTicketSalesValue;
    @BindView(R.id.tv_FailureOrderValue)
    TextView tvFailureOrderValue;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.refresh_layout)
    OHRefreshLayout refreshLayout;

    /**
     * Stays 0 until initEvent runs, then 1 means today and 2 means yesterday; the refresh and
     * re-show switches do nothing for 0.
     */
    private int selectedDay = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_operation_layout;
    }

    @Override
    protected void initEvent() {
        tvNotice.setText("所有数据截止到今日" + TimeUtil.getTime());
        // Today is checked before the listener is attached, so onCheckedChanged does not fire here
        // and the call below is the only initial request. Reversing the order would send the
        // request twice.
        radioButtonToday.setChecked(true);
        segmentedGroup.setOnCheckedChangeListener(this);
        selectedDay = 1;
        // Today's range runs from TimeUtil.getToday() to getAfterDay of the current time.
        // Yesterday's range runs from getBeforeDay of now to getToday(), so the two ranges meet at
        // getToday().
        presenter.getStatisticsOfShop(HeaderValues.SHOP_ID, TimeUtil.getToday(), TimeUtil.getAfterDay(new Date(System.currentTimeMillis())));
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // Load-more is disabled above, so only onRefresh matters. It reuses selectedDay, so a pull
        // refreshes whichever day is shown and updates the notice time only for today.
        refreshLayout.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                System.out.println("selectedDay = " + selectedDay);
                switch (selectedDay) {
                    case 1:
                        tvNotice.setText("所有数据截止到今日" + TimeUtil.getTime());
                        onRefreshData(TimeUtil.getToday(), TimeUtil.getAfterDay(new Date(System.currentTimeMillis())));
                        break;
                    case 2:
                        onRefreshData(TimeUtil.getBeforeDay(new Date(System.currentTimeMillis())), TimeUtil.getToday());
                        break;
                }
            }
        });
    }

    @Override
    protected OperationPresenter createPresenter() {
        return new OperationPresenter(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Yesterday hides the notice with INVISIBLE, which keeps its space so the layout does not
     * shift. Each branch sets selectedDay before requesting, so later refreshes use the new range.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButtonToday:
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText("所有数据截止到今日" + TimeUtil.getTime());
                selectedDay = 1;
                onRefreshData(TimeUtil.getToday(), TimeUtil.getAfterDay(new Date(System.currentTimeMillis())));
                break;
            case R.id.radioButtonYesterday:
                tvNotice.setVisibility(View.INVISIBLE);
                selectedDay = 2;
                onRefreshData(TimeUtil.getBeforeDay(new Date(System.currentTimeMillis())), TimeUtil.getToday());
                break;
            default:
                break;
        }
    }

    @Override
    public void getOperationSuccess(StoreOperationBean data) {
        // finish runs before the null check, so the refresh indicator stops even when no data
        // arrives.
        refreshLayout.finish();
        if (data != null) {
            // Amounts get the RMB prefix, while the order and invalid order counts are set without
            // it.
            tvOrderRevenueValue.setText(RMB + data.getTotalInComeAmount());
            tvOnlineAmountValue.setText(RMB + data.getActualInComeAmount());
            tvAmountOfPaymentValue.setText(RMB + data.getCashInComeAmount());
            tvOrderTodayValue.setText(data.getOrderCount());
            tvPerTicketSalesValue.setText(RMB + data.getAvgOrder());
            tvFailureOrderValue.setText(data.getInvalidOrderCount());
        }
    }

    @Override
    public void getOperationFailed() {
        refreshLayout.finish();
    }

    private void onRefreshData(String begin, String end) {
        presenter.getStatisticsOfShop(HeaderValues.SHOP_ID, begin, end);
    }

    /**
     * Runs when a transaction shows or hides this fragment. On becoming visible it refetches the
     * selected day; nothing happens while hidden or before a day is chosen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            switch (selectedDay) {
                case 1:
                    tvNotice.setText("所有数据截止到今日" + TimeUtil.getTime());
                    onRefreshData(TimeUtil.getToday(), TimeUtil.getAfterDay(new Date(System.currentTimeMillis())));
                    break;
                case 2:
                    onRefreshData(TimeUtil.getBeforeDay(new Date(System.currentTimeMillis())), TimeUtil.getToday());
                    break;
            }
        }
    }
}
