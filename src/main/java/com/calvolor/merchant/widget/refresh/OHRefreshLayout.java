/*
 * SmartRefreshLayout usable from code or XML. finish lets a request callback close the layout
 * without knowing whether a refresh or a load-more started the request.
 */
package com.calvolor.merchant.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新/上拉加载布局，请求结束后调用 finish() 收起。
 */
public class OHRefreshLayout extends SmartRefreshLayout {

    public OHRefreshLayout(Context context) {
        super(context);
    }

    public OHRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 结束刷新和加载，不论当前是哪一种。
     */
    public void finish() {
        finishRefresh();
        finishLoadMore();
    }
}
