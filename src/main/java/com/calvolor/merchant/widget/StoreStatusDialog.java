/*
 * Shows a store's open or closed state and lets the merchant flip it with a checkbox, sending the
 * request through a TagPresenter that calls back into this dialog. setInfo must run after
 * onCreate, because it writes to views looked up there, and before any click, because the click
 * handler reads the bean's channel. A successful callback toggles the bean, re-renders it and sets
 * isRefresh. On dismiss, the host's listener runs only when isRefresh is set. Loading indicators
 * are forwarded to the host only when it is a BusinessStoreActivity.
 */
package com.calvolor.merchant.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.StoreStatusBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.mine.activity.BusinessStoreActivity;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.LogUtil;
import com.calvolor.merchant.utils.TextDrawableUtil;
import com.calvolor.merchant.utils.ToastUtil;

public class StoreStatusDialog extends BaseDialog implements CommonTagContact.CommonTagView {
    private TextView statusTv, openTimeTv, openDescTv, openDescTv2;
    private CheckBox openCBox;
    private DialogInterface.OnDismissListener dismissListener;
    private StoreStatusBean storeStatusBean;
    private TagPresenter presenter;

    /**
     * Tags are passed to the presenter and come back in handlerView to pick the toast; the open
     * tag is sent with status "1" and the close tag with "2".
     */
    private final int TAG_OPEN_BUSINESS = 1;
    private final int TAG_CLOSE_BUSINESS = 2;

    public StoreStatusDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_status_layout);

        // The presenter is created only here, so the checkbox handler below depends on onCreate
        // having run.
        presenter = new TagPresenter(this);
        LogUtil.i("=============>" + (context instanceof BusinessStoreActivity));
        statusTv = findViewById(R.id.open_status_tv);
        openTimeTv = findViewById(R.id.open_time_tv);
        openDescTv = findViewById(R.id.open_desc_tv);
        openDescTv2 = findViewById(R.id.open_desc_tv2);
        openCBox = findViewById(R.id.open_status_rb);
        // A checked box means the store is closed, as set in setInfo, so the box starts unchecked
        // until setInfo fills it.
        openCBox.setChecked(false);
        openCBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its own checked state before onClick runs, so isChecked is the
                // state just requested: tapping an open store's unchecked box makes it checked and
                // sends close status "2".
                if (openCBox.isChecked()) {
                    presenter.updateStoreStatus(TAG_CLOSE_BUSINESS, storeStatusBean.channel, "2");
                } else {
                    presenter.updateStoreStatus(TAG_OPEN_BUSINESS, storeStatusBean.channel, "1");
                }
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // isRefresh is true only after a successful update since the last setInfo, so the
                // host is asked to reload only when the status really changed.
                if (dismissListener != null && isRefresh) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    private boolean isRefresh;

    public void setRefreshDataListener(DialogInterface.OnDismissListener l) {
        this.dismissListener = l;
    }

    /**
     * 营业中
     */
    private void showOpenBusiness() {
        statusTv.setText("营业中");
        openDescTv.setText("当前时间处于营业时间内，可正常接单");
        openCBox.setText("停止营业");
        openDescTv2.setText("点击停止营业后，将立即生效，不在接收订单。若开启需手动恢复");
    }

    /**
     * 休息中
     */
    private void showCloseBusiness() {
        statusTv.setText("休息中");
        openDescTv.setText("当前时间处于休息时间内，不可正常接单");
        openCBox.setText("开启营业");
        openDescTv2.setText("点击开启营业后，将立即生效，正常接收订单。若关闭需手动设置");
    }

    /**
     * Clearing isRefresh here means a fresh bean starts with no pending refresh; handlerView sets
     * it again only after calling this method.
     */
    public void setInfo(StoreStatusBean status) {
        isRefresh = false;
        this.storeStatusBean = status;
        TextDrawableUtil.setDrawable(statusTv, status.getChannelImageId(), 0);

        openTimeTv.setText("营业时间：" + getOpenTime(status));
        // The box is the inverse of isOpen, which keeps the click handler's mapping of checked to
        // close request consistent.
        openCBox.setChecked(!status.isOpen());
        if (status.isOpen()) {
            showOpenBusiness();
        } else {
            showCloseBusiness();
        }
    }

    /**
     * Each serving-time entry is followed by one space, so ["09:00-12:00", "14:00-20:00"] gives
     * "09:00-12:00 14:00-20:00 "; a null array gives an empty string.
     */
    private String getOpenTime(StoreStatusBean status) {
        String open = "";
        if (status.servingTime != null) {
            StringBuilder openB = new StringBuilder();
            for (int i = 0; i < status.servingTime.length; i++) {
                openB.append(status.servingTime[i] + " ");
            }
            open = openB.toString();
        }
        return open;
    }

    @Override
    public void showLoadingDialog(int tag) {
        // For any other kind of host context, no loading indicator is shown.
        if (context instanceof BusinessStoreActivity) {
            BusinessStoreActivity activity = (BusinessStoreActivity) context;
            activity.showLoadingDialog(tag);
        }
    }

    @Override
    public void handlerView(int tag, Object obj) {
        // The bean is toggled and re-rendered before isRefresh is set, because setInfo resets
        // isRefresh to false; an unknown tag still toggles but shows no toast.
        storeStatusBean.toggle();
        setInfo(storeStatusBean);
        switch (tag) {
            case TAG_OPEN_BUSINESS:
                ToastUtil.showToast(getContext(), "开启营业成功");
                break;
            case TAG_CLOSE_BUSINESS:
                ToastUtil.showToast(getContext(), "停止营业成功");
                break;
        }

        isRefresh = true;
    }

    @Override
    public void handlerFailed(int tag) {
        // This undoes the flip the CheckBox made on click, so the box again matches the unchanged
        // store state.
        openCBox.setChecked(!openCBox.isChecked());
    }

    @Override
    public void closeLoadingDialog(int tag) {
        if (context instanceof BusinessStoreActivity) {
            BusinessStoreActivity activity = (BusinessStoreActivity) context;
            activity.closeLoadingDialog(tag);
        }
    }
}
