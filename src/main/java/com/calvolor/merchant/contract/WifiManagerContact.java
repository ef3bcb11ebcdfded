/*
 * Declares the presenter, view and model for querying a printer's status from a number, token and
 * app key. The model emits one PrinterStatusBean.
 */
package com.calvolor.merchant.contract;

import com.calvolor.merchant.base.BaseModel;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.base.BaseView;
import com.calvolor.merchant.bean.result.PrinterStatusBean;

import rx.Observable;

public interface WifiManagerContact {
    abstract class Presenter extends BasePresenter<WifiView, Model> {
        public Presenter(WifiView wifiView) {
            super(wifiView);
        }

       /**
        * Results reach getStatus or getStatusFailed.
        */
       public abstract void getStaus(String number, String token, String appKey);

    }

    interface WifiView extends BaseView {
        /**
         * Receives the result rather than fetching it, despite the getter-style name.
         */
        void getStatus(PrinterStatusBean result);
        void getStatusFailed();
    }

    interface Model extends BaseModel {
        /**
         * Parameter order matches the presenter's getStaus, so arguments can be passed through
         * unchanged.
         */
        Observable<PrinterStatusBean> getStaus(String number, String token, String appKey);
    }


}
