/*
 * Connects the eight text views of a store-data row to the fields of
 * StoreDataAdapter.StoreDataViewHolder. The constructor finds each view by id and stores it in its
 * field. unbind clears the fields and the stored holder, and a second call throws.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class StoreDataAdapter$StoreDataViewHolder_ViewBinding implements Unbinder {
  private StoreDataAdapter.StoreDataViewHolder target;

  /**
   * Reads views from source, so it must run on the UI thread after the row is inflated.
   */
  @UiThread
  public StoreDataAdapter$StoreDataViewHolder_ViewBinding(StoreDataAdapter.StoreDataViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or is not a TextView; the quoted field name is used
    // in the error.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.onlinePriceTv = Utils.findRequiredViewAsType(source, R.id.online_price_tv, "field 'onlinePriceTv'", TextView.class);
    target.offlinePriceTv = Utils.findRequiredViewAsType(source, R.id.offline_price_tv, "field 'offlinePriceTv'", TextView.class);
    target.onlineRatioTv = Utils.findRequiredViewAsType(source, R.id.online_ratio_tv, "field 'onlineRatioTv'", TextView.class);
    target.offlineRatioTv = Utils.findRequiredViewAsType(source, R.id.offline_ratio_tv, "field 'offlineRatioTv'", TextView.class);
    target.onlineChangePriceTv = Utils.findRequiredViewAsType(source, R.id.online_change_price_tv, "field 'onlineChangePriceTv'", TextView.class);
    target.offlineChangePriceTv = Utils.findRequiredViewAsType(source, R.id.offline_change_price_tv, "field 'offlineChangePriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDataAdapter.StoreDataViewHolder target = this.target;
    // Guards against a repeated unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its view references.
    target.nameTv = null;
    target.timeTv = null;
    target.onlinePriceTv = null;
    target.offlinePriceTv = null;
    target.onlineRatioTv = null;
    target.offlineRatioTv = null;
    target.onlineChangePriceTv = null;
    target.offlineChangePriceTv = null;
  }
}
