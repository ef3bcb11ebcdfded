/*
 * Binds the settings screen's back icon, title, version text, logout text, logo image and business
 * title into the activity. Clicks on the back icon and on the logout text go to the activity's
 * onViewClicked, which tells them apart by the clicked view. The constructor must run after the
 * content view is set. unbind must be called exactly once, and afterwards every bound field is
 * null.
 */
package com.calvolor.merchant.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

/**
 * Binds the title, version and logout views, and the back and logout clicks.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, or null once unbind has run.
     */
    private SettingActivity target;

    private View commonBackView;
    private View logoutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the required views must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming commonBack if common_back is absent or is not an
        // ImageView.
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
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        // The logout text is both kept as a field and made clickable, and both uses share one
        // lookup.
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ids login_ourhour and login_business are also bound on the login screen, here under
        // the names loginImg and loginBusiness.
        target.loginImg = Utils.findRequiredViewAsType(source, R.id.login_ourhour, "field 'loginImg'", ImageView.class);
        target.loginBusiness = Utils.findRequiredViewAsType(source, R.id.login_business, "field 'loginBusiness'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Fails on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBack = null;
        target.commonTitleText = null;
        target.version = null;
        target.logout = null;
        target.loginImg = null;
        target.loginBusiness = null;

        // Detaching the listeners stops the views from referencing the activity captured in each
        // anonymous listener.
        commonBackView.setOnClickListener(null);
        commonBackView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
