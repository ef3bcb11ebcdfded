/*
 * Finds SearchGoodsActivity's search EditText and stores it in the activity's field, and routes
 * taps on the scan image and the cancel text to onViewClicked through debounced listeners;
 * onViewClicked tells the two apart by view id. unbind() undoes this once, and a second call
 * throws.
 */
package com.calvolor.merchant.module.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

/**
 * Binds the search field and the scan and cancel clicks.
 */
public class SearchGoodsActivity_ViewBinding implements Unbinder {
    private SearchGoodsActivity target;

    /**
     * Kept only so unbind() can remove the two click listeners.
     */
    private View searchGoodsScanImgView;
    private View searchGoodsCancelTvView;

    @UiThread
    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
        // Searches the whole window from the decor view, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing id or a view that is not an EditText throws here, naming
        // the field.
        target.searchGoodsCodeEd = Utils.findRequiredViewAsType(source, R.id.search_goods_code_ed, "field 'searchGoodsCodeEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_goods_scan_img, "method 'onViewClicked'");
        searchGoodsScanImgView = view;
        // The debouncing listener drops a click that arrives before the one in progress is
        // handled, so a double tap on scan runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_goods_cancel_tv, "method 'onViewClicked'");
        searchGoodsCancelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields and listeners, so a repeated unbind() hits
        // the null check above and throws.
        this.target = null;

        target.searchGoodsCodeEd = null;

        // Removing the listeners releases the anonymous classes that hold the activity through
        // target.
        searchGoodsScanImgView.setOnClickListener(null);
        searchGoodsScanImgView = null;
        searchGoodsCancelTvView.setOnClickListener(null);
        searchGoodsCancelTvView = null;
    }
}
