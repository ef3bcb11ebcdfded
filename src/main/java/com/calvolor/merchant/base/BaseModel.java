/*
 * Exposes one shared ApiService, taken from ApiRetrofit when this interface first initializes.
 */
package com.calvolor.merchant.base;

import com.calvolor.merchant.network.ApiRetrofit;
import com.calvolor.merchant.network.ApiService;

public interface BaseModel {
    ApiService apiService = ApiRetrofit.getInstance().getApiService();
}
