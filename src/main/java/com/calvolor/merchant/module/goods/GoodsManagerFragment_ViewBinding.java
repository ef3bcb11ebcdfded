/*
 * Binds the views of a goods-management fragment layout onto that fragment's fields and wires
 * three click targets to its single onViewClicked handler; unbind undoes all of it. The
 * constructor looks up each required view under source and casts it to the field's type. It keeps
 * the three clicked views in its own fields so unbind can detach their listeners later. unbind can
 * succeed only once, because it clears target and a second call throws.
 */
package com.calvolor.merchant.module.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

public class GoodsManagerFragment_ViewBinding implements Unbinder {
    private GoodsManagerFragment target;

    /**
     * The three views that received click listeners, kept so unbind can clear them; the first one
     * is also stored in the fragment's secondClassRl field.
     */
    private View view2131230759;
    private View view2131231277;
    private View view2131231278;

    @UiThread
    public GoodsManagerFragment_ViewBinding(final GoodsManagerFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws, naming the field in its message, when the id is
        // absent under source or the view has another type, so a layout change fails here at bind
        // time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_refresh_layout, "field 'refreshLayout'", OHRefreshLayout.class);
        target.selectTab = Utils.findRequiredViewAsType(source, R.id.select_tab, "field 'selectTab'", RadioGroup.class);
        target.allRb = Utils.findRequiredViewAsType(source, R.id.all_rb, "field 'allRb'", RadioButton.class);
        target.secondClassTv = Utils.findRequiredViewAsType(source, R.id.all_second_class_tv, "field 'secondClassTv'", TextView.class);
        // This view is both a field and a click target, so it is found once without a type and
        // then cast; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.all_second_class_ll, "field 'secondClassRl' and method 'onViewClicked'");
        target.secondClassRl = Utils.castView(view, R.id.all_second_class_ll, "field 'secondClassRl'", RelativeLayout.class);
        view2131230759 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.leftClassRv = Utils.findRequiredViewAsType(source, R.id.left_class_rv, "field 'leftClassRv'", RecyclerView.class);
        target.rightGoodsRv = Utils.findRequiredViewAsType(source, R.id.right_goods_rv, "field 'rightGoodsRv'", RecyclerView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.goodLl = Utils.findRequiredViewAsType(source, R.id.goods_ll, "field 'goodLl'", LinearLayout.class);
        target.goodsOperationLl = Utils.findRequiredViewAsType(source, R.id.goods_operation_ll, "field 'goodsOperationLl'", LinearLayout.class);
        target.goodsSearchIv = Utils.findRequiredViewAsType(source, R.id.goods_search_iv, "field 'goodsSearchIv'", ImageView.class);
        target.allEditIv = Utils.findRequiredViewAsType(source, R.id.all_edit_iv, "field 'allEditIv'", ImageView.class);
        target.modifySaveTv = Utils.findRequiredViewAsType(source, R.id.modify_save_tv, "field 'modifySaveTv'", TextView.class);
        // The title bar's left and right containers have no field on the fragment and are bound
        // only for clicks, sharing one handler that must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
        view2131231277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_ll, "method 'onViewClicked'");
        view2131231278 = view;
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
        GoodsManagerFragment target = this.target;
        // Clearing target before anything else is what makes a repeated unbind throw instead of
        // nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.selectTab = null;
        target.allRb = null;
        target.secondClassTv = null;
        target.secondClassRl = null;
        target.leftClassRv = null;
        target.rightGoodsRv = null;
        target.line = null;
        target.goodLl = null;
        target.goodsOperationLl = null;
        target.goodsSearchIv = null;
        target.allEditIv = null;
        target.modifySaveTv = null;

        // Removing the listeners drops the views' references to the fragment held through the
        // anonymous listener classes.
        view2131230759.setOnClickListener(null);
        view2131230759 = null;
        view2131231277.setOnClickListener(null);
        view2131231277 = null;
        view2131231278.setOnClickListener(null);
        view2131231278 = null;
    }
}
