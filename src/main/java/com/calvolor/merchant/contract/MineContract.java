/*
 * Declares the presenter, view and model for loading shop notices by vendor id, with the model
 * emitting a list of ShopNoticesBean.
 */
package com.calvolor.merchant.contract;

import com.calvolor.merchant.base.BaseModel;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.bean.result.ShopNoticesBean;

import java.util.List;

import rx.Observable;

public interface MineContract {
    abstract class Presenter extends BasePresenter<MineView,Model> {
        public Presenter(MineView view) {
            super(view);
        }

        /**
         * The result arrives through getNoticeSucess or getNoticeFailed.
         */
        public abstract void getNotice(String vendorId);
    }

    /**
     * Extends CommonTagView instead of BaseView directly, so an implementing view must also handle
     * the tagged callbacks of CommonTagContact.
     */
    interface MineView extends CommonTagContact.CommonTagView {
        void getNoticeSucess(List<ShopNoticesBean> result);
        void getNoticeFailed();

    }

    interface Model extends BaseModel {
        Observable<List<ShopNoticesBean>> getNotice(String vendorId);
    }

}
