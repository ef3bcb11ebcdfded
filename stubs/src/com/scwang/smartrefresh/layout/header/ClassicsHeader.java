// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout) ClassicsHeader: an arrow and a title
// that tell what a release does.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Shows plain text glyphs in place of the library's arrow and progress images. It has no line for
 * the time of the last update, which the library's classic header shows by default.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView mArrow;
    private final TextView mTitle;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        mArrow = new TextView(context);
        mArrow.setText("↓");
        mArrow.setPadding(0, 0, pad / 2, 0);
        mTitle = new TextView(context);
        mTitle.setText("下拉可以刷新");
        addView(mArrow);
        addView(mTitle);
    }

    /** Colour of the arrow and the title. */
    public ClassicsHeader setAccentColor(int color) {
        mArrow.setTextColor(color);
        mTitle.setTextColor(color);
        return this;
    }

    /** Title size in sp. */
    public ClassicsHeader setTextSizeTitle(float size) {
        mTitle.setTextSize(size);
        return this;
    }

    /** Arrow size in dp. */
    public ClassicsHeader setDrawableArrowSize(float size) {
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                mArrow.setText("↑");
                mTitle.setText("释放立即刷新");
                break;
            case Refreshing:
                mArrow.setText("…");
                mTitle.setText("正在刷新...");
                break;
            default:
                mArrow.setText("↓");
                mTitle.setText(oldState == RefreshState.Refreshing ? "刷新完成" : "下拉可以刷新");
                break;
        }
    }
}
