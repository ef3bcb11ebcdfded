/*
 * Binds the business analysis screen's back icon, title and yesterday radio button into the
 * activity. Clicks on the back icon and on the week and month radio buttons go to the activity's
 * onViewClicked, which must branch on the clicked view. The yesterday button gets a field but no
 * listener. Its taps therefore reach only the activity's own handling, not onViewClicked. unbind
 * must run once and clears the three fields and the three listeners.
 */
package com.calvolor.merchant.module.storeoperation;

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

/**
 * Binds the title bar and the yesterday button, and the back and period clicks.
 */
public class BusinessAnActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null means the bindings are already released.
     */
    private BusinessAnActivity target;

    private View commonBackView;
    /**
     * Holds the week_business_rb view, which has no activity field and is kept only for unbinding.
     */
    private View view2131231331;
    /**
     * Holds the month_business_rb view, also kept only so its listener can be removed.
     */
    private View view2131230962;

    @UiThread
    public BusinessAnActivity_ViewBinding(BusinessAnActivity target) {
        // Searches the decor view, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessAnActivity_ViewBinding(final BusinessAnActivity target, View source) {
        this.target = target;

        View view;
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
        // The typed lookup throws IllegalStateException if yesterday_business_rb is missing or is
        // not a RadioButton.
        target.yesterdayBusinessRb = Utils.findRequiredViewAsType(source, R.id.yesterday_business_rb, "field 'yesterdayBusinessRb'", RadioButton.class);
        // The week and month buttons forward clicks to onViewClicked, which sees them only as its
        // argument.
        view = Utils.findRequiredView(source, R.id.week_business_rb, "method 'onViewClicked'");
        view2131231331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.month_business_rb, "method 'onViewClicked'");
        view2131230962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessAnActivity target = this.target;
        // Rejects a repeated unbind, because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBack = null;
        target.commonTitleText = null;
        target.yesterdayBusinessRb = null;

        // Removing the three listeners drops their captured references to the activity.
        commonBackView.setOnClickListener(null);
        commonBackView = null;
        view2131231331.setOnClickListener(null);
        view2131231331 = null;
        view2131230962.setOnClickListener(null);
        view2131230962 = null;
    }
}
