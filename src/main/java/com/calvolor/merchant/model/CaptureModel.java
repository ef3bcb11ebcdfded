/*
 * Provides the capture screen's printer calls: binding a printer by posting params to a fixed URL,
 * then fetching a print token by serial number and saving it. Only the bind call skips
 * ApiRetrofit.create and returns the service observable as is.
 */
package com.calvolor.merchant.model;

import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.contract.CaptureContact;
import com.calvolor.merchant.network.ApiRetrofit;
import com.calvolor.merchant.network.ApiService;

import java.util.Map;

import rx.Observable;

public class CaptureModel implements CaptureContact.Model {
    @Override
    public Observable<BindPrinterBean> bindPrinter(Map<String, String> params) {
        // BIND_PRINTER_URL is passed as the request address, so this call does not go through the
        // ApiRetrofit.create wrapping.
        return apiService.bindPrinter(ApiService.BIND_PRINTER_URL, params);
    }

    @Override
    public Observable<BindPrinterBean.BindPrinterInnerBean> getPrintToken(String sn) {
        return ApiRetrofit.create(apiService.getPrint(sn));
    }

    @Override
    public Observable<Boolean> savePrint(String sn, String token) {
        return ApiRetrofit.create(apiService.savePrint(sn, token));
    }

}
