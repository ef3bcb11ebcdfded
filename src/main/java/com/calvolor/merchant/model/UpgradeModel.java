/*
 * Asks the server whether a newer app version exists; the check takes no arguments and its result
 * comes back as an UpgradeAppBean.
 */
package com.calvolor.merchant.model;

import com.calvolor.merchant.bean.result.UpgradeAppBean;
import com.calvolor.merchant.contract.UpgradeAppContact;
import com.calvolor.merchant.network.ApiRetrofit;

import rx.Observable;

public class UpgradeModel implements UpgradeAppContact.Model {
    @Override
    public Observable<UpgradeAppBean> upgradeApp() {
        return ApiRetrofit.create(apiService.checkUpgradeApp());
    }
}
