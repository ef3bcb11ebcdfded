/*
 * Connects BusinessStoreActivity's annotated fields to views in its layout and sends back-button
 * clicks to onViewClicked. The constructor looks up each required id under the source view, which
 * defaults to the window's decor view, and fails if a view is missing or has the wrong type.
 * unbind reverses this once: it clears the fields and removes the click listener.
 */
package com.calvolor.merchant.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class BusinessStoreActivity_ViewBinding implements Unbinder {
  private BusinessStoreActivity target;

  /**
   * Held only so that unbind can detach the listener from the back button.
   */
  private View commonBackView;

  @UiThread
  public BusinessStoreActivity_ViewBinding(BusinessStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessStoreActivity_ViewBinding(final BusinessStoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onViewClicked'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", ImageView.class);
    commonBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.storeRv = Utils.findRequiredViewAsType(source, R.id.store_rv, "field 'storeRv'", RecyclerView.class);
    target.commonTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessStoreActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.storeRv = null;
    target.commonTitleText = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
