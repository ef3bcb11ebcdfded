package com.calvolor.merchant.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calvolor.merchant.utils.ApkUtil;

/**
 * Full-width popup built from getLayoutId(). createView runs in the constructor, so subclasses
 * can use their views right after creating the popup. While it shows, the Activity behind is
 * dimmed; any way of closing it (dismiss, an outside tap, back) undoes that.
 */
public abstract class BasePopupWindow {
    private Context context;
    private PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
                ApkUtil.setBackgroundAlpha(BasePopupWindow.this.context, 1f);
            }
        };
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        createView(contentView);
    }

    public abstract int getLayoutId();

    public abstract void createView(View contentView);

    public Context getContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAsDropDown(View anchor) {
        ApkUtil.setBackgroundAlpha(context, 0.7f);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
