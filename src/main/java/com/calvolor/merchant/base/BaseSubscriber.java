/*
 * Base RxJava subscriber: it hands each emitted item to the abstract onResultNext and sends
 * completion and errors through the onOver hook. Subclasses override onOver to run one final step
 * whether the stream succeeded or failed.
 */
package com.calvolor.merchant.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.bean.result.event.ToastEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        onOver();
    }

    /**
     * Each failure type posts its own ToastEvent, which CalvoLorApplication shows on the main
     * thread. Other exception types only get logged.
     */
    @Override
    public void onError(Throwable e) {
        // The tag is the concrete subclass's simple name, and the throwable is serialized with
        // fastjson for the log.
        Log.e(getClass().getSimpleName(), "==>" + JSON.toJSONString(e));
        if (e instanceof IOException) {
            ToastEvent event = new ToastEvent("网络请求异常");
            EventBus.getDefault().post(event);
        }

        if (e instanceof HttpException) {
            ToastEvent event = new ToastEvent("服务器异常");
            EventBus.getDefault().post(event);
        }

        if (e instanceof ClassCastException) {
            ToastEvent event = new ToastEvent("数据类型转换错误");
            EventBus.getDefault().post(event);
        }
        // onOver runs after any toast is posted, so cleanup happens on failure as well as on
        // completion.
        onOver();
    }

    @Override
    public void onNext(T tResultBean) {
        onResultNext(tResultBean);
    }

    /**
     * Empty by default; it is called on completion and again on error.
     */
    public void onOver() {
    }

    public abstract void onResultNext(T tResultBean);
}
