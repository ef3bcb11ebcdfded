/*
 * Footer view for SmartRefreshLayout's load-more: a centred grey text with padding above and
 * below, whose wording follows the layout's state changes.
 */
package com.calvolor.merchant.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 列表底部的上拉加载提示，由 CalvoLorApplication 设为默认 footer。
 */
public class MyFooter extends LinearLayout implements RefreshFooter {
    private TextView textView;

    public MyFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // applyDimension turns 15 dp into pixels for this screen, e.g. 30 px at density 2.0,
        // because setPadding takes pixels.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        textView = new TextView(context);
        // With a single argument, setTextSize is in sp.
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setText("上拉加载更多");
        addView(textView);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Every state other than these two falls back to the pull-up prompt, so the text resets
        // once loading ends.
        if (newState == RefreshState.ReleaseToLoad) {
            textView.setText("释放立即加载");
        } else if (newState == RefreshState.Loading) {
            textView.setText("正在加载...");
        } else {
            textView.setText("上拉加载更多");
        }
    }
}
