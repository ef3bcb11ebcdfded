/*
 * Shows a vertical list backed by AreaManagerDataAdapter, set up when the base fragment calls
 * initData, with an empty gap between rows; it uses no presenter and no event handlers.
 */
package com.calvolor.merchant.module.storeoperation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.module.adapter.AreaManagerDataAdapter;
import com.calvolor.merchant.utils.LogUtil;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;

public class AreaManagerDataFragment extends BaseFragment {

    /**
     * Filled in by AreaManagerDataFragment_ViewBinding and set back to null on unbind, so it can
     * only be used while the view is bound.
     */
    @BindView(R.id.area_manager_data_rv)
    RecyclerView areaManagerRv;

    private AreaManagerDataAdapter dataAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_area_manager_data_layout;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        LogUtil.i("====initData====>");
        // A fixed size lets the list skip re-measuring itself when adapter contents change. With
        // nested scrolling off, a scrolling parent, if any, moves the list instead of the list
        // scrolling inside it.
        areaManagerRv.setHasFixedSize(true);
        areaManagerRv.setNestedScrollingEnabled(false);
        areaManagerRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A transparent colour with a dp_10 height makes the decoration an empty gap between rows
        // rather than a visible line.
        int dividerColor = getResources().getColor(R.color.transparent);
        // getDimension returns pixels as a float, and the cast drops any fraction, so 27.5 px
        // becomes 27.
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp_10);
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(dividerHeight,dividerColor);
        areaManagerRv.addItemDecoration(decoration);

        dataAdapter = new AreaManagerDataAdapter();
        areaManagerRv.setAdapter(dataAdapter);
    }
}
