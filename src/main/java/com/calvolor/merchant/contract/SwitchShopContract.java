/*
 * Declares the shop-switching presenter, view and model. Switching by id makes the model emit a
 * String, and the view's success callback receives a string.
 */
package com.calvolor.merchant.contract;

import com.calvolor.merchant.base.BaseModel;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.base.BaseView;

import rx.Observable;

public interface SwitchShopContract {

    abstract class Presenter extends BasePresenter<ShopView, Model> {
        public Presenter(ShopView shopView) {
            super(shopView);
        }

        public abstract void switchShop(String id);

    }

    interface ShopView extends BaseView {
        void switchSucess(String path);
        /**
         * Takes no argument, so no failure reason reaches the view.
         */
        void switchFailed();
    }

    interface Model extends BaseModel {
        Observable<String> switchShop(String id);
    }

}
