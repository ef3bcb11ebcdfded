/*
 * Sends a user name and password through apiService and returns the user info observable after
 * ApiRetrofit.create wraps it.
 */
package com.calvolor.merchant.model;

import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.contract.LoginContact;
import com.calvolor.merchant.network.ApiRetrofit;

import rx.Observable;

public class LogInModel implements LoginContact.Model {
    @Override
    public Observable<UserInfoBean> login(String userName, String pwd) {
        return ApiRetrofit.create(apiService.login(userName, pwd));
    }
}
