/*
 * Requests a switch to the shop with the given code and emits the server's string reply through
 * ApiRetrofit.create.
 */
package com.calvolor.merchant.model;

import com.calvolor.merchant.contract.SwitchShopContract;
import com.calvolor.merchant.network.ApiRetrofit;

import rx.Observable;

public class SwitchModel implements SwitchShopContract.Model {
    @Override
    public Observable<String> switchShop(String shopCode) {
        return ApiRetrofit.create(apiService.switchShop(shopCode));
    }
}
