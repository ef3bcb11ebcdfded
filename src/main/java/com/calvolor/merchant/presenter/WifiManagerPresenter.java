/*
 * Queries a printer's status through WifiManagerModel using the printer number, token and app key.
 * The PrinterStatusBean goes to getStatus, and any error calls getStatusFailed after base
 * handling.
 */
package com.calvolor.merchant.presenter;

import com.calvolor.merchant.base.BaseSubscriber;
import com.calvolor.merchant.bean.result.PrinterStatusBean;
import com.calvolor.merchant.contract.WifiManagerContact;
import com.calvolor.merchant.model.WifiManagerModel;

public class WifiManagerPresenter extends WifiManagerContact.Presenter {

    public WifiManagerPresenter(WifiManagerContact.WifiView view) {
        super(view);
    }

    @Override
    public WifiManagerContact.Model initModel() {
        return new WifiManagerModel();
    }

    @Override
    public void getStaus(String number,String token,String appKey) {
        addSubscription(model.getStaus(number, token, appKey), new BaseSubscriber<PrinterStatusBean>() {
            @Override
            public void onResultNext(PrinterStatusBean o) {
                // getView is used without a null check, so the view must stay attached until a
                // reply or error arrives.
                getView().getStatus(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().getStatusFailed();
            }
        });
    }
}
