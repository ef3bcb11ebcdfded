/*
 * Butter Knife view binding for RefundOrderFragment. The constructor finds the three views by id
 * in the inflated layout and stores them in the fragment's fields, and unbind sets those fields
 * back to null. Each lookup is required, so a layout missing any of the three ids fails at binding
 * time.
 */
package com.calvolor.merchant.module.handlerorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

public class RefundOrderFragment_ViewBinding implements Unbinder {
    private RefundOrderFragment target;

    @UiThread
    public RefundOrderFragment_ViewBinding(RefundOrderFragment target, View source) {
        this.target = target;

        target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
        target.commonEmptyRl = Utils.findRequiredViewAsType(source, R.id.common_empty_rl, "field 'commonEmptyRl'", RelativeLayout.class);
        target.orderRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh_layout, "field 'orderRefreshLayout'", OHRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundOrderFragment target = this.target;
        // Because the first unbind clears target, a second call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderRv = null;
        target.commonEmptyRl = null;
        target.orderRefreshLayout = null;
    }
}
