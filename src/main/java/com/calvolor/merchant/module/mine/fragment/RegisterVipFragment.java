/*
 * Shows a paged list of registered members, with a header total, in one of two modes chosen by the
 * "from" argument: 1 shows a registration count, any other value shows a reward total and the
 * price column. The from value is also passed as the request tag, so handlerView's case 1 and case
 * 2 follow it. page is shared between the pull-to-refresh, load-more and failure handlers, which
 * reset, advance and roll it back. Page 1 replaces dataList and later pages append to it.
 */
package com.calvolor.merchant.module.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.BaseResult;
import com.calvolor.merchant.bean.result.VipDataBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.adapter.ExtendRegisterVipAdapter;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterVipFragment extends BaseFragment<TagPresenter> implements CommonTagContact.CommonTagView
        , OnRefreshListener, OnLoadMoreListener {
    public static RegisterVipFragment newInstance(int from) {
        Bundle args = new Bundle();
        RegisterVipFragment fragment = new RegisterVipFragment();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.register_refresh_layout)
    OHRefreshLayout refreshLayout;
    @BindView(R.id.register_data_sc)
    NestedScrollView dataSc;

    @BindView(R.id.register_num_tv)
    TextView registerNumTv;
    @BindView(R.id.vip_price_tv)
    TextView vipPriceTv;
    @BindView(R.id.register_people_rv)
    RecyclerView registerPeopleRv;
    @BindView(R.id.register_tips_tv)
    TextView registerTipsTv;

    /**
     * This value chooses the mode, is passed to the adapter and is sent both as the request tag
     * and as a string parameter.
     */
    private int from = 1;
    /**
     * The page number starts at 1. Page 1 replaces the list; higher pages append to it.
     */
    private int page=1;

    private List<VipDataBean> dataList;
    private ExtendRegisterVipAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the argument set by newInstance.
        from = getArguments().getInt("from");
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_extend_register_layout;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        dataList = new ArrayList<>();
        // The adapter holds dataList itself, so handlerView changes the list and then notifies the
        // adapter.
        adapter = new ExtendRegisterVipAdapter(from, dataList);

        loadData();
        if (from == 1) {
            vipPriceTv.setVisibility(View.GONE);
            registerTipsTv.setText("累计注册");
        } else {
            vipPriceTv.setVisibility(View.VISIBLE);
            registerTipsTv.setText("累计奖励");
        }

        // Nested scrolling is turned off so the list scrolls as part of the surrounding
        // NestedScrollView rather than on its own.
        registerPeopleRv.setNestedScrollingEnabled(false);
        registerPeopleRv.setHasFixedSize(true);
        registerPeopleRv.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(1
                , getResources().getColor(R.color.color_eee));
        registerPeopleRv.addItemDecoration(decoration);
        registerPeopleRv.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public void loadData() {
        // The first argument is the tag that comes back in handlerView; the page and mode are sent
        // as strings.
        presenter.getVipList(from, page + "", from + "");
    }

    @Override
    public void showLoadingDialog(int tag) {
        // Pull-to-refresh shows its own indicator, so the loading dialog is skipped once isRefresh
        // has been set.
        if (!isRefresh)
            showLoadingDialog();
    }

    @Override
    public void handlerView(int tag, Object data) {
        // The refresh or load-more animation is stopped before the result is used.
        refreshLayout.finish();
        BaseResult<List<VipDataBean>> result= (BaseResult<List<VipDataBean>>) data;
        switch (tag) {

            case 1: {
                // In registration mode the header shows the total count followed by "名"; reward
                // mode below shows the reward total prefixed by RMB.
                registerNumTv.setText(result.total + "名");
            }
            break;
            case 2: {
                registerNumTv.setText(RMB + result.totalReward);
            }
            break;
        }

        if (page == 1) {
            dataList.clear();
        }
        dataList.addAll(result.getData());
        adapter.notifyDataSetChanged();

        // Load-more stays enabled until the current page equals totalPageNum; for example, page 3
        // of 3 turns it off, while page 2 of 3 keeps it on.
        refreshLayout.setEnableLoadMore(page!=result.totalPageNum);
    }

    private boolean isRefresh = false;

    @Override
    public void handlerFailed(int tag) {
        // The indicator is stopped on failure too, so the layout is not left in its loading state.
        refreshLayout.finish();
        // A failed load-more takes its page back, so the next pull asks for it again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void closeLoadingDialog(int tag) {
        closeLoadingDialog();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next result replace the whole list.
        isRefresh = true;
        page=1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; handlerFailed undoes this if the request fails.
        page++;
       loadData();
    }
}
