/*
 * Connects a shop row's name text and check-mark image to SwitchShopAdapter.SwitchShopViewHolder;
 * unbind clears both fields and may run only once.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class SwitchShopAdapter$SwitchShopViewHolder_ViewBinding implements Unbinder {
  private SwitchShopAdapter.SwitchShopViewHolder target;

  @UiThread
  public SwitchShopAdapter$SwitchShopViewHolder_ViewBinding(SwitchShopAdapter.SwitchShopViewHolder target,
      View source) {
    this.target = target;

    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopSelect = Utils.findRequiredViewAsType(source, R.id.shop_select, "field 'shopSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchShopAdapter.SwitchShopViewHolder target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.shopSelect = null;
  }
}
