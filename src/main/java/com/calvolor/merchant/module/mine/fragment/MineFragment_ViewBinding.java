/*
 * Binds the shop details, contact, status list and action rows of the mine page into the fragment,
 * using the fragment's view as the source. Eight views get click listeners, and every one of them
 * forwards to the fragment's single onViewClicked, which must branch on the clicked view. Thirteen
 * views are stored in fragment fields. Four of the clickable views have no field at all, so the
 * fragment meets them only as the onViewClicked argument. unbind, called once, nulls the thirteen
 * fields and detaches all eight listeners.
 */
package com.calvolor.merchant.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

/**
 * Binds the shop info views and the status list, and the clicks of the mine page rows.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it to reject a second call.
     */
    private MineFragment target;

    /**
     * One handle per clickable view, used only to remove its listener in unbind.
     */
    private View mineIconView;
    private View mineCallLayoutView;
    private View mineOpenStatusLayoutView;
    private View mineExtendView;
    private View mineSettingView;
    private View mineChangeView;
    private View mineVersionLayoutView;
    private View minePrintSettingView;

    /**
     * Only the two-argument form exists because a fragment has no window of its own; source must
     * be the fragment's inflated view, for example the one returned from onCreateView.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The icon is stored in mineIcon and also made clickable, both from this single lookup.
        view = Utils.findRequiredView(source, R.id.mine_icon, "field 'mineIcon' and method 'onViewClicked'");
        target.mineIcon = Utils.castView(view, R.id.mine_icon, "field 'mineIcon'", ImageView.class);
        mineIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These eight text views are read-only bindings without listeners; each throws
        // IllegalStateException if its id is missing or is not a TextView.
        target.mineShopNum = Utils.findRequiredViewAsType(source, R.id.mine_shop_num, "field 'mineShopNum'", TextView.class);
        target.mineAreaText = Utils.findRequiredViewAsType(source, R.id.mine_area_text, "field 'mineAreaText'", TextView.class);
        target.mineShopName = Utils.findRequiredViewAsType(source, R.id.mine_shop_name, "field 'mineShopName'", TextView.class);
        target.mineShopCount = Utils.findRequiredViewAsType(source, R.id.mine_shop_count, "field 'mineShopCount'", TextView.class);
        target.mineRole = Utils.findRequiredViewAsType(source, R.id.mine_role, "field 'mineRole'", TextView.class);
        target.mineNotice = Utils.findRequiredViewAsType(source, R.id.mine_notice, "field 'mineNotice'", TextView.class);
        target.mineVersion = Utils.findRequiredViewAsType(source, R.id.mine_version, "field 'mineVersion'", TextView.class);
        target.mineCall = Utils.findRequiredViewAsType(source, R.id.mine_call, "field 'mineCall'", TextView.class);
        // The mine_call_layout view is clickable, while the mine_call text inside it is bound
        // above without a listener.
        view = Utils.findRequiredView(source, R.id.mine_call_layout, "field 'mineCallLayout' and method 'onViewClicked'");
        target.mineCallLayout = Utils.castView(view, R.id.mine_call_layout, "field 'mineCallLayout'", LinearLayout.class);
        mineCallLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The status RecyclerView is bound without a listener; taps on its items are not routed
        // through onViewClicked here.
        target.statusRv = Utils.findRequiredViewAsType(source, R.id.mine_open_status_rv, "field 'statusRv'", RecyclerView.class);
        // The status container is both a field and a click source sharing one lookup.
        view = Utils.findRequiredView(source, R.id.mine_open_status_layout, "field 'statusLayout' and method 'onViewClicked'");
        target.statusLayout = Utils.castView(view, R.id.mine_open_status_layout, "field 'statusLayout'", LinearLayout.class);
        mineOpenStatusLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The mine_extend view is bound as mineExtendTv; its listener comes from the same lookup.
        view = Utils.findRequiredView(source, R.id.mine_extend, "field 'mineExtendTv' and method 'onViewClicked'");
        target.mineExtendTv = Utils.castView(view, R.id.mine_extend, "field 'mineExtendTv'", TextView.class);
        mineExtendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The setting, change, version and print-setting rows have no fields; their views are kept
        // in this class only so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
        mineSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_change, "method 'onViewClicked'");
        mineChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_version_layout, "method 'onViewClicked'");
        mineVersionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_print_setting, "method 'onViewClicked'");
        minePrintSettingView = view;
        // As with every other row, DebouncingOnClickListener ignores another tap until its posted
        // reset runs.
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
        MineFragment target = this.target;
        // A second unbind throws here rather than dereferencing the already nulled handles.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the thirteen fields keeps the fragment from holding views after the binding is
        // released.
        target.mineIcon = null;
        target.mineShopNum = null;
        target.mineAreaText = null;
        target.mineShopName = null;
        target.mineShopCount = null;
        target.mineRole = null;
        target.mineNotice = null;
        target.mineVersion = null;
        target.mineCall = null;
        target.mineCallLayout = null;
        target.statusRv = null;
        target.statusLayout = null;
        target.mineExtendTv = null;

        // All eight listeners captured the fragment, so detaching them releases the views' hold on
        // it.
        mineIconView.setOnClickListener(null);
        mineIconView = null;
        mineCallLayoutView.setOnClickListener(null);
        mineCallLayoutView = null;
        mineOpenStatusLayoutView.setOnClickListener(null);
        mineOpenStatusLayoutView = null;
        mineExtendView.setOnClickListener(null);
        mineExtendView = null;
        mineSettingView.setOnClickListener(null);
        mineSettingView = null;
        mineChangeView.setOnClickListener(null);
        mineChangeView = null;
        mineVersionLayoutView.setOnClickListener(null);
        mineVersionLayoutView = null;
        minePrintSettingView.setOnClickListener(null);
        minePrintSettingView = null;
    }
}
