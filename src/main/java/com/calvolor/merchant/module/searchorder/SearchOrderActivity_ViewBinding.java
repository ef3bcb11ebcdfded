/*
 * Connects SearchOrderActivity's annotated fields to views in its layout and sends cancel-button
 * clicks to onViewClicked; unbind undoes both.
 */
package com.calvolor.merchant.module.searchorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field is
   * nulled.
   */
  private View cancelTvView;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // With no root given, lookups start at the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    target.searchOrderCodeEd = Utils.findRequiredViewAsType(source, R.id.search_order_code_ed, "field 'searchOrderCodeEd'", EditText.class);
    // A required lookup throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.search_order_cancel_tv, "field 'searchOrderCancelTv' and method 'onViewClicked'");
    target.searchOrderCancelTv = Utils.castView(view, R.id.search_order_cancel_tv, "field 'searchOrderCancelTv'", TextView.class);
    cancelTvView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid taps
    // do not call finish several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchOrderRv = Utils.findRequiredViewAsType(source, R.id.search_order_rv, "field 'searchOrderRv'", RecyclerView.class);
    target.searchOrderRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_order_refresh_layout, "field 'searchOrderRefreshLayout'", OHRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity target = this.target;
    // target serves as the bound flag: it is nulled just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchOrderCodeEd = null;
    target.searchOrderCancelTv = null;
    target.searchOrderRv = null;
    target.searchOrderRefreshLayout = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
