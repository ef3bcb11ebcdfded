/*
 * Connects the image, text and layout views of one goods row to a GoodsAdapter.LeftViewHolder and
 * clears them again on unbind. The constructor resolves ten views by id with type checks: three as
 * ImageView, six as TextView and one as LinearLayout. unbind drops the holder reference and then
 * nulls all ten fields, so it works once per binding.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.merchant.R;

public class GoodsAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.LeftViewHolder target;

  @UiThread
  public GoodsAdapter$LeftViewHolder_ViewBinding(GoodsAdapter.LeftViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or the view has
    // another type.
    target.itemGoodsIv = Utils.findRequiredViewAsType(source, R.id.item_goods_iv, "field 'itemGoodsIv'", ImageView.class);
    target.itemGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_goods_name_tv, "field 'itemGoodsNameTv'", TextView.class);
    target.itemStockTv = Utils.findRequiredViewAsType(source, R.id.item_stock_tv, "field 'itemStockTv'", TextView.class);
    target.itemPriceTv = Utils.findRequiredViewAsType(source, R.id.item_price_tv, "field 'itemPriceTv'", TextView.class);
    target.itemNoStockIv = Utils.findRequiredViewAsType(source, R.id.item_no_stock_iv, "field 'itemNoStockIv'", ImageView.class);
    target.itemEditStockPriceTv = Utils.findRequiredViewAsType(source, R.id.item_edit_stock_price_tv, "field 'itemEditStockPriceTv'", TextView.class);
    target.itemBuyOrNotTv = Utils.findRequiredViewAsType(source, R.id.item_buy_or_not_tv, "field 'itemBuyOrNotTv'", TextView.class);
    target.itemDownTv = Utils.findRequiredViewAsType(source, R.id.item_down_tv, "field 'itemDownTv'", TextView.class);
    target.editBuyLl = Utils.findRequiredViewAsType(source, R.id.edit_buy_ll, "field 'editBuyLl'", LinearLayout.class);
    // The field name selectIv differs from its id item_select_iv; only the id has to match the
    // layout.
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.item_select_iv, "field 'selectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.LeftViewHolder target = this.target;
    // A second unbind reaches this throw, since the reference was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGoodsIv = null;
    target.itemGoodsNameTv = null;
    target.itemStockTv = null;
    target.itemPriceTv = null;
    target.itemNoStockIv = null;
    target.itemEditStockPriceTv = null;
    target.itemBuyOrNotTv = null;
    target.itemDownTv = null;
    target.editBuyLl = null;
    target.selectIv = null;
  }
}
