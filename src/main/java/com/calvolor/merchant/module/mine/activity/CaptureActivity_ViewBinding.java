/*
 * Binds the scan screen's lead text, manual input text, back icon, title text, divider and title
 * layout into the activity under a given source view. Clicks on the input text and the back icon
 * both go to the activity's onViewClicked, which separates them by the clicked view. The bindings
 * hold from the constructor until a single call to unbind, which nulls the fields and detaches
 * both listeners.
 */
package com.calvolor.merchant.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

/**
 * Binds the title bar and the manual input text, and the back and input clicks.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    private View inputQrfView;
    private View commonBackView;

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target) {
        // Looks views up in the whole window hierarchy, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
        this.target = target;

        View view;
        target.qrLeadtext = Utils.findRequiredViewAsType(source, R.id.qr_leadtext, "field 'qrLeadtext'", TextView.class);
        // One lookup serves both the field and the click listener; castView then throws
        // IllegalStateException if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.input_qrf, "field 'inputQrf' and method 'onViewClicked'");
        target.inputQrf = Utils.castView(view, R.id.input_qrf, "field 'inputQrf'", TextView.class);
        inputQrfView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until a posted reset
        // runs, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onViewClicked'");
        target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", ImageView.class);
        commonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commonTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
        // The divider is assigned as a plain View without any cast, so any widget type is accepted
        // for common_devider.
        target.divider = Utils.findRequiredView(source, R.id.common_devider, "field 'divider'");
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'titleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaptureActivity target = this.target;
        // Throws if unbind was already called; the target is nulled before the fields so a
        // repeated call cannot clear them twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrLeadtext = null;
        target.inputQrf = null;
        target.commonBack = null;
        target.commonTitleText = null;
        target.divider = null;
        target.titleLayout = null;

        // Removing the listeners ends the views' hold on the captured activity.
        inputQrfView.setOnClickListener(null);
        inputQrfView = null;
        commonBackView.setOnClickListener(null);
        commonBackView = null;
    }
}
