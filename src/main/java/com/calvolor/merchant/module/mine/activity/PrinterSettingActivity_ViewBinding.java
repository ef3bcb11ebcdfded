/*
 * Binds the printer settings screen's back icon, title and connected printer text into the
 * activity. It attaches one shared click route for four views: the back icon, the printer status
 * row, the Bluetooth row and the Wi-Fi row. Each route calls the activity's onViewClicked, which
 * has to distinguish them by the clicked view. The handles kept in this class exist only so that
 * unbind, called once after the constructor, can detach those four listeners.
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
 * Binds the title and printer state, and the back and three printer-row clicks.
 */
public class PrinterSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value makes a later unbind throw.
     */
    private PrinterSettingActivity target;

    private View commonBackView;
    /**
     * Holds the printer_status_layout view, which has no activity field and is kept only for
     * unbinding.
     */
    private View view2131231127;
    private View addBluetoothPrinterView;
    private View addWifiPrinterView;

    @UiThread
    public PrinterSettingActivity_ViewBinding(PrinterSettingActivity target) {
        // The decor view covers the whole window, so this works only after the activity's layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrinterSettingActivity_ViewBinding(final PrinterSettingActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both stored in commonBack and wired to onViewClicked through the same
        // looked-up view.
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
        // Lookup throws IllegalStateException if connected_printer is missing from the layout or
        // is not a TextView.
        target.connectedPrinter = Utils.findRequiredViewAsType(source, R.id.connected_printer, "field 'connectedPrinter'", TextView.class);
        // The status row, the Bluetooth row and the Wi-Fi row have no fields, so the activity sees
        // them only as the argument to onViewClicked.
        view = Utils.findRequiredView(source, R.id.printer_status_layout, "method 'onViewClicked'");
        view2131231127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_bluetooth_printer, "method 'onViewClicked'");
        addBluetoothPrinterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_wifi_printer, "method 'onViewClicked'");
        addWifiPrinterView = view;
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
        PrinterSettingActivity target = this.target;
        // A repeated call throws here instead of failing later on the nulled view handles.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBack = null;
        target.commonTitleText = null;
        target.connectedPrinter = null;

        // Removing all four listeners releases the references they hold to the captured activity.
        commonBackView.setOnClickListener(null);
        commonBackView = null;
        view2131231127.setOnClickListener(null);
        view2131231127 = null;
        addBluetoothPrinterView.setOnClickListener(null);
        addBluetoothPrinterView = null;
        addWifiPrinterView.setOnClickListener(null);
        addWifiPrinterView = null;
    }
}
