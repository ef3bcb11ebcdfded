/*
 * Binds SwitchShopActivity's views by id and wires the back button's click to onViewClicked, then
 * undoes both in unbind. The one-argument constructor binds against the activity window's decor
 * view, and the two-argument constructor does the lookups. unbind may be called only once.
 */
package com.calvolor.merchant.module.mine.activity;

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

public class SwitchShopActivity_ViewBinding implements Unbinder {
  private SwitchShopActivity target;

  private View commonBackView;

  @UiThread
  public SwitchShopActivity_ViewBinding(SwitchShopActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchShopActivity_ViewBinding(final SwitchShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onViewClicked'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    commonBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commonTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
    target.commonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayout'", RelativeLayout.class);
    target.commonRecycle = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'commonRecycle'", RecyclerView.class);
    target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh_layout, "field 'commonRefreshLayout'", OHRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchShopActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.commonBack = null;
    target.commonTitleText = null;
    target.commonTitleLayout = null;
    target.commonRecycle = null;
    target.commonRefreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
