/*
 * Declares the presenter, view and model for fetching statistics of one shop between a start and
 * an end time. The model emits one StoreOperationBean.
 */
package com.calvolor.merchant.contract;

import com.calvolor.merchant.base.BaseModel;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.base.BaseView;
import com.calvolor.merchant.bean.result.StoreOperationBean;

import rx.Observable;

public interface OperationContact {
    abstract class Presenter extends BasePresenter<OperationView, Model> {
        public Presenter(OperationView view) {
            super(view);
        }

        /**
         * The result reaches getOperationSuccess or getOperationFailed.
         */
        public abstract void getStatisticsOfShop(String shopSn, String startTime, String endTime);
    }

    interface OperationView extends BaseView {
        void getOperationSuccess(StoreOperationBean result);

        /**
         * Has no error argument, so only the fact of failure reaches the view.
         */
        void getOperationFailed();
    }

    interface Model extends BaseModel {
        /**
         * Times are plain strings, and this contract enforces no format.
         */
        Observable<StoreOperationBean> getStatisticsOfShop(String shopSn, String startTime, String endTime);
    }

}
