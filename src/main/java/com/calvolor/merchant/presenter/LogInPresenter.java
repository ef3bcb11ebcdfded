package com.calvolor.merchant.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.base.BaseSubscriber;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.contract.LoginContact;
import com.calvolor.merchant.model.LogInModel;

public class LogInPresenter extends LoginContact.Presenter {

    public LogInPresenter(LoginContact.LoginView view) {
        super(view);
    }

    @Override
    public void login(String userName, String pwd) {
        // On success the view receives the user info bean. On any error it gets loginFailed after
        // base handling, and then the error is logged as JSON.
        addSubscription(model.login(userName,pwd), new BaseSubscriber<UserInfoBean>() {
            @Override
            public void onResultNext(UserInfoBean userInfoBean) {
                getView().LoginSucess(userInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().loginFailed();
                Log.e(TAG, JSON.toJSONString(e));
            }
        });
    }

    @Override
    public LoginContact.Model initModel() {
        return new LogInModel();
    }
}
