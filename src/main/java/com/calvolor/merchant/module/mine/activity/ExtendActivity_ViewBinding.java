/*
 * Connects ExtendActivity's annotated fields to its layout. Clicks on the back button and the
 * three tab buttons all go to the single onViewClicked(View) handler. The constructor resolves
 * every id under the source view, which defaults to the window's decor view, and fails if a
 * required view is missing or has the wrong type. Each clickable view is also kept in a private
 * field so that unbind can remove its listener after clearing the activity's fields. unbind may
 * run only once per binding.
 */
package com.calvolor.merchant.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class ExtendActivity_ViewBinding implements Unbinder {
  private ExtendActivity target;

  /**
   * These four view fields are held only so that unbind can detach their listeners. The activity's
   * own fields are cleared separately.
   */
  private View commonBackView;

  private View extendCodeRbView;

  private View extendRegisterRbView;

  private View extendVipRbView;

  @UiThread
  public ExtendActivity_ViewBinding(ExtendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtendActivity_ViewBinding(final ExtendActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then used both for the field (via castView) and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onViewClicked'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", ImageView.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can tell the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    // The title text needs no listener, so it is looked up and cast in one step with the typed
    // helper.
    target.commonTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
    // Tab buttons are bound as RadioButton; if the view under this id has another type, castView
    // throws.
    view = Utils.findRequiredView(source, R.id.extend_code_rb, "field 'extendCodeRb' and method 'onViewClicked'");
    target.extendCodeRb = Utils.castView(view, R.id.extend_code_rb, "field 'extendCodeRb'", RadioButton.class);
    extendCodeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extend_register_rb, "field 'extendRegisterRb' and method 'onViewClicked'");
    target.extendRegisterRb = Utils.castView(view, R.id.extend_register_rb, "field 'extendRegisterRb'", RadioButton.class);
    extendRegisterRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extend_vip_rb, "field 'extendVipRb' and method 'onViewClicked'");
    target.extendVipRb = Utils.castView(view, R.id.extend_vip_rb, "field 'extendVipRb'", RadioButton.class);
    extendVipRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Indicator bars are bound as plain View, so any view type is accepted for these ids.
    target.extendCodeView = Utils.findRequiredView(source, R.id.extend_code_view, "field 'extendCodeView'");
    target.extendRegisterView = Utils.findRequiredView(source, R.id.extend_register_view, "field 'extendRegisterView'");
    target.extendVipView = Utils.findRequiredView(source, R.id.extend_vip_view, "field 'extendVipView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBack = null;
    target.commonTitleText = null;
    target.extendCodeRb = null;
    target.extendRegisterRb = null;
    target.extendVipRb = null;
    target.extendCodeView = null;
    target.extendRegisterView = null;
    target.extendVipView = null;

    // Listeners are removed so the views keep no reference back to the activity after unbinding.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    extendCodeRbView.setOnClickListener(null);
    extendCodeRbView = null;
    extendRegisterRbView.setOnClickListener(null);
    extendRegisterRbView = null;
    extendVipRbView.setOnClickListener(null);
    extendVipRbView = null;
  }
}
