package com.calvolor.merchant.bean.result;

/**
 * Response of the Wi-Fi (cloud) print call; the app only needs to know it arrived.
 */
public class WifiPrintSucess {
}
