/*
 * Builds one shared Retrofit client for the merchant API and unwraps its standard response
 * envelope. Every request passes through an interceptor that adds the session token and app
 * identity headers, then through basic logging, with 20-second connect and read timeouts. Callers
 * get the ApiService proxy from getInstance(), then pass its BaseResult observables through
 * create() or create2(). These turn an empty, failed or data-less response into an exception and
 * post a toast event with the server's message.
 */
package com.calvolor.merchant.network;

import android.text.TextUtils;

import com.calvolor.merchant.bean.result.BaseResult;
import com.calvolor.merchant.bean.result.event.ToastEvent;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.network.exception.DataException;
import com.calvolor.merchant.network.exception.NoMessageException;
import com.calvolor.merchant.network.exception.ServerException;
import com.calvolor.merchant.network.fastjson.FastJsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.functions.Func1;

public class ApiRetrofit {
    /**
     * volatile so that the double-checked lock in getInstance() never hands out a reference to a
     * half-built instance.
     */
    private static volatile ApiRetrofit apiRetrofit;
    /**
     * Seconds, used for both the connect and the read timeout.
     */
    private final int CONNECT_TIME = 20;
    private Retrofit retrofit;
    private ApiService apiService;

    /**
     * The interceptor field is already set when this runs, because field initializers execute
     * before the constructor body even though it is declared below. Scalars is registered first
     * and only claims String and primitive bodies, so BaseResult types fall through to FastJson.
     */
    public ApiRetrofit() {
        /**
         * 创建 OkHttpClient
         */
        OkHttpClient okhttp = new OkHttpClient.Builder()
                .addInterceptor(interceptor)//头部信息的Interceptor
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))//打印log
                .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .build();

        //创建 Retrofit 对象
        retrofit = new Retrofit.Builder()
                .baseUrl("http://api.merchant.example/")
                .client(okhttp)
                .addConverterFactory(ScalarsConverterFactory.create())//字符串转化器
                .addConverterFactory(FastJsonConverterFactory.create())//FastJson转化器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//rx转化器
                .build();

        //创建 网络请求接口 实例
        apiService = retrofit.create(ApiService.class);
    }

    public static ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            // Re-checked inside the lock so that two threads racing past the first check build
            // only one client.
            synchronized (Object.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        return apiRetrofit;
    }

    public ApiService getApiService() {
        return apiService;
    }


    //拦截器
    Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // The token header is left out, rather than sent blank, while HeaderValues.TOKEN is
            // null or empty.
            if (!TextUtils.isEmpty(HeaderValues.TOKEN)) {
                builder.addHeader("token", HeaderValues.TOKEN);
            }
            // These five headers go on every request and are read from HeaderValues at call time.
            builder.addHeader("reqId", HeaderValues.getReqId());
            builder.addHeader("v", HeaderValues.getVersionName());
            builder.addHeader("nv", "");
            builder.addHeader("p", "android");
            builder.addHeader("t", HeaderValues.getAppId());
            Request request = builder.build();
            return chain.proceed(request);
        }
    };


    /**
     * Example: code "0000" with data returns the data; code "1001" posts a ToastEvent with msg and
     * errors with ServerException; "0000" with null data posts the toast and errors with
     * NoMessageException; a null result or empty code errors with DataException and posts nothing.
     */
    public static <T> Observable<T> create(Observable<BaseResult<T>> observable) {
        return observable.map(new Func1<BaseResult<T>, T>() {
            @Override
            public T call(BaseResult<T> result) {
                if (result == null || TextUtils.isEmpty(result.getCode())) {
                    throw new DataException("数据为空");
                } else {//状态码不正常，发动全局弹窗
                    // Built up front but posted only on the two failure branches.
                    ToastEvent toastEvent = new ToastEvent(result.getMsg());
                    if (!"0000".equals(result.getCode())) {
                        EventBus.getDefault().post(toastEvent);
                        throw new ServerException(result.getMsg());
                    } else if ("0000".equals(result.getCode()) && result.getData() == null) {//判断状态码是0000，但是没有数据返回的情况
                        EventBus.getDefault().post(toastEvent);
                        throw new NoMessageException();
                    } else {
                        return result.getData();
                    }
                }
            }
        });
    }

    /**
     * Same checks and events as create(), but emits the whole BaseResult so that the subscriber
     * can still read code and msg on success.
     */
    public static <T> Observable<BaseResult<T>> create2(Observable<BaseResult<T>> observable) {
        return observable.map(new Func1<BaseResult<T>, BaseResult<T>>() {
            @Override
            public BaseResult<T> call(BaseResult<T> result) {
                if (result == null || TextUtils.isEmpty(result.getCode())) {
                    throw new DataException("数据为空");
                } else {//状态码不正常，发动全局弹窗
                    ToastEvent toastEvent = new ToastEvent(result.getMsg());
                    if (!"0000".equals(result.getCode())) {
                        EventBus.getDefault().post(toastEvent);
                        throw new ServerException(result.getMsg());
                    } else if ("0000".equals(result.getCode()) && result.getData() == null) {//判断状态码是0000，但是没有数据返回的情况
                        EventBus.getDefault().post(toastEvent);
                        throw new NoMessageException();
                    } else {
                        return result;
                    }
                }
            }
        });
    }

}
