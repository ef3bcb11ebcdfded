package com.calvolor.merchant.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: keeps the view, builds the model with initModel() and runs requests on io,
 * delivering results on the main thread.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected String TAG = getClass().getSimpleName();
    protected M model;
    protected V mView;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public BasePresenter(V view) {
        this.mView = view;
        this.model = initModel();
    }

    public abstract M initModel();

    public V getView() {
        return mView;
    }

    protected <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
