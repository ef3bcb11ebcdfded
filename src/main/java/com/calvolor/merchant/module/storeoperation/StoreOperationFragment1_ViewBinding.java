/*
 * Attaches click listeners to three entries in the fragment's view: business_st_tv, goods_an_tv
 * and user_ev_tv. Each listener forwards to the fragment's one onViewClicked, which tells the
 * entries apart by the clicked view. No fragment fields are assigned. unbind, called once, only
 * detaches the three listeners.
 */
package com.calvolor.merchant.module.storeoperation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

/**
 * Binds the clicks of the three statistics entries.
 */
public class StoreOperationFragment1_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; the only use of it there is to detect a repeated call.
     */
    private StoreOperationFragment1 target;

    private View businessStTvView;
    private View goodsAnTvView;
    private View userEvTvView;

    /**
     * Source must be the fragment's inflated view; each required lookup throws
     * IllegalStateException if its id is missing.
     */
    @UiThread
    public StoreOperationFragment1_ViewBinding(final StoreOperationFragment1 target, View source) {
        this.target = target;

        View view;
        // Only a listener is attached; the view is kept here solely so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.business_st_tv, "method 'onViewClicked'");
        businessStTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_an_tv, "method 'onViewClicked'");
        goodsAnTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_ev_tv, "method 'onViewClicked'");
        userEvTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreOperationFragment1 target = this.target;
        // A second call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching releases the fragment captured by each anonymous listener.
        businessStTvView.setOnClickListener(null);
        businessStTvView = null;
        goodsAnTvView.setOnClickListener(null);
        goodsAnTvView = null;
        userEvTvView.setOnClickListener(null);
        userEvTvView = null;
    }
}
