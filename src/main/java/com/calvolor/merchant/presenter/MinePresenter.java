package com.calvolor.merchant.presenter;

import com.calvolor.merchant.base.BaseSubscriber;
import com.calvolor.merchant.bean.result.ShopNoticesBean;
import com.calvolor.merchant.contract.MineContract;
import com.calvolor.merchant.model.MineModel;

import java.util.List;

public class MinePresenter extends MineContract.Presenter {

    public MinePresenter(MineContract.MineView view) {
        super(view);
    }

    @Override
    public void getNotice(String vendorId) {
        // The notice list is passed to the view as received, with no null or empty check. Any
        // error calls getNoticeFailed after base handling.
        addSubscription(model.getNotice(vendorId),
                new BaseSubscriber<List<ShopNoticesBean>>() {

                    @Override
                    public void onResultNext(List<ShopNoticesBean> o) {
                        getView().getNoticeSucess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().getNoticeFailed();
                    }
                });
    }

    @Override
    public MineContract.Model initModel() {
        return new MineModel();
    }
}
