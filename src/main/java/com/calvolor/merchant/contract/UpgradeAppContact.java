/*
 * Declares the upgrade-check presenter, view and model. The request takes no arguments, and the
 * model emits one UpgradeAppBean.
 */
package com.calvolor.merchant.contract;

import com.calvolor.merchant.base.BaseModel;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.base.BaseView;
import com.calvolor.merchant.bean.result.UpgradeAppBean;

import rx.Observable;

public interface UpgradeAppContact {

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void  upgradeApp();

    }

    /**
     * Named View, so inside this contract the name refers to this interface, not
     * android.view.View.
     */
    interface View extends BaseView {
        /**
         * Only a success callback exists, so a failed check is not reported through this contract.
         */
        void checkUpgradeAppSuccess(UpgradeAppBean result);
    }

    interface Model extends BaseModel {
        Observable<UpgradeAppBean> upgradeApp();
    }

}
