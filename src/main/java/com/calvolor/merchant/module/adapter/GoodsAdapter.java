/*
 * Shows goods rows with name, stock, price, image, a low-stock marker and a sale toggle, and
 * switches between a normal mode and a selection mode. In normal mode the edit button reports to
 * an OnGoodsListener. In selection mode tapping a row flips the bean's isCheck, rebinds that row
 * and records the new state in the caller's map keyed by skuId. The mode is a plain flag read
 * during binding, so the caller must refresh the rows after setModify for the switch to show.
 */
package com.calvolor.merchant.module.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.GoodsBean;
import com.calvolor.merchant.utils.ImageUtils;
import com.calvolor.merchant.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.LeftViewHolder> {
    private List<GoodsBean> list;
    private boolean isModify;
    private OnGoodsListener listener;
    /**
     * Map shared with the caller rather than copied; a later tap on the same skuId overwrites the
     * earlier entry.
     */
    private HashMap<String, Boolean> selectCacheMap;

    public GoodsAdapter(List<GoodsBean> list, HashMap<String, Boolean> selectCacheMap) {
        this.list = list;
        this.selectCacheMap = selectCacheMap;
    }

    /**
     * Only sets the flag; rows already on screen keep their layout until they are bound again.
     */
    public void setModify(boolean modify) {
        isModify = modify;
    }

    public void setOnGoodsListener(OnGoodsListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_goods_adapter, parent, false);
        return new LeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder, int position) {
        LogUtil.i("=onBindViewHolder===>" + position);
        Context context = holder.itemView.getContext();
        final GoodsBean goodsBean = list.get(position);
        //判断是否是编辑状态
        if (isModify) {
            showModifyLayout(goodsBean, holder,position);
        } else {
            // Both branches set selectIv and editBuyLl visibility and the row's click, because a
            // recycled or rebound holder keeps the previous row's state.
            holder.selectIv.setVisibility(View.GONE);
            holder.editBuyLl.setVisibility(View.VISIBLE);
            // Without clearing this, a row bound earlier in selection mode would still toggle
            // isCheck when tapped.
            holder.itemView.setOnClickListener(null);
            holder.itemEditStockPriceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onEditGoods(goodsBean);
                }
            });
        }

        holder.itemGoodsNameTv.setText(goodsBean.name);
        holder.itemStockTv.setText("库存" + goodsBean.stock);
        holder.itemPriceTv.setText(context.getString(R.string.RMB) + goodsBean.shopPrice);
        // stock must be a decimal integer string: a null or non-numeric value makes parseInt throw
        // and aborts binding. A stock of 9 shows the marker, and 10 hides it.
        int stock = Integer.parseInt(goodsBean.stock);
        holder.itemNoStockIv.setVisibility(stock < 10 ? View.VISIBLE : View.GONE);//库存少于10个
        ImageUtils.loadImage(context, goodsBean.imageUrl, holder.itemGoodsIv);
        final boolean isOnline = goodsBean.isOnline();
        if (!isOnline) {
            //下架
            holder.itemDownTv.setVisibility(View.VISIBLE);
            holder.itemBuyOrNotTv.setText("可售");
        } else {
            //上架
            holder.itemDownTv.setVisibility(View.GONE);
            holder.itemBuyOrNotTv.setText("不可售");
        }
        //是否可售
        holder.itemBuyOrNotTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the online state captured at bind time, not a fresh read; the listener
                // decides from it and the skuId which change to make.
                if (listener != null)
                    listener.onUpdateGoods(isOnline, goodsBean.skuId);
            }
        });
    }

    //显示编辑选择的布局
    private void showModifyLayout(final GoodsBean goodsBean, LeftViewHolder holder, final
    int position) {
        holder.selectIv.setVisibility(View.VISIBLE);
        holder.editBuyLl.setVisibility(View.GONE);

        if (goodsBean.isCheck) {
            holder.selectIv.setImageResource(R.drawable.icon_goods_check);
        } else {
            holder.selectIv.setImageResource(R.drawable.icon_goods_nocheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCheck is flipped before notifyItemChanged so the rebind draws the new icon.
                goodsBean.isCheck = !goodsBean.isCheck;
                // With a payload the framework still calls the two-argument onBindViewHolder,
                // because the payload overload is not overridden, so the whole row is rebound,
                // including the isModify handling.
                notifyItemChanged(position, goodsBean);
                // Stores the new state, so for a bean that started unchecked the map holds true
                // after an odd number of taps and false after an even number.
                selectCacheMap.put(goodsBean.skuId, goodsBean.isCheck);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * onEditGoods can fire only from rows bound in normal mode, while the sale toggle listener is
     * attached in both modes.
     */
    public interface OnGoodsListener {
        //编辑商品
        void onEditGoods(GoodsBean goodsBean);

        //商品上下架
        void onUpdateGoods(boolean isOnline, String id);
    }

    class LeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_goods_iv)
        ImageView itemGoodsIv;
        @BindView(R.id.item_goods_name_tv)
        TextView itemGoodsNameTv;
        @BindView(R.id.item_stock_tv)
        TextView itemStockTv;
        @BindView(R.id.item_price_tv)
        TextView itemPriceTv;
        @BindView(R.id.item_no_stock_iv)
        ImageView itemNoStockIv;
        @BindView(R.id.item_edit_stock_price_tv)
        TextView itemEditStockPriceTv;
        @BindView(R.id.item_buy_or_not_tv)
        TextView itemBuyOrNotTv;
        @BindView(R.id.item_down_tv)
        TextView itemDownTv;

        @BindView(R.id.edit_buy_ll)
        LinearLayout editBuyLl;
        @BindView(R.id.item_select_iv)
        ImageView selectIv;

        public LeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
