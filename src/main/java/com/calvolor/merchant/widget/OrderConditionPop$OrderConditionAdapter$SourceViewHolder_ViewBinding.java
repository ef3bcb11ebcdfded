/*
 * Connects a SourceViewHolder to its item layout. The constructor looks up the required name
 * TextView in the given view and stores it on the holder. unbind clears that field and drops the
 * held target, so the binding is used once and then released.
 */
package com.calvolor.merchant.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class OrderConditionPop$OrderConditionAdapter$SourceViewHolder_ViewBinding implements Unbinder {
  private OrderConditionPop.OrderConditionAdapter.SourceViewHolder target;

  @UiThread
  public OrderConditionPop$OrderConditionAdapter$SourceViewHolder_ViewBinding(OrderConditionPop.OrderConditionAdapter.SourceViewHolder target,
      View source) {
    this.target = target;

    target.itemOrderConditionNameTv = Utils.findRequiredViewAsType(source, R.id.item_order_condition_name_tv, "field 'itemOrderConditionNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConditionPop.OrderConditionAdapter.SourceViewHolder target = this.target;
    // A null target means unbind already ran. Clearing this.target before the field makes a second
    // call throw rather than silently succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderConditionNameTv = null;
  }
}
