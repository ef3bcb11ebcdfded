package com.calvolor.merchant.model;

import com.calvolor.merchant.contract.LogoutContact;
import com.calvolor.merchant.network.ApiRetrofit;

import rx.Observable;

public class LogoutModel implements LogoutContact.Model {
    @Override
    public Observable<String> logout(String deviceId) {
        // Logout is keyed by device id, and the response is read as a String.
        return ApiRetrofit.create(apiService.logout(deviceId));
    }
}
