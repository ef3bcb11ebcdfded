/*
 * Connects the twelve text views of one area-manager row to the fields of an AreaManagerViewHolder
 * and later releases them. The constructor looks up each view by id inside the row view and writes
 * it straight into the holder's package-visible fields. unbind drops the stored holder and then
 * clears every field, so it can run once per binding and any second call fails.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class AreaManagerDataAdapter$AreaManagerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, and that is how a repeated unbind is
   * detected.
   */
  private AreaManagerDataAdapter.AreaManagerViewHolder target;

  @UiThread
  public AreaManagerDataAdapter$AreaManagerViewHolder_ViewBinding(
      AreaManagerDataAdapter.AreaManagerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is missing from the row or
    // the view is not a TextView, so a layout change fails here, when the holder is created,
    // rather than later as a null field.
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.areaNameTv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'areaNameTv'", TextView.class);
    target.onlineTopNumTv = Utils.findRequiredViewAsType(source, R.id.online_top_num_tv, "field 'onlineTopNumTv'", TextView.class);
    target.onlineValidPriceTv = Utils.findRequiredViewAsType(source, R.id.online_valid_price_tv, "field 'onlineValidPriceTv'", TextView.class);
    target.onlineChangePriceTv = Utils.findRequiredViewAsType(source, R.id.online_change_price_tv, "field 'onlineChangePriceTv'", TextView.class);
    target.validOrderNumTv = Utils.findRequiredViewAsType(source, R.id.valid_order_num_tv, "field 'validOrderNumTv'", TextView.class);
    target.nuValidOrderNumTv = Utils.findRequiredViewAsType(source, R.id.nuValid_order_num_tv, "field 'nuValidOrderNumTv'", TextView.class);
    target.lostNumTv = Utils.findRequiredViewAsType(source, R.id.lost_num_tv, "field 'lostNumTv'", TextView.class);
    target.offlineTopNumTv = Utils.findRequiredViewAsType(source, R.id.offline_top_num_tv, "field 'offlineTopNumTv'", TextView.class);
    target.offlineSalePriceTv = Utils.findRequiredViewAsType(source, R.id.offline_sale_price_tv, "field 'offlineSalePriceTv'", TextView.class);
    target.offlineChangePriceTv = Utils.findRequiredViewAsType(source, R.id.offline_change_price_tv, "field 'offlineChangePriceTv'", TextView.class);
    target.tradeNumTv = Utils.findRequiredViewAsType(source, R.id.trade_num_tv, "field 'tradeNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaManagerDataAdapter.AreaManagerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared, so the check above rejects
    // any later call.
    this.target = null;

    target.storeNameTv = null;
    target.areaNameTv = null;
    target.onlineTopNumTv = null;
    target.onlineValidPriceTv = null;
    target.onlineChangePriceTv = null;
    target.validOrderNumTv = null;
    target.nuValidOrderNumTv = null;
    target.lostNumTv = null;
    target.offlineTopNumTv = null;
    target.offlineSalePriceTv = null;
    target.offlineChangePriceTv = null;
    target.tradeNumTv = null;
  }
}
