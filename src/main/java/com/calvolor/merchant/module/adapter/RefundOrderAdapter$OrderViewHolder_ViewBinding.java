/*
 * Looks up each view of a refund order row by its id and stores it in the matching field of the
 * given OrderViewHolder, and unbind clears them again. The constructor must run first, and unbind
 * can then run only once. A missing id or a view of the wrong type makes the constructor fail, so
 * the row layout and the holder fields have to match.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;
import com.calvolor.merchant.widget.RefundCountdownView;

/**
 * This class fills the OrderViewHolder fields from its item view and can clear them again. Each
 * id here must be in item_refund_order_layout.
 */
public class RefundOrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which marks the bindings as cleared.
   */
  private RefundOrderAdapter.OrderViewHolder target;

  @UiThread
  public RefundOrderAdapter$OrderViewHolder_ViewBinding(RefundOrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.itemRefundTypeImg = Utils.findRequiredViewAsType(source, R.id.item_refund_type_img, "field 'itemRefundTypeImg'", ImageView.class);
    target.itemRefundNumTv = Utils.findRequiredViewAsType(source, R.id.item_refund_num_tv, "field 'itemRefundNumTv'", TextView.class);
    target.itemRefundCodeTv = Utils.findRequiredViewAsType(source, R.id.item_refund_code_tv, "field 'itemRefundCodeTv'", TextView.class);
    target.itemRefundReasonTv = Utils.findRequiredViewAsType(source, R.id.item_refund_reason_tv, "field 'itemRefundReasonTv'", TextView.class);
    target.itemRefundPriceTv = Utils.findRequiredViewAsType(source, R.id.item_refund_price_tv, "field 'itemRefundPriceTv'", TextView.class);
    // The countdown field is typed as RefundCountdownView, so the view at this id has to be of
    // that type.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.item_order_countdown_view, "field 'countdownView'", RefundCountdownView.class);
    target.itemOrderBottomRightTv = Utils.findRequiredViewAsType(source, R.id.item_order_bottom_right_tv, "field 'itemOrderBottomRightTv'", TextView.class);
    target.itemOrderButtonLayout = Utils.findRequiredViewAsType(source, R.id.item_order_button_layout, "field 'itemOrderButtonLayout'", LinearLayout.class);
    target.itemRefundOrderUserNameTv = Utils.findRequiredViewAsType(source, R.id.item_refund_order_username_tv, "field 'itemRefundOrderUserNameTv'", TextView.class);
    target.itemRefundOrderCallTv = Utils.findRequiredViewAsType(source, R.id.item_refund_call_tv, "field 'itemRefundOrderCallTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.item_order_content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderAdapter.OrderViewHolder target = this.target;
    // Calling unbind twice throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's hold on the row views.
    target.itemRefundTypeImg = null;
    target.itemRefundNumTv = null;
    target.itemRefundCodeTv = null;
    target.itemRefundReasonTv = null;
    target.itemRefundPriceTv = null;
    target.countdownView = null;
    target.itemOrderBottomRightTv = null;
    target.itemOrderButtonLayout = null;
    target.itemRefundOrderUserNameTv = null;
    target.itemRefundOrderCallTv = null;
    target.contentLayout = null;
  }
}
