/*
 * Looks up each view that RefundOrderDetailActivity holds as a field, from the activity's decor
 * view or from a given root, casts it to the field's widget type and stores it on the activity.
 * Four views also get debounced click listeners that all forward to the activity's single
 * onViewClicked method: the agree and refuse radio buttons, the back button and the call text. The
 * binder keeps the target and those four clickable views so that unbind can later null every field
 * and detach every listener. unbind may succeed only once.
 */
package com.calvolor.merchant.module.handlerorder.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.calvolor.merchant.R;

public class RefundOrderDetailActivity_ViewBinding implements Unbinder {
    private RefundOrderDetailActivity target;
    /**
     * Kept only so unbind can detach the listener; unbind nulls the activity's own agreeRb field
     * before it reaches the listeners.
     */
    private View agreeRbView;
    private View refuseRbView;
    /**
     * The back and call views have no activity field, so these two references are the only way
     * unbind can reach them.
     */
    private View commonBackView;
    private View refundCallView;

    @UiThread
    public RefundOrderDetailActivity_ViewBinding(RefundOrderDetailActivity target) {
        // Binds against the whole window, so it works only once the activity's content view is
        // set; otherwise every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundOrderDetailActivity_ViewBinding(final RefundOrderDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the source tree or the view is not
        // the requested class, and the quoted text names the field in that error.
        target.commonTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
        target.commonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayout'", RelativeLayout.class);
        target.refundTypeInfoTv = Utils.findRequiredViewAsType(source, R.id.refund_type_info_tv, "field 'refundTypeInfoTv'", TextView.class);
        target.refundDetailShopImg = Utils.findRequiredViewAsType(source, R.id.refund_detail_shop_img, "field 'refundDetailShopImg'", ImageView.class);
        target.refundDetailNumTv = Utils.findRequiredViewAsType(source, R.id.refund_detail_num_tv, "field 'refundDetailNumTv'", TextView.class);
        target.refundDetailTypeTv = Utils.findRequiredViewAsType(source, R.id.refund_detail_type_tv, "field 'refundDetailTypeTv'", TextView.class);
        target.refundDetailHopeTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_detail_hope_time_tv, "field 'refundDetailHopeTimeTv'", TextView.class);
        target.refundUserInfoTv = Utils.findRequiredViewAsType(source, R.id.refund_user_info_tv, "field 'refundUserInfoTv'", TextView.class);
        target.refundAddressTv = Utils.findRequiredViewAsType(source, R.id.refund_address_tv, "field 'refundAddressTv'", TextView.class);
        target.refundReasonsTv = Utils.findRequiredViewAsType(source, R.id.refund_reasons_tv, "field 'refundReasonsTv'", TextView.class);
        target.refundCodeTv = Utils.findRequiredViewAsType(source, R.id.refund_code_tv, "field 'refundCodeTv'", TextView.class);
        target.refundCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_create_time_tv, "field 'refundCreateTimeTv'", TextView.class);
        target.refundIdTv = Utils.findRequiredViewAsType(source, R.id.refund_id_tv, "field 'refundIdTv'", TextView.class);
        target.refundIsAllTv = Utils.findRequiredViewAsType(source, R.id.refund_is_all_tv, "field 'refundIsAllTv'", TextView.class);
        target.reasonRv = Utils.findRequiredViewAsType(source, R.id.refund_order_detail_reason_rv, "field 'reasonRv'", RecyclerView.class);
        // One local is reused for each clickable view: it is looked up untyped, cast for the field
        // where there is one, stored, then given a listener, so one lookup serves both the field
        // and the click.
        View view;
        view = Utils.findRequiredView(source, R.id.refund_order_detail_agree_rb, "field 'agreeRb' and method 'onViewClicked'");
        target.agreeRb = Utils.castView(view, R.id.refund_order_detail_agree_rb, "field 'agreeRb'", RadioButton.class);
        agreeRbView = view;
        // The debouncing listener filters rapid repeat clicks and passes the clicked view through
        // unchanged, so the agree and refuse buttons share one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_order_detail_refuse_rb, "field 'refuseRb' and method 'onViewClicked'");
        target.refuseRb = Utils.castView(view, R.id.refund_order_detail_refuse_rb, "field 'refuseRb'", RadioButton.class);
        refuseRbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.refund_order_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.refundCountdownView = Utils.findRequiredViewAsType(source, R.id.refund_countdown_view, "field 'refundCountdownView'", CountdownView.class);
        target.refundOutTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_out_time_tv, "field 'refundOutTimeTv'", TextView.class);
        target.refundArbitrationLayout = Utils.findRequiredViewAsType(source, R.id.refund_arbitration_layout, "field 'refundArbitrationLayout'", LinearLayout.class);
        target.arbitrationTv = Utils.findRequiredViewAsType(source, R.id.refund_arbitration_tv, "field 'arbitrationTv'", TextView.class);
        target.refundTimeLayout = Utils.findRequiredViewAsType(source, R.id.refund_time_layout, "field 'refundTimeLayout'", LinearLayout.class);
        target.sendTypeRv = Utils.findRequiredViewAsType(source, R.id.refund_order_send_type_rv, "field 'sendTypeRv'", RecyclerView.class);
        target.sendTypeLl = Utils.findRequiredViewAsType(source, R.id.refund_order_send_type_Ll, "field 'sendTypeLl'", LinearLayout.class);
        target.refundCheckingLl = Utils.findRequiredViewAsType(source, R.id.refund_checking_Ll, "field 'refundCheckingLl'", LinearLayout.class);
        target.refundCheckOutTv = Utils.findRequiredViewAsType(source, R.id.refund_check_out_tv, "field 'refundCheckOutTv'", TextView.class);
        // The back button is bound only for its click, so the error text mentions only the method
        // if the id is missing.
        view = Utils.findRequiredView(source, R.id.common_back, "method 'onViewClicked'");
        commonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_call_tv, "method 'onViewClicked'");
        refundCallView = view;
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
        RefundOrderDetailActivity target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind fail fast
        // here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, activity code that reads any of these fields gets null.
        target.commonTitleText = null;
        target.commonTitleLayout = null;
        target.refundTypeInfoTv = null;
        target.refundDetailShopImg = null;
        target.refundDetailNumTv = null;
        target.refundDetailTypeTv = null;
        target.refundDetailHopeTimeTv = null;
        target.refundUserInfoTv = null;
        target.refundAddressTv = null;
        target.refundReasonsTv = null;
        target.refundCodeTv = null;
        target.refundCreateTimeTv = null;
        target.refundIdTv = null;
        target.refundIsAllTv = null;
        target.reasonRv = null;
        target.agreeRb = null;
        target.refuseRb = null;
        target.bottomLayout = null;
        target.refundCountdownView = null;
        target.refundOutTimeTv = null;
        target.refundArbitrationLayout = null;
        target.arbitrationTv = null;
        target.refundTimeLayout = null;
        target.sendTypeRv = null;
        target.sendTypeLl = null;
        target.refundCheckingLl = null;
        target.refundCheckOutTv = null;

        // Listeners are removed through the stored views rather than the activity fields, because
        // agreeRb and refuseRb were nulled above and the back and call views never had fields.
        agreeRbView.setOnClickListener(null);
        agreeRbView = null;
        refuseRbView.setOnClickListener(null);
        refuseRbView = null;
        commonBackView.setOnClickListener(null);
        commonBackView = null;
        refundCallView.setOnClickListener(null);
        refundCallView = null;
    }
}
