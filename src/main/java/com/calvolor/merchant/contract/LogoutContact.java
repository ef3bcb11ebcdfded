/*
 * Declares the logout presenter, view and model, each driven by a token. The model emits a String,
 * and the view has only a success callback.
 */
package com.calvolor.merchant.contract;

import com.calvolor.merchant.base.BaseModel;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.base.BaseView;

import rx.Observable;

public interface LogoutContact {

    abstract class Presenter extends BasePresenter<LogoutView, Model> {
        public Presenter(LogoutView logoutView) {
            super(logoutView);
        }

        public abstract void logout(String token);

    }

    interface LogoutView extends BaseView {
        /**
         * There is no failure callback, so a failed logout is not reported through this contract.
         */
        void LogoutSucess();
    }

    interface Model extends BaseModel {
        Observable<String> logout(String token);
    }

}
