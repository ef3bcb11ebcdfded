/*
 * Binds StoreDataFragment's list on construction and clears it on unbind; target is nulled first,
 * so a repeat unbind throws IllegalStateException.
 */
package com.calvolor.merchant.module.storeoperation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class StoreDataFragment_ViewBinding implements Unbinder {
  private StoreDataFragment target;

  @UiThread
  public StoreDataFragment_ViewBinding(StoreDataFragment target, View source) {
    this.target = target;

    // Fails at once with an error naming storeDataRv if the layout has no view with this id or the
    // view is not a RecyclerView.
    target.storeDataRv = Utils.findRequiredViewAsType(source, R.id.store_data_rv, "field 'storeDataRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeDataRv = null;
  }
}
