/*
 * Binds the fifteen views of an OrderAdapter.OrderViewHolder by id when constructed, and sets them
 * all back to null in unbind. Every lookup is required and checked for type: a missing view or a
 * wrong class throws while the holder is being built. After the first unbind the target is
 * dropped, so calling unbind again raises IllegalStateException.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderViewHolder target;

  @UiThread
  public OrderAdapter$OrderViewHolder_ViewBinding(OrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the stated
    // class. The quoted field name identifies which binding failed.
    target.itemOrderUsernameTv = Utils.findRequiredViewAsType(source, R.id.item_order_username_tv, "field 'itemOrderUsernameTv'", TextView.class);
    target.itemOrderCallSendUserImg = Utils.findRequiredViewAsType(source, R.id.item_order_call_senduser_iv, "field 'itemOrderCallSendUserImg'", ImageView.class);
    target.itemOrderCallUserNameTv = Utils.findRequiredViewAsType(source, R.id.item_order_call_username_tv, "field 'itemOrderCallUserNameTv'", TextView.class);
    target.itemOrderCashTv = Utils.findRequiredViewAsType(source, R.id.item_order_cash_tv, "field 'itemOrderCashTv'", TextView.class);
    target.itemOrderTopLayout = Utils.findRequiredViewAsType(source, R.id.item_order_top_layout, "field 'itemOrderTopLayout'", RelativeLayout.class);
    target.itemOrderTypeImg = Utils.findRequiredViewAsType(source, R.id.item_order_type_img, "field 'itemOrderTypeImg'", ImageView.class);
    target.itemOrderNumTv = Utils.findRequiredViewAsType(source, R.id.item_order_num_tv, "field 'itemOrderNumTv'", TextView.class);
    target.itemOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.item_order_code_tv, "field 'itemOrderCodeTv'", TextView.class);
    target.itemOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.item_order_time_tv, "field 'itemOrderTimeTv'", TextView.class);
    target.itemOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.item_order_type_tv, "field 'itemOrderTypeTv'", TextView.class);
    target.itemOrderSendTimeTv = Utils.findRequiredViewAsType(source, R.id.item_order_send_time_tv, "field 'itemOrderSendTimeTv'", TextView.class);
    target.itemOrderCallTv = Utils.findRequiredViewAsType(source, R.id.item_order_call_tv, "field 'itemOrderCallTv'", TextView.class);
    target.itemOrderCancelTv = Utils.findRequiredViewAsType(source, R.id.item_order_cancel_tv, "field 'itemOrderCancelTv'", TextView.class);
    target.itemOrderBottomRightTv = Utils.findRequiredViewAsType(source, R.id.item_order_bottom_right_tv, "field 'itemOrderBottomRightTv'", TextView.class);
    // The content layout is the area that OrderAdapter makes clickable to open an order.
    target.itemOrderContentLayout = Utils.findRequiredViewAsType(source, R.id.item_order_content_layout, "field 'itemOrderContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderViewHolder target = this.target;
    // The target is cleared before the fields are nulled, which makes a repeated unbind fail fast
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the row's views be collected while the holder object
    // itself is still held.
    target.itemOrderUsernameTv = null;
    target.itemOrderCallSendUserImg = null;
    target.itemOrderCallUserNameTv = null;
    target.itemOrderCashTv = null;
    target.itemOrderTopLayout = null;
    target.itemOrderTypeImg = null;
    target.itemOrderNumTv = null;
    target.itemOrderCodeTv = null;
    target.itemOrderTimeTv = null;
    target.itemOrderTypeTv = null;
    target.itemOrderSendTimeTv = null;
    target.itemOrderCallTv = null;
    target.itemOrderCancelTv = null;
    target.itemOrderBottomRightTv = null;
    target.itemOrderContentLayout = null;
  }
}
