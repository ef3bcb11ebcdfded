/*
 * Shows the goods lines of an order in a RecyclerView, one row per bean in the list given to the
 * constructor. The flag chosen at construction decides whether a row shows the sale price and
 * quantity or the refund price and refund quantity. The isUpdate switch turns on swiping and the
 * minus and plus icons. Clicks on those icons and on the delete view change the bean's qty first
 * and then report the bean to the registered OnProductNumChangeListener, so the listener sees the
 * new count. Clicking a product name opens a goods search for that name.
 */
package com.calvolor.merchant.module.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.OrderDetailBean.OrderDetailGoodsBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.module.goods.SearchGoodsActivity;
import com.calvolor.merchant.utils.ToastUtil;

import java.util.List;

/**
 * 订单商品列表适配器
 */
public class OrderDetailGoodsAdapter extends RecyclerView.Adapter<OrderDetailGoodsAdapter.ViewHolder> {

    /**
     * Stored by reference, not copied, so changes the owner makes to this list show up once the
     * rows are bound again.
     */
    private List<OrderDetailGoodsBean> productBeanList;

    /**
     * Read on every bind. setUpdate alone redraws nothing, so only rows bound after the call show
     * the new state.
     */
    private boolean isUpdate;

    /**
     * With no listener set, the icon and delete clicks do nothing and qty is left unchanged.
     */
    private OnProductNumChangeListener listener;

    /**
     * 0 selects skuPrice and qty; any other value selects refundPrice and refundQty.
     */
    private int flag;

    public void setOnProductNumChangeListener(OnProductNumChangeListener listener) {
        this.listener = listener;
    }

    public OrderDetailGoodsAdapter(List<OrderDetailGoodsBean> productBeanList,int flag) {
        this.productBeanList = productBeanList;
        this.flag = flag;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    @Override
    public int getItemCount() {
        return productBeanList.size();
    }

    @Override
    @NonNull
    public OrderDetailGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_detail_goods_layout, parent, false);
        return new OrderDetailGoodsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailGoodsAdapter.ViewHolder holder,
                                 int position) {
        // The currency sign is read from resources on each bind and put in front of both prices.
        String RMB = holder.itemView.getContext().getString(R.string.RMB);
        final OrderDetailGoodsBean productBean = productBeanList.get(position);
        // Swiping follows isUpdate on every bind, so a recycled row never keeps the previous row's
        // setting.
        holder.itemOrderDetailLayout.setSwipeEnable(isUpdate);
        holder.itemOrderDetailProductNameTv.setText(productBean.productName);
        holder.itemOrderDetailProductOriPriceTv.setText(RMB + productBean.originalPrice);
        if (this.flag == 0) {
            holder.itemOrderDetailProductSettlementPriceTv.setText(RMB + productBean.skuPrice);
            holder.itemOrderDetailProductNumTv.setText(productBean.qty+"");
        } else {
            holder.itemOrderDetailProductSettlementPriceTv.setText(RMB + productBean.refundPrice);
            holder.itemOrderDetailProductNumTv.setText(productBean.refundQty);
        }

        // An empty or null upc hides the code line with INVISIBLE, which keeps its space so rows
        // stay the same height.
        if (TextUtils.isEmpty(productBean.upc)) {
            holder.itemOrderDetailProductCodeTv.setVisibility(View.INVISIBLE);
        } else {
            holder.itemOrderDetailProductCodeTv.setText("国标码：" + productBean.upc);
            holder.itemOrderDetailProductCodeTv.setVisibility(View.VISIBLE);
        }
        // GONE, unlike the INVISIBLE used above, removes the icons from the layout when editing is
        // off.
        if (isUpdate) {
            holder.itemOrderDetailProductDecIv.setVisibility(View.VISIBLE);
            holder.itemOrderDetailProductAddIv.setVisibility(View.VISIBLE);
        } else {
            holder.itemOrderDetailProductDecIv.setVisibility(View.GONE);
            holder.itemOrderDetailProductAddIv.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind and capture this row's bean, replacing the ones for
        // the bean the recycled row showed before.
        holder.itemOrderDetailProductDecIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The count changes before the listener runs, so the listener receives the
                    // bean with the new value; for example, qty 3 becomes 2 and isAdd is false.
                    productBean.qty--;
                    listener.onProductNumChange(false, productBean);
                }
            }
        });
        holder.itemOrderDetailProductAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    productBean.qty++;
                    listener.onProductNumChange(true, productBean);
                }
            }
        });
        holder.itemOrderDetailLayout.setIos(true);
        holder.itemOrderDetailProductDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Delete sets qty to 0 and reports it with isAdd true, so a delete and an add
                    // differ only in the zero count the listener receives.
                    productBean.qty = 0;
                    listener.onProductNumChange(true, productBean);
                }
            }
        });

        holder.itemOrderDetailProductNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens only when a shop id is set; otherwise a toast is shown and nothing
                // opens.
                if (TextUtils.isEmpty(HeaderValues.SHOP_ID)){
                    ToastUtil.showToast(view.getContext(),"请切换到门店方可查看");
                }else {
                    Intent intent = new Intent(view.getContext(), SearchGoodsActivity.class);
                    // The product name is passed as the keyWord extra.
                    intent.putExtra("keyWord", productBean.productName);
                    view.getContext().startActivity(intent);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_order_detail_product_name_tv)
        TextView itemOrderDetailProductNameTv;
        @BindView(R.id.item_order_detail_product_ori_price_tv)
        TextView itemOrderDetailProductOriPriceTv;
        @BindView(R.id.item_order_detail_product_settlement_price_tv)
        TextView itemOrderDetailProductSettlementPriceTv;
        @BindView(R.id.item_order_detail_product_num_tv)
        TextView itemOrderDetailProductNumTv;
        @BindView(R.id.item_order_detail_product_code_tv)
        TextView itemOrderDetailProductCodeTv;
        @BindView(R.id.item_order_detail_product_dec_iv)
        ImageView itemOrderDetailProductDecIv;
        @BindView(R.id.item_order_detail_product_add_iv)
        ImageView itemOrderDetailProductAddIv;
        @BindView(R.id.item_order_detail_product_del_tv)
        TextView itemOrderDetailProductDelTv;
        @BindView(R.id.item_order_detail_swipe_layout)
        SwipeMenuLayout itemOrderDetailLayout;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields below from the row view. Each id must be in the inflated
            // row layout, or binding fails.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 数量改变监听
     */
    public interface OnProductNumChangeListener {
        /**
         * isAdd is true for an increase and for a delete, and false for a decrease. product
         * already carries the changed qty.
         */
        void onProductNumChange(boolean isAdd, OrderDetailGoodsBean product);
    }
}
