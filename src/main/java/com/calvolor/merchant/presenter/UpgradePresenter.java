/*
 * Asks UpgradeModel for app upgrade information and passes the UpgradeAppBean to
 * checkUpgradeAppSuccess if a view is still attached. Errors get only the base handling, and the
 * view receives no failure callback, so it must not wait for one.
 */
package com.calvolor.merchant.presenter;

import com.calvolor.merchant.base.BaseSubscriber;
import com.calvolor.merchant.bean.result.UpgradeAppBean;
import com.calvolor.merchant.contract.UpgradeAppContact;
import com.calvolor.merchant.model.UpgradeModel;

public class UpgradePresenter extends UpgradeAppContact.Presenter {
    public UpgradePresenter(UpgradeAppContact.View view) {
        super(view);
    }

    @Override
    public UpgradeAppContact.Model initModel() {
        return new UpgradeModel();
    }

    @Override
    public void upgradeApp() {
        addSubscription(model.upgradeApp(), new BaseSubscriber<UpgradeAppBean>() {
            @Override
            public void onResultNext(UpgradeAppBean upgradeAppBean) {
                if (getView() != null) {
                    getView().checkUpgradeAppSuccess(upgradeAppBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Overriding only to call super leaves the base error handling unchanged.
                super.onError(e);
            }
        });
    }

}
