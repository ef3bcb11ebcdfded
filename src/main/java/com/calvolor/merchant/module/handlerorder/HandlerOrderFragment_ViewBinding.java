/*
 * Binds the order-handling fragment's radio group and five tab buttons onto its fields, and nulls
 * them again in unbind. No click handlers are attached here; the fragment sets its own tab-change
 * listener. Each lookup throws if the id is missing under source or the view has another type.
 */
package com.calvolor.merchant.module.handlerorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class HandlerOrderFragment_ViewBinding implements Unbinder {
    private HandlerOrderFragment target;

    @UiThread
    public HandlerOrderFragment_ViewBinding(HandlerOrderFragment target, View source) {
        this.target = target;

        // Field order here does not matter; only the ids and types must match the layout.
        target.orderHandlerRg = Utils.findRequiredViewAsType(source, R.id.order_handler_rg, "field 'orderHandlerRg'", RadioGroup.class);
        target.orderReceiptRb = Utils.findRequiredViewAsType(source, R.id.order_receipt_rb, "field 'orderReceiptRb'", RadioButton.class);
        target.orderPickupRb = Utils.findRequiredViewAsType(source, R.id.order_pickup_rb, "field 'orderPickupRb'", RadioButton.class);
        target.orderRefundRb = Utils.findRequiredViewAsType(source, R.id.order_refund_rb, "field 'orderRefundRb'", RadioButton.class);
        target.orderSendRb = Utils.findRequiredViewAsType(source, R.id.order_send_rb, "field 'orderSendRb'", RadioButton.class);
        target.orderInMachineRb = Utils.findRequiredViewAsType(source, R.id.order_inmachine_rb, "field 'orderInMachineRb'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandlerOrderFragment target = this.target;
        // A second unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderHandlerRg = null;
        target.orderReceiptRb = null;
        target.orderPickupRb = null;
        target.orderRefundRb = null;
        target.orderSendRb = null;
        target.orderInMachineRb = null;
    }
}
