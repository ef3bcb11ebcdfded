/*
 * Groups the presenter, view and model types for printer binding. The abstract presenter declares
 * bindPrinter, savePrint and getPrintToken, and the model declares matching calls returning RxJava
 * Observables. The view declares the callbacks for bind success, bind failure and save success.
 */
package com.calvolor.merchant.contract;

import com.calvolor.merchant.base.BaseModel;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.base.BaseView;
import com.calvolor.merchant.bean.result.BindPrinterBean;

import java.util.Map;

import rx.Observable;

public interface CaptureContact {
    abstract class Presenter extends BasePresenter<CaptureView, Model> {
        public Presenter(CaptureView captureView) {
            super(captureView);
        }

        public abstract void bindPrinter(Map<String, String> map);

        public abstract void savePrint(String id, String token);

        public abstract void getPrintToken(String printId);
    }

    interface CaptureView extends BaseView {
        /**
         * The boolean travels with the result, so a single success callback covers both values of
         * isBindPrint.
         */
        void bindSucess(BindPrinterBean result, boolean isBindPrint);

        void bindFailed();

        void saveSucess();
    }

    interface Model extends BaseModel {
        Observable<BindPrinterBean> bindPrinter(Map<String, String> map);

        Observable<Boolean> savePrint(String id, String token);

        /**
         * Emits the inner bean type, not the full BindPrinterBean that bindPrinter emits.
         */
        Observable<BindPrinterBean.BindPrinterInnerBean> getPrintToken(String printId);
    }


}
