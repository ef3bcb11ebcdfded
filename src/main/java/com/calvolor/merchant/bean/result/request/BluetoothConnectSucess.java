package com.calvolor.merchant.bean.result.request;

/**
 * The flag starts false until setConnectScuess is called.
 */
public class BluetoothConnectSucess {

    /**
     * 蓝牙打印机是否连接成功
     */
    private boolean isConnectScuess;

    public boolean isConnectScuess() {
        return isConnectScuess;
    }

    public void setConnectScuess(boolean connectScuess) {
        isConnectScuess = connectScuess;
    }
}
