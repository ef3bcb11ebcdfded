/*
 * A ButterKnife binder for RegisterVipFragment. The constructor looks up six required views (the
 * refresh layout, the scroll view, three text views and the member list) in the inflated view and
 * assigns them to the fragment's fields. unbind clears the target reference and then nulls each of
 * those fields, so the fragment no longer holds the views once its own view is destroyed. Calling
 * unbind a second time throws an IllegalStateException, because the target has already been
 * cleared.
 */
package com.calvolor.merchant.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

public class RegisterVipFragment_ViewBinding implements Unbinder {
  private RegisterVipFragment target;

  @UiThread
  public RegisterVipFragment_ViewBinding(RegisterVipFragment target, View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType, which takes the id, a field description and the
    // expected view class for every view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.register_refresh_layout, "field 'refreshLayout'", OHRefreshLayout.class);
    target.dataSc = Utils.findRequiredViewAsType(source, R.id.register_data_sc, "field 'dataSc'", NestedScrollView.class);
    target.registerNumTv = Utils.findRequiredViewAsType(source, R.id.register_num_tv, "field 'registerNumTv'", TextView.class);
    target.vipPriceTv = Utils.findRequiredViewAsType(source, R.id.vip_price_tv, "field 'vipPriceTv'", TextView.class);
    target.registerPeopleRv = Utils.findRequiredViewAsType(source, R.id.register_people_rv, "field 'registerPeopleRv'", RecyclerView.class);
    target.registerTipsTv = Utils.findRequiredViewAsType(source, R.id.register_tips_tv, "field 'registerTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterVipFragment target = this.target;
    // The null check on target is what turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.dataSc = null;
    target.registerNumTv = null;
    target.vipPriceTv = null;
    target.registerPeopleRv = null;
    target.registerTipsTv = null;
  }
}
