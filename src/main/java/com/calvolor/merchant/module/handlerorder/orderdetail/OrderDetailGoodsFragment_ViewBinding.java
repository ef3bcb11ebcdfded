/*
 * Connects OrderDetailGoodsFragment's view fields to the views under a given layout root and
 * routes clicks on three of them to onViewClicked. The constructor looks each view up by id, casts
 * it to the field's type and assigns it to the target, and unbind undoes all of it. unbind may run
 * only once per binding, since it clears target first and throws on a second call.
 */
package com.calvolor.merchant.module.handlerorder.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class OrderDetailGoodsFragment_ViewBinding implements Unbinder {

    /**
     * Held so unbind can null the fragment's view fields; set to null at the start of unbind.
     */
    private OrderDetailGoodsFragment target;

    /**
     * The three clickable views are kept here because unbind clears the fragment's fields first
     * and still needs these to remove their listeners.
     */
    private View scanRlView;
    private View shopCodeEdView;
    private View addTvView;

    @UiThread
    public OrderDetailGoodsFragment_ViewBinding(final OrderDetailGoodsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the description text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.order_detail_scan_rl, "field 'orderDetailScanRl' and method 'onViewClicked'");
        target.orderDetailScanRl = Utils.castView(view, R.id.order_detail_scan_rl, "field 'orderDetailScanRl'", RelativeLayout.class);
        scanRlView = view;
        // Each listener passes on the clicked view, so onViewClicked tells the three apart by id;
        // the debouncing base drops further clicks on any such listener until the main thread next
        // runs its queue.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_shop_code_ed, "field 'orderDetailShopCodeEd' and method 'onViewClicked'");
        target.orderDetailShopCodeEd = Utils.castView(view, R.id.order_detail_shop_code_ed, "field 'orderDetailShopCodeEd'", EditText.class);
        shopCodeEdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_add_tv, "field 'orderDetailAddTv' and method 'onViewClicked'");
        target.orderDetailAddTv = Utils.castView(view, R.id.order_detail_add_tv, "field 'orderDetailAddTv'", TextView.class);
        addTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers need only a lookup and cast, done in one step.
        target.orderDetailSearchRl = Utils.findRequiredViewAsType(source, R.id.order_detail_search_rl, "field 'orderDetailSearchRl'", LinearLayout.class);
        target.orderDetailProductRv = Utils.findRequiredViewAsType(source, R.id.order_detail_product_rv, "field 'orderDetailProductRv'", RecyclerView.class);
        target.orderDetailTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_total_price_tv, "field 'orderDetailTotalPriceTv'", TextView.class);
        target.orderDetailDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_discount_price_tv, "field 'orderDetailDiscountPriceTv'", TextView.class);
        target.orderDetailFreightPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_freight_price_tv, "field 'orderDetailFreightPriceTv'", TextView.class);
        target.orderDetailReplacementTv = Utils.findRequiredViewAsType(source, R.id.order_detail_replacement_tv, "field 'orderDetailReplacementTv'", TextView.class);
        target.orderDetailPackagePriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_package_price_tv, "field 'orderDetailPackagePriceTv'", TextView.class);
        target.orderDetailNoZeroPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_nozero_price_tv, "field 'orderDetailNoZeroPriceTv'", TextView.class);
        target.orderDetailPayPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_price_tv, "field 'orderDetailPayPriceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailGoodsFragment target = this.target;
        // A second call finds target already null and throws, so a repeated unbind is reported,
        // not silently repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderDetailScanRl = null;
        target.orderDetailShopCodeEd = null;
        target.orderDetailSearchRl = null;
        target.orderDetailAddTv = null;
        target.orderDetailProductRv = null;
        target.orderDetailTotalPriceTv = null;
        target.orderDetailDiscountPriceTv = null;
        target.orderDetailFreightPriceTv = null;
        target.orderDetailReplacementTv = null;
        target.orderDetailPackagePriceTv = null;
        target.orderDetailNoZeroPriceTv = null;
        target.orderDetailPayPriceTv = null;

        // Removing the listeners stops these views from calling back into the fragment once
        // unbound.
        scanRlView.setOnClickListener(null);
        scanRlView = null;
        shopCodeEdView.setOnClickListener(null);
        shopCodeEdView = null;
        addTvView.setOnClickListener(null);
        addTvView = null;
    }
}
