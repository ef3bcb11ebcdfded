/*
 * Wires the views of a store operation screen into a fragment's fields and later releases them.
 * The constructor looks up eleven views by ID inside the given root view, checks each against its
 * expected widget type, and stores it on the target. unbind() gives those references up by nulling
 * them. Construction must come first, and unbind() may run only once per instance, because a
 * second call finds no target.
 */
package com.calvolor.merchant.module.storeoperation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StoreOperationFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private StoreOperationFragment target;

  @UiThread
  public StoreOperationFragment_ViewBinding(StoreOperationFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the ID is absent from source or the view has another type; the
    // quoted string names the field in that error.
    target.radioButtonToday = Utils.findRequiredViewAsType(source, R.id.radioButtonToday, "field 'radioButtonToday'", RadioButton.class);
    target.radioButtonYesterday = Utils.findRequiredViewAsType(source, R.id.radioButtonYesterday, "field 'radioButtonYesterday'", RadioButton.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'segmentedGroup'", SegmentedGroup.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvOrderRevenueValue = Utils.findRequiredViewAsType(source, R.id.tv_orderRevenueValue, "field 'tvOrderRevenueValue'", TextView.class);
    target.tvOnlineAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_onlineAmountValue, "field 'tvOnlineAmountValue'", TextView.class);
    target.tvAmountOfPaymentValue = Utils.findRequiredViewAsType(source, R.id.tv_amountOfPaymentValue, "field 'tvAmountOfPaymentValue'", TextView.class);
    target.tvOrderTodayValue = Utils.findRequiredViewAsType(source, R.id.tv_orderTodayValue, "field 'tvOrderTodayValue'", TextView.class);
    target.tvPerTicketSalesValue = Utils.findRequiredViewAsType(source, R.id.tv_perTicketSalesValue, "field 'tvPerTicketSalesValue'", TextView.class);
    target.tvFailureOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_FailureOrderValue, "field 'tvFailureOrderValue'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", OHRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOperationFragment target = this.target;
    // A second unbind() lands here because the first one nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding no longer refers to the fragment.
    this.target = null;

    // Dropping these references lets the fragment outlive its views without keeping them
    // reachable.
    target.radioButtonToday = null;
    target.radioButtonYesterday = null;
    target.segmentedGroup = null;
    target.tvNotice = null;
    target.tvOrderRevenueValue = null;
    target.tvOnlineAmountValue = null;
    target.tvAmountOfPaymentValue = null;
    target.tvOrderTodayValue = null;
    target.tvPerTicketSalesValue = null;
    target.tvFailureOrderValue = null;
    target.refreshLayout = null;
  }
}
