package com.calvolor.merchant.bean.result.event;

/**
 * Message to show as a toast; CalvoLorApplication shows it on the main thread.
 */
public class ToastEvent {
    private String msg;

    public ToastEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
