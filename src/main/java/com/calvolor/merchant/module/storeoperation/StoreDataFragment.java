/*
 * Vertical list backed by StoreDataAdapter, set up in initData with thin divider lines between
 * rows; it uses no presenter and no events.
 */
package com.calvolor.merchant.module.storeoperation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.module.adapter.StoreDataAdapter;
import com.calvolor.merchant.utils.LogUtil;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;

public class StoreDataFragment extends BaseFragment {

    @BindView(R.id.store_data_rv)
    RecyclerView storeDataRv;

    private StoreDataAdapter dataAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_data_layout;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        LogUtil.i("====initData====>");
        // Same setup as the area manager list: a fixed size avoids re-measuring the list when the
        // adapter changes, and with nested scrolling off an enclosing scroller drives the
        // movement.
        storeDataRv.setHasFixedSize(true);
        storeDataRv.setNestedScrollingEnabled(false);
        storeDataRv.setLayoutManager(new LinearLayoutManager(getContext()));
        int dividerColor = getResources().getColor(R.color.color_eee);
        // Height 1 is passed as a raw number rather than from a dimension resource, so unlike the
        // dp_10 gap in AreaManagerDataFragment it does not scale with screen density.
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(1,dividerColor);
        storeDataRv.addItemDecoration(decoration);

        dataAdapter = new StoreDataAdapter();
        storeDataRv.setAdapter(dataAdapter);
    }
}
