package com.calvolor.merchant.utils;

import android.content.Context;

import com.calvolor.merchant.R;
import com.calvolor.merchant.widget.CustomDialog;

/**
 * Dialog弹窗工具系类
 *
 */
public class DialogUtils {

    /**
     * 一般dialog 创建
     * @param layoutResID
     * @param mContext
     * @return
     */
    public static CustomDialog createCommonDialog(int layoutResID, Context mContext,int width,int height) {
        // The dialog is already shown when it is returned. width and height are its size in pixels,
        // 0 for wrap_content.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        CustomDialog dialog = builder
                .cancelTouchout(false)
                .style(R.style.Dialog)
                .view(layoutResID)
                .width(width)
                .height(height)
                .build();
        dialog.show();
        return  dialog;
    }

}
