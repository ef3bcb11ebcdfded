/*
 * Sends a logout request for the given token through LogoutModel and ignores the returned value.
 */
package com.calvolor.merchant.presenter;

import com.calvolor.merchant.base.BaseSubscriber;
import com.calvolor.merchant.contract.LogoutContact;
import com.calvolor.merchant.model.LogoutModel;

public class LogoutPresenter extends LogoutContact.Presenter {

    public LogoutPresenter(LogoutContact.LogoutView view) {
        super(view);
    }

    @Override
    public void logout(String token) {
        addSubscription(model.logout(token), new BaseSubscriber() {

            @Override
            public void onResultNext(Object o) {

            }

            @Override
            public void onOver() {
                // Called from onOver after base handling; no onError override exists, so the view
                // gets no failure callback.
                super.onOver();
                getView().LogoutSucess();
            }
        });
    }

    @Override
    public LogoutContact.Model initModel() {
        return new LogoutModel();
    }
}
