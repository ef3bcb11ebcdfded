/*
 * Finds SplashActivity's two RelativeLayouts by id and stores them in its fields; unbind() clears
 * both fields and refuses a second call.
 */
package com.calvolor.merchant.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

/**
 * Binds the two splash layouts.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Searches the whole window from the decor view, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Both lookups are required: a missing id or a view that is not a RelativeLayout throws
        // here, naming the field.
        target.hourours_layout = Utils.findRequiredViewAsType(source, R.id.hourours_layout, "field 'hourours_layout'", RelativeLayout.class);
        target.dotline_layout = Utils.findRequiredViewAsType(source, R.id.dotline_layout, "field 'dotline_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind() throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hourours_layout = null;
        target.dotline_layout = null;
    }
}
