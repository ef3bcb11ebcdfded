/*
 * Lets a user look up orders by a typed order number and page through the results. Pressing the
 * keyboard's search action, pulling to refresh and loading more all lead to searchOrder. It builds
 * a request from the shared page and searchOrderId fields and hands it to the presenter under tag
 * 0. The presenter reports back through handlerView or handlerFailed, and both stop the refresh
 * layout. handlerView replaces or appends to the adapter's list depending on page, then advances
 * page. Once a gesture sets isRefresh, showLoadingDialog stops opening the dialog.
 */
package com.calvolor.merchant.module.searchorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.bean.result.SearchOrderBean;
import com.calvolor.merchant.bean.result.request.SearchOrderRequestBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.adapter.SearchOrderAdapter;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends BaseActivity<TagPresenter> implements CommonTagContact.CommonTagView {
    @BindView(R.id.search_order_code_ed)
    EditText searchOrderCodeEd;
    @BindView(R.id.search_order_cancel_tv)
    TextView searchOrderCancelTv;
    @BindView(R.id.search_order_rv)
    RecyclerView searchOrderRv;
    @BindView(R.id.search_order_refresh_layout)
    OHRefreshLayout searchOrderRefreshLayout;
    /**
     * Backing list handed to the adapter at creation. It is cleared and refilled in place, so the
     * adapter sees each change after notifyDataSetChanged.
     */
    private List<SearchOrderBean> orderBeanList;
    private SearchOrderAdapter adapter;
    /**
     * Next page to request, counted from 1. It is reset to 1 for a new search or a refresh and
     * raised only after a page arrives, so load-more asks for the page after the last one
     * received.
     */
    private int page = 1;
    private boolean isRefresh;
    private String searchOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchOrderRv.setLayoutManager(new LinearLayoutManager(this));
        searchOrderRv.addItemDecoration(new RecyclerViewItemDecoration(this, ContextCompat.getColor(this, R.color.transparent)));
        orderBeanList = new ArrayList<>();
        adapter = new SearchOrderAdapter(orderBeanList);
        searchOrderRv.setAdapter(adapter);
        searchOrderRefreshLayout.setEnableLoadMore(true);
        searchOrderCodeEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The query text is read only here, so refresh and load-more reuse the last
                    // submitted text even if the field has been edited since.
                    searchOrderId = searchOrderCodeEd.getText().toString();
                    page = 1;
                    searchOrder();
                    // Returning true consumes the search action; any other editor action returns
                    // false and gets the default handling.
                    return true;
                }
                return false;
            }
        });
        searchOrderRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                searchOrder();
            }
        });
        searchOrderRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is left alone because handlerView has already moved it past the last page
                // received.
                isRefresh = true;
                searchOrder();
            }
        });
    }

    private void searchOrder() {
        SearchOrderRequestBean requestBean = new SearchOrderRequestBean();
        requestBean.pageNo = page;
        requestBean.outerOrderId = searchOrderId;
        // Tag 0 is the only tag sent from here, so the callbacks below ignore their tag argument.
        presenter.searchOrder(0, requestBean);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }


    @OnClick(R.id.search_order_cancel_tv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showLoadingDialog(int tag) {
        if (!isRefresh) {
            showLoadingDialog();
        }
    }

    @Override
    public void handlerView(int tag, Object data) {
        // Stopped first, so the pull and load-more indicators end whatever the payload turns out
        // to be.
        searchOrderRefreshLayout.finish();
        List<SearchOrderBean> list = (List<SearchOrderBean>) data;
        // page still equals the requested page because the increment comes later; page 1 means a
        // new search, so old rows are dropped. Example: a search returns 10 rows, the list holds
        // 10 and page becomes 2; load-more then appends page 2 and page becomes 3.
        if (page == 1) {
            orderBeanList.clear();
        }
        // A null result leaves page unchanged, so the next load-more asks for the same page again.
        if (list != null) {
            orderBeanList.addAll(list);
            page++;
        }
        if (orderBeanList.size() == 0) {
            ToastUtil.showToast(this, "暂无搜索结果");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handlerFailed(int tag) {
        searchOrderRefreshLayout.finish();
    }

    @Override
    public void closeLoadingDialog(int tag) {
        closeLoadingDialog();
    }
}
