/*
 * Asks SwitchModel to switch to the shop identified by shopSn and reports back to the view. A
 * String result goes to switchSucess unchanged, and any error calls switchFailed after the base
 * handling.
 */
package com.calvolor.merchant.presenter;

import com.calvolor.merchant.base.BaseSubscriber;
import com.calvolor.merchant.contract.SwitchShopContract;
import com.calvolor.merchant.model.SwitchModel;

public class SwitchShopPresenter extends SwitchShopContract.Presenter {

    public SwitchShopPresenter(SwitchShopContract.ShopView view) {
        super(view);
    }

    @Override
    public void switchShop(String shopSn) {
        addSubscription(model.switchShop(shopSn), new BaseSubscriber<String>() {
            @Override
            public void onResultNext(String s) {
                getView().switchSucess(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().switchFailed();
            }
        });
    }

    @Override
    public SwitchShopContract.Model initModel() {
        return new SwitchModel();
    }
}
