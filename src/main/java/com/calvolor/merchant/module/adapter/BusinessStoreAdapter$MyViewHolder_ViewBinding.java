/*
 * Connects the store-name and store-status text views of a BusinessStoreAdapter row to its holder
 * and clears them again on unbind. Both lookups are required and throw with the field name if the
 * id is missing or the view is not a TextView; a second unbind throws because the holder reference
 * is already null.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class BusinessStoreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BusinessStoreAdapter.MyViewHolder target;

  @UiThread
  public BusinessStoreAdapter$MyViewHolder_ViewBinding(BusinessStoreAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.storeStatusTv = Utils.findRequiredViewAsType(source, R.id.store_status_tv, "field 'storeStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessStoreAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeNameTv = null;
    target.storeStatusTv = null;
  }
}
