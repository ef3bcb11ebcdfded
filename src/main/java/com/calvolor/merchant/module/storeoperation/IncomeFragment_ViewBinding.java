/*
 * Wires IncomeFragment to its inflated view. The constructor finds each of the fourteen text views
 * by id, writes it into the fragment's matching field, then routes clicks on the see link to
 * onViewClicked. unbind reverses this: it clears the fields, detaches the listener and drops both
 * stored references, so neither the fragment nor the view is held afterwards.
 */
package com.calvolor.merchant.module.storeoperation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class IncomeFragment_ViewBinding implements Unbinder {
  private IncomeFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View clickSeeView;

  @UiThread
  public IncomeFragment_ViewBinding(final IncomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView, and puts
    // the quoted field name in that error.
    target.totalIncomeTv = Utils.findRequiredViewAsType(source, R.id.total_income_tv, "field 'totalIncomeTv'", TextView.class);
    target.validTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.valid_total_price_tv, "field 'validTotalPriceTv'", TextView.class);
    target.validChangeNumTv = Utils.findRequiredViewAsType(source, R.id.valid_change_num_tv, "field 'validChangeNumTv'", TextView.class);
    target.validOrderTv = Utils.findRequiredViewAsType(source, R.id.valid_order_tv, "field 'validOrderTv'", TextView.class);
    target.orderChangeNumTv = Utils.findRequiredViewAsType(source, R.id.order_change_num_tv, "field 'orderChangeNumTv'", TextView.class);
    target.validUnitPriceTv = Utils.findRequiredViewAsType(source, R.id.valid_unit_price_tv, "field 'validUnitPriceTv'", TextView.class);
    target.unValidOrderTv = Utils.findRequiredViewAsType(source, R.id.unValid_order_tv, "field 'unValidOrderTv'", TextView.class);
    target.lossPriceTv = Utils.findRequiredViewAsType(source, R.id.loss_price_tv, "field 'lossPriceTv'", TextView.class);
    target.orderCashTv = Utils.findRequiredViewAsType(source, R.id.order_cash_tv, "field 'orderCashTv'", TextView.class);
    target.saleTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.sale_total_price_tv, "field 'saleTotalPriceTv'", TextView.class);
    target.saleChangeNumTv = Utils.findRequiredViewAsType(source, R.id.sale_change_num_tv, "field 'saleChangeNumTv'", TextView.class);
    target.tradeNumTv = Utils.findRequiredViewAsType(source, R.id.trade_num_tv, "field 'tradeNumTv'", TextView.class);
    target.tradeChangeNumTv = Utils.findRequiredViewAsType(source, R.id.trade_change_num_tv, "field 'tradeChangeNumTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    View view;
    // The link gets no typed field because it is only used as a click source.
    view = Utils.findRequiredView(source, R.id.click_see_tv, "method 'onViewClicked'");
    clickSeeView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalIncomeTv = null;
    target.validTotalPriceTv = null;
    target.validChangeNumTv = null;
    target.validOrderTv = null;
    target.orderChangeNumTv = null;
    target.validUnitPriceTv = null;
    target.unValidOrderTv = null;
    target.lossPriceTv = null;
    target.orderCashTv = null;
    target.saleTotalPriceTv = null;
    target.saleChangeNumTv = null;
    target.tradeNumTv = null;
    target.tradeChangeNumTv = null;
    target.unitPriceTv = null;

    // The anonymous listener captures target, so it is removed before clickSeeView is dropped;
    // otherwise the view would keep the fragment reachable.
    clickSeeView.setOnClickListener(null);
    clickSeeView = null;
  }
}
