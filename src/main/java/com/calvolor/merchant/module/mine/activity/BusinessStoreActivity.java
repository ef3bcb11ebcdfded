/*
 * Lists store status rows in a RecyclerView and refreshes them through TagPresenter. onCreate sets
 * up the list, adapter and row dividers, then asks the presenter for data. The presenter answers
 * through the CommonTagView callbacks, where handlerView replaces the rows. When a dialog raised
 * by the adapter is dismissed, the screen reloads and sets isRefresh, which onBackPressed turns
 * into RESULT_OK for the caller.
 */
package com.calvolor.merchant.module.mine.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.bean.result.StoreStatusBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.adapter.BusinessStoreAdapter;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BusinessStoreActivity extends BaseActivity<TagPresenter> implements CommonTagContact.CommonTagView {


    @BindView(R.id.common_back)
    ImageView commonBack;
    @BindView(R.id.store_rv)
    RecyclerView storeRv;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    private BusinessStoreAdapter adapter;
    private ArrayList<StoreStatusBean> storeList;
    /**
     * Set on the first dismissal of an adapter dialog and never cleared, so a single dismissal is
     * enough to return RESULT_OK on exit.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_store;
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonTitleText.setText("营业门店");
        storeRv.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1-unit light grey line between rows.
        storeRv.addItemDecoration(new RecyclerViewItemDecoration(1, Color.parseColor("#e0e0e0")));
        storeList = new ArrayList<StoreStatusBean>();
        // storeList is created before the adapter and handed to it. handlerView later refills this
        // same list object rather than assigning a new list to the field.
        adapter = new BusinessStoreAdapter(storeList);
        storeRv.setAdapter(adapter);

        loadData();

        // Each time a dialog raised by the adapter is dismissed, the list is requested again and
        // the screen is marked as changed.
        adapter.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadData();
                isRefresh = true;
            }
        });
    }

    private void loadData() {
        presenter.getStoreStatusList(1);
    }

    @OnClick(R.id.common_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is reported only if a dialog was dismissed at least once; otherwise the
        // activity's default result is left unchanged.
        if (isRefresh) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void showLoadingDialog(int tag) {
        showLoadingDialog();
    }

    @Override
    public void handlerView(int tag, Object o) {
        // A null list leaves the current rows on screen.
        List<StoreStatusBean> list = (List<StoreStatusBean>) o;
        if (list != null) {
            storeList.clear();
            storeList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handlerFailed(int tag) {

    }

    @Override
    public void closeLoadingDialog(int tag) {
        closeLoadingDialog();
    }

}
