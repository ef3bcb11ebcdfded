/*
 * Binds the Wi-Fi printer list screen's title, disconnect text, list and refresh layout into the
 * activity. Clicks on the disconnect text, the back button and the add-printer view all go to the
 * activity's onViewClicked, which must branch on the clicked view. The bindings are valid from the
 * constructor until a single unbind, which nulls the fields and detaches the three listeners.
 */
package com.calvolor.merchant.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

/**
 * Binds the printer list, title and disconnect button, and the back, add and disconnect clicks.
 */
public class WifiPrinterManagerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as released.
     */
    private WifiPrinterManagerActivity target;

    /**
     * Handles for the three clickable views, kept only so unbind can detach their listeners.
     */
    private View commonBreakView;
    private View commonBackView;
    private View addWifiPrinterView;

    @UiThread
    public WifiPrinterManagerActivity_ViewBinding(WifiPrinterManagerActivity target) {
        // Needs the activity's layout in place, since every lookup below is required and throws
        // when a view is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WifiPrinterManagerActivity_ViewBinding(final WifiPrinterManagerActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
        // The disconnect text is stored in breakView and also wired to onViewClicked from the same
        // lookup.
        view = Utils.findRequiredView(source, R.id.common_break, "field 'breakView' and method 'onViewClicked'");
        target.breakView = Utils.castView(view, R.id.common_break, "field 'breakView'", TextView.class);
        commonBreakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commonRecycle = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'commonRecycle'", RecyclerView.class);
        // The refresh layout must be an OHRefreshLayout, or the typed lookup throws
        // IllegalStateException.
        target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh_layout, "field 'commonRefreshLayout'", OHRefreshLayout.class);
        // The back button and the add_wifi_printer view get listeners but no fields.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'onViewClicked'");
        commonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_wifi_printer, "method 'onViewClicked'");
        addWifiPrinterView = view;
        // Butter Knife's DebouncingOnClickListener drops a repeated tap until its posted reset
        // runs, so one tap adds one request.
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
        WifiPrinterManagerActivity target = this.target;
        // Throws if unbind already ran, so the view handles below are never dereferenced while
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleText = null;
        target.breakView = null;
        target.commonRecycle = null;
        target.commonRefreshLayout = null;

        // Clearing the listeners drops their captured reference to the activity.
        commonBreakView.setOnClickListener(null);
        commonBreakView = null;
        commonBackView.setOnClickListener(null);
        commonBackView = null;
        addWifiPrinterView.setOnClickListener(null);
        addWifiPrinterView = null;
    }
}
