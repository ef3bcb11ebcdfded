/*
 * Binds BindPrinterActivity's back button, title text and number field from the decor view or from
 * a given root. It hooks debounced clicks on the back and confirm buttons to onViewClicked and
 * resolves the text_333 colour into an int field. unbind clears the three view fields and both
 * listeners, and it may succeed only once.
 */
package com.calvolor.merchant.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class BindPrinterActivity_ViewBinding implements Unbinder {
    private BindPrinterActivity target;
    private View commonBackView;
    private View bindSnSureView;

    @UiThread
    public BindPrinterActivity_ViewBinding(BindPrinterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPrinterActivity_ViewBinding(final BindPrinterActivity target, View source) {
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
        target.bindSnEdt = Utils.findRequiredViewAsType(source, R.id.bind_sn_edt, "field 'bindSnEdt'", EditText.class);
        // The confirm button has no activity field; the stored reference is the only one unbind
        // can use to detach its listener.
        view = Utils.findRequiredView(source, R.id.bind_sn_sure, "method 'onViewClicked'");
        bindSnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The colour is resolved once from the source view's context; as a primitive it is left
        // untouched by unbind.
        target.text_333 = ContextCompat.getColor(source.getContext(), R.color.text_333);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPrinterActivity target = this.target;
        // Nulling target before the fields makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBack = null;
        target.commonTitleText = null;
        target.bindSnEdt = null;

        commonBackView.setOnClickListener(null);
        commonBackView = null;
        bindSnSureView.setOnClickListener(null);
        bindSnSureView = null;
    }
}
