/*
 * Connects MainActivity's layout to its fields and clicks. The constructor looks up four views and
 * stores them in the activity's fields, then puts debounced listeners on the five tab views, each
 * calling onViewClicked with the tapped view so that one method can choose by id. unbind()
 * reverses this once: it nulls the fields, removes the listeners and drops its own references, and
 * a second call throws.
 */
package com.calvolor.merchant.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

/**
 * Binds the bottom bar and the goods edit bar, and the five tab clicks.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), which tells a repeated unbind from the first.
     */
    private MainActivity target;

    /**
     * The activity has no fields for the tab views, so they are kept here to let unbind() remove
     * their listeners.
     */
    private View mainPendingView;
    private View mainOrderView;
    private View mainStoreView;
    private View mainGoodsView;
    private View mainMineView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Looks views up in the whole window tree from the decor view, so the content view must
        // already be set; BaseActivity sets it before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field, if the id is missing from the layout or the
        // view is not of the given type, so layout changes surface at bind time.
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.home_bottomBar, "field 'bottomLayout'", LinearLayout.class);
        target.goodsModifyLl = Utils.findRequiredViewAsType(source, R.id.goods_modify_ll, "field 'goodsModifyLl'", LinearLayout.class);
        target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
        target.goodsStockTv = Utils.findRequiredViewAsType(source, R.id.goods_stock_tv, "field 'goodsStockTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_pending, "method 'onViewClicked'");
        mainPendingView = view;
        // The debouncing listener ignores a click that comes in before the one in progress has
        // been handled, so a quick double tap on a tab runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so onViewClicked tells the five tabs apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_order, "method 'onViewClicked'");
        mainOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_store, "method 'onViewClicked'");
        mainStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_goods, "method 'onViewClicked'");
        mainGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_mine, "method 'onViewClicked'");
        mainMineView = view;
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
        MainActivity target = this.target;
        // A second unbind() throws instead of running the clears again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the clears run, so a later unbind() call already finds
        // it null.
        this.target = null;

        target.bottomLayout = null;
        target.goodsModifyLl = null;
        target.goodsPriceTv = null;
        target.goodsStockTv = null;

        // Removing the listeners releases the anonymous classes that hold the activity through
        // target.
        mainPendingView.setOnClickListener(null);
        mainPendingView = null;
        mainOrderView.setOnClickListener(null);
        mainOrderView = null;
        mainStoreView.setOnClickListener(null);
        mainStoreView = null;
        mainGoodsView.setOnClickListener(null);
        mainGoodsView = null;
        mainMineView.setOnClickListener(null);
        mainMineView = null;
    }
}
