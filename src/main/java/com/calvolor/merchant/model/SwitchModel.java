package com.calvolor.merchant.model;

import com.calvolor.merchant.contract.SwitchShopContract;
import com.calvolor.merchant.network.ApiRetrofit;

import rx.Observable;

public class SwitchModel implements SwitchShopContract.Model {
    @Override
    public Observable<String> switchShop(String shopCode) {
        // Switches shop by shop code; the response is read as a String.
        return ApiRetrofit.create(apiService.switchShop(shopCode));
    }
}
