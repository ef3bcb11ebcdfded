/*
 * Fetches store operation statistics for one shop over a time range; shopSn, startTime and endTime
 * pass through unchanged, in that order, to the service call.
 */
package com.calvolor.merchant.model;

import com.calvolor.merchant.bean.result.StoreOperationBean;
import com.calvolor.merchant.contract.OperationContact;
import com.calvolor.merchant.network.ApiRetrofit;

import rx.Observable;

public class OperationModel implements OperationContact.Model {
    @Override
    public Observable<StoreOperationBean> getStatisticsOfShop(String shopSn, String startTime, String endTime) {
        return ApiRetrofit.create(apiService.getStatisticsOfShop(shopSn, startTime, endTime));
    }
}
