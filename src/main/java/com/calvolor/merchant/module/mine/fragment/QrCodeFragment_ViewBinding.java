/*
 * A ButterKnife binder for QrCodeFragment. The constructor looks up the required QR ImageView in
 * the inflated view and assigns it to the fragment. unbind nulls that field and throws if it is
 * called a second time.
 */
package com.calvolor.merchant.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class QrCodeFragment_ViewBinding implements Unbinder {
  private QrCodeFragment target;

  @UiThread
  public QrCodeFragment_ViewBinding(QrCodeFragment target, View source) {
    this.target = target;

    target.extendQrCodeIv = Utils.findRequiredViewAsType(source, R.id.extend_qr_code_iv, "field 'extendQrCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeFragment target = this.target;
    // Clearing target first is what makes a second unbind fail here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extendQrCodeIv = null;
  }
}
