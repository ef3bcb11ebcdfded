/*
 * Issues the logout request for one token, wrapped by ApiRetrofit.create, and emits the server's
 * string result.
 */
package com.calvolor.merchant.model;

import com.calvolor.merchant.contract.LogoutContact;
import com.calvolor.merchant.network.ApiRetrofit;

import rx.Observable;

public class LogoutModel implements LogoutContact.Model {
    @Override
    public Observable<String> logout(String token) {
        return ApiRetrofit.create(apiService.logout(token));
    }
}
