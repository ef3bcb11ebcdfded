/*
 * Mutable holder for one boolean flag, false until setConnectSuccess is called with true.
 */
package com.calvolor.merchant.bean.result.request;

public class BluetoothConnectSucess {

    /**
     * 蓝牙打印机是否连接成功
     */
    private boolean isConnectSuccess;

    public boolean isConnectSuccess() {
        return isConnectSuccess;
    }

    public void setConnectSuccess(boolean connectSuccess) {
        isConnectSuccess = connectSuccess;
    }
}
