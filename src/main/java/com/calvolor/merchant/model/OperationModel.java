package com.calvolor.merchant.model;

import com.calvolor.merchant.bean.result.StoreOperationBean;
import com.calvolor.merchant.contract.OperationContact;
import com.calvolor.merchant.network.ApiRetrofit;

import rx.Observable;

public class OperationModel implements OperationContact.Model {
    @Override
    public Observable<StoreOperationBean> getStatisticsOfShop(String vendorId, String startTime, String endTime) {
        // Start and end times are passed unchanged as strings; this method applies no format or
        // range check.
        return ApiRetrofit.create(apiService.getStatisticsOfShop(vendorId, startTime, endTime));
    }
}
