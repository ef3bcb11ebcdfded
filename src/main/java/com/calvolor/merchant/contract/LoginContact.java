/*
 * Declares the login presenter, view and model. The presenter takes a username and password, the
 * model emits a UserInfoBean, and the view has one callback for success and one for failure.
 */
package com.calvolor.merchant.contract;

import com.calvolor.merchant.base.BaseModel;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.base.BaseView;
import com.calvolor.merchant.bean.result.UserInfoBean;

import rx.Observable;

public interface LoginContact {

    abstract class Presenter extends BasePresenter<LoginView, LoginContact.Model> {
        public Presenter(LoginView loginView) {
            super(loginView);
        }

        public abstract void login(String username, String password);

    }

    interface LoginView extends BaseView {
        void LoginSucess(UserInfoBean result);
        /**
         * Takes no argument, so the view learns no failure reason.
         */
        void loginFailed();
    }

    interface Model extends BaseModel {
        Observable<UserInfoBean> login(String username, String password);
    }

}
