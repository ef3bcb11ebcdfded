/*
 * Queries the status of one printer, identified by its number, sending a token and app key with
 * it, and emits a PrinterStatusBean.
 */
package com.calvolor.merchant.model;

import com.calvolor.merchant.bean.result.PrinterStatusBean;
import com.calvolor.merchant.contract.WifiManagerContact;
import com.calvolor.merchant.network.ApiService;

import rx.Observable;

public class WifiManagerModel implements WifiManagerContact.Model {
    @Override
    public Observable<PrinterStatusBean> getStaus(String number, String token, String appKey) {
        // Full address, returned as is without ApiRetrofit.create.
        return apiService.getPrinterStatus(ApiService.PRINTER_STATUS_URL, number, token, appKey);
    }
}
