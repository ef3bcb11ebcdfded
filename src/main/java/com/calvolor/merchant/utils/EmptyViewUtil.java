/*
 * Switches between a content layout and an empty placeholder. When the placeholder is shown, its
 * first child must be a TextView; it receives the indicator text and an icon through
 * TextDrawableUtil.
 */
package com.calvolor.merchant.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 显示空页面工具类介绍  如新订单列表 拒绝订单列表 都启用这个
 */
public class EmptyViewUtil {

    public static void setEmptyView(boolean showEmpty,ViewGroup orderContentLayout, ViewGroup emptyView, String indicator,int  iconRes){
        if(showEmpty){
            emptyView.setVisibility(View.VISIBLE);
            orderContentLayout.setVisibility(View.GONE);
             //设置空部件显示
            TextView tv_empty_content = (TextView) emptyView.getChildAt(0);//第一个是文字帮助提示
            tv_empty_content.setText(indicator);
            TextDrawableUtil.setDrawable(tv_empty_content,iconRes, 1);
        }else {
            emptyView.setVisibility(View.GONE);
            orderContentLayout.setVisibility(View.VISIBLE);
        }
    }

}
