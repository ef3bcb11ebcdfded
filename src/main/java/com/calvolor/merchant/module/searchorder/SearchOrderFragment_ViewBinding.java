/*
 * Attaches SearchOrderFragment's annotated view fields to the views under a given root. Clicks on
 * four of them go to the single onViewClicked handler, which tells them apart by view id: the scan
 * image, the date label, the filter button and the search button. Every lookup is required, so a
 * layout missing any of the ids fails at binding time instead of leaving a null field. unbind
 * reverses the work: it clears every field and removes each click listener, and a second call
 * throws.
 */
package com.calvolor.merchant.module.searchorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

public class SearchOrderFragment_ViewBinding implements Unbinder {
  private SearchOrderFragment target;

  /**
   * The four clickable views are held here, apart from the fragment's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View scanImgView;

  private View dateSelectTvView;

  private View toSelectTvView;

  private View toSearchTvView;

  @UiThread
  public SearchOrderFragment_ViewBinding(final SearchOrderFragment target, View source) {
    this.target = target;

    View view;
    // Fields are assigned in the order shown, and each clickable view gets its listener right
    // after its field. If a later lookup throws, the earlier fields and listeners stay set.
    target.ohRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_order_refresh_layout, "field 'ohRefreshLayout'", OHRefreshLayout.class);
    target.searchOrderTopLayout = Utils.findRequiredViewAsType(source, R.id.search_order_top_layout, "field 'searchOrderTopLayout'", RelativeLayout.class);
    target.searchOrderSelectLayout = Utils.findRequiredViewAsType(source, R.id.search_order_select_layout, "field 'searchOrderSelectLayout'", RelativeLayout.class);
    target.searchOrderConditionTv = Utils.findRequiredViewAsType(source, R.id.search_order_condition_tv, "field 'searchOrderConditionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_order_scan_img, "field 'searchOrderScanImg' and method 'onViewClicked'");
    target.searchOrderScanImg = Utils.castView(view, R.id.search_order_scan_img, "field 'searchOrderScanImg'", ImageView.class);
    scanImgView = view;
    // Each listener passes on the clicked view, so the fragment's switch can act on its id;
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_order_date_select_tv, "field 'searchOrderDateSelectTv' and method 'onViewClicked'");
    target.searchOrderDateSelectTv = Utils.castView(view, R.id.search_order_date_select_tv, "field 'searchOrderDateSelectTv'", TextView.class);
    dateSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_order_to_select_tv, "field 'searchOrderToSelectTv' and method 'onViewClicked'");
    target.searchOrderToSelectTv = Utils.castView(view, R.id.search_order_to_select_tv, "field 'searchOrderToSelectTv'", TextView.class);
    toSelectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_order_to_search_tv, "field 'searchOrderToSearchTv' and method 'onViewClicked'");
    target.searchOrderToSearchTv = Utils.castView(view, R.id.search_order_to_search_tv, "field 'searchOrderToSearchTv'", TextView.class);
    toSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the empty placeholder are plain lookups with no listener, so they need no saved
    // reference.
    target.searchOrderRv = Utils.findRequiredViewAsType(source, R.id.search_order_rv, "field 'searchOrderRv'", RecyclerView.class);
    target.commonEmptyRl = Utils.findRequiredViewAsType(source, R.id.common_empty_rl, "field 'commonEmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderFragment target = this.target;
    // target serves as the bound flag: it is nulled right after this check, so only the first call
    // gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ohRefreshLayout = null;
    target.searchOrderTopLayout = null;
    target.searchOrderSelectLayout = null;
    target.searchOrderConditionTv = null;
    target.searchOrderScanImg = null;
    target.searchOrderDateSelectTv = null;
    target.searchOrderToSelectTv = null;
    target.searchOrderToSearchTv = null;
    target.searchOrderRv = null;
    target.commonEmptyRl = null;

    // Removing the listeners drops the anonymous listeners, each of which captured the fragment as
    // target.
    scanImgView.setOnClickListener(null);
    scanImgView = null;
    dateSelectTvView.setOnClickListener(null);
    dateSelectTvView = null;
    toSelectTvView.setOnClickListener(null);
    toSelectTvView = null;
    toSearchTvView.setOnClickListener(null);
    toSearchTvView = null;
  }
}
