/*
 * Drives printer binding for the capture view. Each method hands a CaptureModel Observable and a
 * BaseSubscriber to addSubscription, and the subscriber reports the outcome to the view.
 * bindPrinter and getPrintToken both end in bindSucess or bindFailed, and the boolean tells the
 * view which request produced the bean. savePrint reports only through saveSucess, called from
 * onOver rather than from the result.
 */
package com.calvolor.merchant.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.base.BaseSubscriber;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.contract.CaptureContact;
import com.calvolor.merchant.model.CaptureModel;

import java.util.Map;

public class CapturePresenter extends CaptureContact.Presenter {

    public CapturePresenter(CaptureContact.CaptureView view) {
        super(view);
    }

    @Override
    public CaptureContact.Model initModel() {
        return new CaptureModel();
    }

    @Override
    public void bindPrinter(Map<String, String> map) {
        addSubscription(model.bindPrinter(map),
            new BaseSubscriber<BindPrinterBean>() {

                @Override
                public void onResultNext(final BindPrinterBean o) {
                    Log.e(TAG, JSON.toJSONString(o));
                    // true marks a bean from the bind request itself; getPrintToken passes false
                    // for its wrapped token reply.
                    mView.bindSucess(o,true);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.e(TAG, JSON.toJSONString(e));
                    mView.bindFailed();
                }
            });
    }

    @Override
    public void getPrintToken(String number) {
        addSubscription(model.getPrintToken(number),
                new BaseSubscriber<BindPrinterBean.BindPrinterInnerBean>() {

                    @Override
                    public void onResultNext(final BindPrinterBean.BindPrinterInnerBean o) {
                        // The token reply is wrapped in a new BindPrinterBean with errno "0", so
                        // the view handles it through the same bindSucess path as a bind result.
                        BindPrinterBean bean = new BindPrinterBean();
                        bean.setErrno("0");
                        bean.setData(o);
                        getView().bindSucess(bean,false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().bindFailed();
                    }
                });
    }

    @Override
    public void savePrint(String number, String token) {
        addSubscription(model.savePrint(number,token), new BaseSubscriber<Boolean>() {
            @Override
            public void onResultNext(Boolean o) {
                // The Boolean is only logged, so even a false result does not stop saveSucess
                // being called in onOver.
                Log.e(TAG, JSON.toJSONString(o));
            }

            @Override
            public void onOver() {
                super.onOver();
                getView().saveSucess();
            }
        });
    }


}
