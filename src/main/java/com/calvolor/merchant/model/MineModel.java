/*
 * Loads the list of shop notices for one vendor id; the request comes from apiService and is
 * wrapped by ApiRetrofit.create.
 */
package com.calvolor.merchant.model;

import com.calvolor.merchant.bean.result.ShopNoticesBean;
import com.calvolor.merchant.contract.MineContract;
import com.calvolor.merchant.network.ApiRetrofit;

import java.util.List;

import rx.Observable;

public class MineModel implements MineContract.Model {
    @Override
    public Observable<List<ShopNoticesBean>> getNotice(String vendorId) {
        return ApiRetrofit.create(apiService.getShopNotices(vendorId));
    }
}
