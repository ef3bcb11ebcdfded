/*
 * Connects the item views of a search-order row to the fields of SearchOrderAdapter.ViewHolder.
 * The constructor finds each view by id under the row's root and stores it in the matching holder
 * field. unbind clears all of those fields and the stored holder, and may run only once per
 * instance.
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

public class SearchOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchOrderAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy of source.
   */
  @UiThread
  public SearchOrderAdapter$ViewHolder_ViewBinding(SearchOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not the
    // requested type; the quoted field name is used in that error message.
    target.itemSearchOrderUserNameTv = Utils.findRequiredViewAsType(source, R.id.item_search_order_username_tv, "field 'itemSearchOrderUserNameTv'", TextView.class);
    target.itemSearchOrderUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.item_search_order_user_phone_tv, "field 'itemSearchOrderUserPhoneTv'", TextView.class);
    target.itemSearchOrderPhoneTv = Utils.findRequiredViewAsType(source, R.id.item_search_order_phone_tv, "field 'itemSearchOrderPhoneTv'", TextView.class);
    target.itemSearchOrderTypeImg = Utils.findRequiredViewAsType(source, R.id.item_search_order_type_img, "field 'itemSearchOrderTypeImg'", ImageView.class);
    target.itemSearchOrderNumTv = Utils.findRequiredViewAsType(source, R.id.item_search_order_num_tv, "field 'itemSearchOrderNumTv'", TextView.class);
    target.itemSearchOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.item_search_order_code_tv, "field 'itemSearchOrderCodeTv'", TextView.class);
    target.itemSearchOrderCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.item_search_order_create_time_tv, "field 'itemSearchOrderCreateTimeTv'", TextView.class);
    target.itemSearchOrderReceiptTimeTv = Utils.findRequiredViewAsType(source, R.id.item_search_order_receipt_time_tv, "field 'itemSearchOrderReceiptTimeTv'", TextView.class);
    // The content layout is bound here but onBindViewHolder never writes to it.
    target.itemOrderContentLayout = Utils.findRequiredViewAsType(source, R.id.item_order_content_layout, "field 'itemOrderContentLayout'", LinearLayout.class);
    target.itemSearchOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.item_search_order_status_tv, "field 'itemSearchOrderStatusTv'", TextView.class);
    target.itemSearchOrderInmachineTv = Utils.findRequiredViewAsType(source, R.id.item_search_order_inmachine_tv, "field 'itemSearchOrderInmachineTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is dropped before its fields are cleared, so this binding keeps no reference to
    // it afterwards.
    this.target = null;

    target.itemSearchOrderUserNameTv = null;
    target.itemSearchOrderUserPhoneTv = null;
    target.itemSearchOrderPhoneTv = null;
    target.itemSearchOrderTypeImg = null;
    target.itemSearchOrderNumTv = null;
    target.itemSearchOrderCodeTv = null;
    target.itemSearchOrderCreateTimeTv = null;
    target.itemSearchOrderReceiptTimeTv = null;
    target.itemOrderContentLayout = null;
    target.itemSearchOrderStatusTv = null;
    target.itemSearchOrderInmachineTv = null;
  }
}
