/*
 * Fetches store statistics for one shop between a start and end time through OperationModel and
 * hands the StoreOperationBean to the view. On error, getOperationFailed is called after base
 * handling, and only then is the exception logged as JSON.
 */
package com.calvolor.merchant.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.base.BaseSubscriber;
import com.calvolor.merchant.bean.result.StoreOperationBean;
import com.calvolor.merchant.contract.OperationContact;
import com.calvolor.merchant.model.OperationModel;

public class OperationPresenter extends OperationContact.Presenter {

    public OperationPresenter(OperationContact.OperationView view) {
        super(view);
    }


    @Override
    public OperationContact.Model initModel() {
        return new OperationModel();
    }

    @Override
    public void getStatisticsOfShop(String shopSn, String startTime, String endTime) {

        addSubscription(model.getStatisticsOfShop(shopSn,startTime,endTime),
                new BaseSubscriber<StoreOperationBean>() {
            @Override
            public void onResultNext(StoreOperationBean o) {
                getView().getOperationSuccess(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view is notified before logging, so a failure while serializing the
                // exception cannot skip the callback.
                getView().getOperationFailed();
                Log.e(TAG, JSON.toJSONString(e));
            }
        });
    }
}
