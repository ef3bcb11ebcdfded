/*
 * Connects AreaManagerDataFragment to its inflated view: the constructor looks up the list by id
 * and stores it in the fragment, and unbind clears that field and the stored target.
 */
package com.calvolor.merchant.module.storeoperation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class AreaManagerDataFragment_ViewBinding implements Unbinder {
  private AreaManagerDataFragment target;

  @UiThread
  public AreaManagerDataFragment_ViewBinding(AreaManagerDataFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a RecyclerView; the quoted field name goes
    // into the error message.
    target.areaManagerRv = Utils.findRequiredViewAsType(source, R.id.area_manager_data_rv, "field 'areaManagerRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaManagerDataFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaManagerRv = null;
  }
}
