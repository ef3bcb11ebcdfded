/*
 * Binds the login screen's logo image, phone and password inputs, tips text, root layout and title
 * into the activity. Clicks on the phone input, the root layout and the login button all go to the
 * activity's single onViewClicked, which must branch on the clicked view. The constructor must
 * follow the layout inflation. unbind must be called only once, and afterwards the activity's view
 * fields and these three listeners are cleared.
 */
package com.calvolor.merchant.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

/**
 * Binds the login fields and texts, and the login, phone and root clicks.
 */
public class LogInActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind tests it to detect a repeated call.
     */
    private LogInActivity target;

    private View loginPhoneView;
    private View loginRootViewView;
    private View loginBtnView;

    @UiThread
    public LogInActivity_ViewBinding(LogInActivity target) {
        // Uses the decor view as the lookup root, which requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogInActivity_ViewBinding(final LogInActivity target, View source) {
        this.target = target;

        View view;
        target.loginImage = Utils.findRequiredViewAsType(source, R.id.login_ourhour, "field 'loginImage'", ImageView.class);
        // The phone input is both a field and a click source, so a tap on it also reaches
        // onViewClicked besides focusing the text.
        view = Utils.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onViewClicked'");
        target.loginPhone = Utils.castView(view, R.id.login_phone, "field 'loginPhone'", EditText.class);
        loginPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
        target.loginTipsTxt = Utils.findRequiredViewAsType(source, R.id.login_tips, "field 'loginTipsTxt'", TextView.class);
        // The root layout also receives clicks, so taps outside the other clickable views reach
        // onViewClicked with this layout as the argument.
        view = Utils.findRequiredView(source, R.id.login_rootView, "field 'rootView' and method 'onViewClicked'");
        target.rootView = Utils.castView(view, R.id.login_rootView, "field 'rootView'", RelativeLayout.class);
        loginRootViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_business, "field 'loginTitle'", TextView.class);
        // The login button gets only a listener and no field; its view is kept in loginBtnView so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        loginBtnView = view;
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
        LogInActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already nulled
        // view handles.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginImage = null;
        target.loginPhone = null;
        target.loginPwd = null;
        target.loginTipsTxt = null;
        target.rootView = null;
        target.loginTitle = null;

        // Each listener captured the activity, so clearing them stops the views from keeping it
        // alive.
        loginPhoneView.setOnClickListener(null);
        loginPhoneView = null;
        loginRootViewView.setOnClickListener(null);
        loginRootViewView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
