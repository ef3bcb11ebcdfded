/*
 * Hosts an IncomeFragment in its own container and handles taps on three entries: business
 * statistics opens BusinessAnActivity, and the other two show a toast.
 */
package com.calvolor.merchant.module.storeoperation;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.ToastUtil;

/**
 * Entry page that embeds IncomeFragment and links to business statistics.
 */
public class StoreOperationFragment1 extends BaseFragment<TagPresenter> {

    private IncomeFragment dataFragment;

    @Override
    protected TagPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_operation_layout1;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        dataFragment = new IncomeFragment();
        // The child fragment manager ties IncomeFragment to this fragment's lifecycle. commitNow
        // runs the replace synchronously, so the child is attached before initData returns.
        getChildFragmentManager().beginTransaction().replace(R.id.store_container_layout, dataFragment).commitNow();
    }

    @OnClick({R.id.business_st_tv, R.id.goods_an_tv, R.id.user_ev_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.business_st_tv:
                Intent intent = new Intent(getContext(),BusinessAnActivity.class);
                startActivity(intent);
                break;
            case R.id.goods_an_tv:
                // The goods and user entries show the same toast text.
                ToastUtil.showToast(getContext(),"敬请期待");
                break;
            case R.id.user_ev_tv:
                ToastUtil.showToast(getContext(),"敬请期待");
                break;
        }
    }
}
