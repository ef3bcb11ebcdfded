/*
 * Binds the views of OrderDetailActivity's layout to that activity's fields in the ButterKnife
 * style, and wires three views to its onViewClicked method. The constructor looks up each view by
 * resource id, checks that it exists and has the expected type, and stores it on the target. Three
 * clickable views are also kept here, so that unbind can remove their listeners. Binding has to
 * happen once the layout is in place. unbind works only once: it clears the target's fields and
 * listeners, and a second call throws.
 */
package com.calvolor.merchant.module.handlerorder.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind uses the null to detect a repeated
   * call.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the call view has no matching field on the
   * target.
   */
  private View commonBackView;
  private View sendPhoneView;
  private View callView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type. The
    // quoted text names the field and goes into that error message.
    target.orderDetailRootLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_root_layout, "field 'orderDetailRootLayout'", LinearLayout.class);
    // Done in two steps: the plain view is needed both for the typed field and for attaching the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onViewClicked'");
    target.commonBack = Utils.castView(view, R.id.common_back, "field 'commonBack'", ImageView.class);
    commonBackView = view;
    // A debouncing listener filters rapid repeat clicks before doClick forwards the tapped view,
    // so onViewClicked can tell the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the activity, so the view keeps a reference to it until
        // unbind clears the listener.
        target.onViewClicked(p0);
      }
    });
    target.commonTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
    target.commonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'commonTitleLayout'", RelativeLayout.class);
    target.orderDetailSc = Utils.findRequiredViewAsType(source, R.id.order_detail_nest_sc, "field 'orderDetailSc'", NestedScrollView.class);
    target.orderDetailSendNameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_sendname_tv, "field 'orderDetailSendNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_send_phone_iv, "field 'orderDetailSendPhoneIv' and method 'onViewClicked'");
    target.orderDetailSendPhoneIv = Utils.castView(view, R.id.order_detail_send_phone_iv, "field 'orderDetailSendPhoneIv'", ImageView.class);
    sendPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderDetailSendOrderLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_send_order_layout, "field 'orderDetailSendOrderLayout'", LinearLayout.class);
    target.orderDetailFromSearchLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_from_search_ll, "field 'orderDetailFromSearchLayout'", LinearLayout.class);
    target.orderDetailOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_order_status_tv, "field 'orderDetailOrderStatusTv'", TextView.class);
    target.orderDetailOrderInMachineTv = Utils.findRequiredViewAsType(source, R.id.order_detail_order_order_inmachine_tv, "field 'orderDetailOrderInMachineTv'", TextView.class);
    // Found without a cast because this field is a plain View.
    target.orderDetailSendOrderLineView = Utils.findRequiredView(source, R.id.order_detail_send_order_line_view, "field 'orderDetailSendOrderLineView'");
    target.orderDetailWhiteLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_white_layout, "field 'orderDetailWhiteLayout'", LinearLayout.class);
    target.orderDetailShopImg = Utils.findRequiredViewAsType(source, R.id.order_detail_shop_img, "field 'orderDetailShopImg'", ImageView.class);
    target.orderDetailNumTv = Utils.findRequiredViewAsType(source, R.id.order_detail_num_tv, "field 'orderDetailNumTv'", TextView.class);
    target.orderDetailTypeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_type_tv, "field 'orderDetailTypeTv'", TextView.class);
    target.orderDetailHopeTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_hope_time_tv, "field 'orderDetailHopeTimeTv'", TextView.class);
    target.orderDetailFromSearchCodeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_from_search_code_tv, "field 'orderDetailFromSearchCodeTv'", TextView.class);
    target.orderDetailUserInfoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_user_info_tv, "field 'orderDetailUserInfoTv'", TextView.class);
    target.orderDetailAddressTv = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv, "field 'orderDetailAddressTv'", TextView.class);
    target.orderDetailRemarksTv = Utils.findRequiredViewAsType(source, R.id.order_detail_remarks_tv, "field 'orderDetailRemarksTv'", TextView.class);
    target.orderDetailCodeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_code_tv, "field 'orderDetailCodeTv'", TextView.class);
    target.orderDetailTypeInfoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_type_info_tv, "field 'orderDetailTypeInfoTv'", TextView.class);
    target.orderDetailCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_create_time_tv, "field 'orderDetailCreateTimeTv'", TextView.class);
    target.orderDetailFromSearchTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_from_search_time_layout, "field 'orderDetailFromSearchTimeLayout'", LinearLayout.class);
    target.orderDetailFromSearchCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_from_search_create_time_tv, "field 'orderDetailFromSearchCreateTimeTv'", TextView.class);
    target.orderDetailFromSearchReceiptTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_from_search_receipt_time_tv, "field 'orderDetailFromSearchReceiptTimeTv'", TextView.class);
    target.orderDetailFromSearchInMachineTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_from_search_inmachine_time_tv, "field 'orderDetailFromSearchInMachineTimeTv'", TextView.class);
    target.orderDetailBottomCallFailLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_call_fail_layout, "field 'orderDetailBottomCallFailLayout'", LinearLayout.class);
    target.orderDetailBottomUpdateLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_update_layout, "field 'orderDetailBottomUpdateLayout'", LinearLayout.class);
    target.orderDetailBottomConfirmLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_confirm_layout, "field 'orderDetailBottomConfirmLayout'", LinearLayout.class);
    target.orderDetailBarIv = Utils.findRequiredViewAsType(source, R.id.order_detail_bar_iv, "field 'orderDetailBarIv'", ImageView.class);
    target.orderDetailBarLl = Utils.findRequiredViewAsType(source, R.id.order_detail_bar_ll, "field 'orderDetailBarLl'", LinearLayout.class);
    // Only a click handler is bound here, so the view is found but never assigned to a field of
    // the target.
    view = Utils.findRequiredView(source, R.id.order_detail_call_tv, "method 'onViewClicked'");
    callView = view;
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
    OrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above even if the clearing below is
    // interrupted.
    this.target = null;

    // Nulls every view field set in the constructor, so the activity stops referring to the view
    // hierarchy.
    target.orderDetailRootLayout = null;
    target.commonBack = null;
    target.commonTitleText = null;
    target.commonTitleLayout = null;
    target.orderDetailSc = null;
    target.orderDetailSendNameTv = null;
    target.orderDetailSendPhoneIv = null;
    target.orderDetailSendOrderLayout = null;
    target.orderDetailFromSearchLayout = null;
    target.orderDetailOrderStatusTv = null;
    target.orderDetailOrderInMachineTv = null;
    target.orderDetailSendOrderLineView = null;
    target.orderDetailWhiteLayout = null;
    target.orderDetailShopImg = null;
    target.orderDetailNumTv = null;
    target.orderDetailTypeTv = null;
    target.orderDetailHopeTimeTv = null;
    target.orderDetailFromSearchCodeTv = null;
    target.orderDetailUserInfoTv = null;
    target.orderDetailAddressTv = null;
    target.orderDetailRemarksTv = null;
    target.orderDetailCodeTv = null;
    target.orderDetailTypeInfoTv = null;
    target.orderDetailCreateTimeTv = null;
    target.orderDetailFromSearchTimeLayout = null;
    target.orderDetailFromSearchCreateTimeTv = null;
    target.orderDetailFromSearchReceiptTimeTv = null;
    target.orderDetailFromSearchInMachineTimeTv = null;
    target.orderDetailBottomCallFailLayout = null;
    target.orderDetailBottomUpdateLayout = null;
    target.orderDetailBottomConfirmLayout = null;
    target.orderDetailBarIv = null;
    target.orderDetailBarLl = null;

    // Removing each listener drops the captured reference to the activity held by these views. The
    // views are then forgotten too.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    sendPhoneView.setOnClickListener(null);
    sendPhoneView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
