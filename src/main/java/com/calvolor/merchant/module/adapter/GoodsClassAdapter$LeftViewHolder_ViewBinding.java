/*
 * Binds the three row views of a GoodsClassAdapter.LeftViewHolder by id when constructed, and
 * clears them in unbind. After the first unbind the target reference is dropped, so a second
 * unbind call throws.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class GoodsClassAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private GoodsClassAdapter.LeftViewHolder target;

  @UiThread
  public GoodsClassAdapter$LeftViewHolder_ViewBinding(GoodsClassAdapter.LeftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If source has no view with the id, or the view is not the given
    // class, findRequiredViewAsType throws, and the quoted field name goes into its message.
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.item_left_ll, "field 'leftRl'", RelativeLayout.class);
    target.itemSelectIv = Utils.findRequiredViewAsType(source, R.id.item_select_iv, "field 'itemSelectIv'", TextView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassAdapter.LeftViewHolder target = this.target;
    // The null target marks a binding that has already been released, so unbind can succeed only
    // once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields stops it from keeping the row's views reachable after unbinding.
    target.leftRl = null;
    target.itemSelectIv = null;
    target.itemNameTv = null;
  }
}
