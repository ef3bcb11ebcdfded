/*
 * Looks up each view of an order goods row by its id and stores it in the matching field of the
 * given ViewHolder, and unbind drops those references again. The constructor must run first, and
 * unbind can then run only once. Utils.findRequiredViewAsType fails during construction when an id
 * is absent from the row view or names a view of another type, so the layout and the holder fields
 * have to stay in step.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.calvolor.merchant.R;

/**
 * This class fills the ViewHolder's fields from its item view and can clear them again. Each id
 * here must be in item_order_detail_goods_layout.
 */
public class OrderDetailGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private OrderDetailGoodsAdapter.ViewHolder target;

  @UiThread
  public OrderDetailGoodsAdapter$ViewHolder_ViewBinding(OrderDetailGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message when this id cannot be found.
    target.itemOrderDetailLayout = Utils.findRequiredViewAsType(source, R.id.item_order_detail_swipe_layout, "field 'itemOrderDetailLayout'", SwipeMenuLayout.class);
    target.itemOrderDetailProductNameTv = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_name_tv, "field 'itemOrderDetailProductNameTv'", TextView.class);
    target.itemOrderDetailProductOriPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_ori_price_tv, "field 'itemOrderDetailProductOriPriceTv'", TextView.class);
    target.itemOrderDetailProductSettlementPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_settlement_price_tv, "field 'itemOrderDetailProductSettlementPriceTv'", TextView.class);
    target.itemOrderDetailProductNumTv = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_num_tv, "field 'itemOrderDetailProductNumTv'", TextView.class);
    target.itemOrderDetailProductCodeTv = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_code_tv, "field 'itemOrderDetailProductCodeTv'", TextView.class);
    target.itemOrderDetailProductDecIv = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_dec_iv, "field 'itemOrderDetailProductDecIv'", ImageView.class);
    target.itemOrderDetailProductAddIv = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_add_iv, "field 'itemOrderDetailProductAddIv'", ImageView.class);
    target.itemOrderDetailProductDelTv = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_del_tv, "field 'itemOrderDetailProductDelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailGoodsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null, because the line below cleared it on the first
    // call, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the holder keeps no reference to the old row views.
    target.itemOrderDetailLayout = null;
    target.itemOrderDetailProductNameTv = null;
    target.itemOrderDetailProductOriPriceTv = null;
    target.itemOrderDetailProductSettlementPriceTv = null;
    target.itemOrderDetailProductNumTv = null;
    target.itemOrderDetailProductCodeTv = null;
    target.itemOrderDetailProductDecIv = null;
    target.itemOrderDetailProductAddIv = null;
    target.itemOrderDetailProductDelTv = null;
  }
}
