package com.calvolor.merchant.module.handlerorder.helper;

/**
 * Maps a numeric status flag to one callback on OnOrderStatusListener.
 */
public class OrderStatusHelper {

    public static final int FLAG_RECEIPT_ORDER = 1;
    public static final int FLAG_PICKUP_ORDER = 2;
    public static final int FLAG_SEND_ORDER = 3;
    public static final int FLAG_IN_MACHINE_ORDER = 5;

    /**
     * Only flags 1, 2, 3 and 5 call the listener. Any other value returns without touching it.
     */
    public static void doOrderStatus(int flag, OnOrderStatusListener listener) {

        switch (flag) {
            case FLAG_RECEIPT_ORDER: listener.onReceiptOrder(); break;
            case FLAG_PICKUP_ORDER: listener.onPickupOrder(); break;
            case FLAG_SEND_ORDER: listener.onSendOrder(); break;
            case FLAG_IN_MACHINE_ORDER: listener.onInMachine(); break;
        }
    }

    public interface OnOrderStatusListener {
        void onReceiptOrder();
        void onPickupOrder();
        void onSendOrder();
        void onInMachine();
    }
}
