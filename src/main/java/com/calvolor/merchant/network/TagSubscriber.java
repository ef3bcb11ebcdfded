/*
 * Closes the loading dialog identified by tag once a request yields a result or fails, so a view
 * showing several loaders closes only the matching one.
 */
package com.calvolor.merchant.network;

import com.calvolor.merchant.base.BaseSubscriber;
import com.calvolor.merchant.contract.CommonTagContact;

public abstract class TagSubscriber extends BaseSubscriber {

    private CommonTagContact.CommonTagView tagView;
    private int tag;

    public TagSubscriber(CommonTagContact.CommonTagView tagView, int tag) {
        this.tagView = tagView;
        this.tag = tag;
    }

    @Override
    public void onResultNext(Object object) {
        if (tagView != null) {
            tagView.closeLoadingDialog(tag);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (tagView != null) {
            tagView.closeLoadingDialog(tag);
        }
    }
}
