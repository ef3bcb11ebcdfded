/*
 * Lists area-manager rows in a RecyclerView by inflating one row layout per holder and binding its
 * twelve text views through ButterKnife. The adapter keeps no data: its row count is fixed at ten
 * and binding leaves each row as inflated, so every row shows the layout's own content.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.merchant.R;

public class AreaManagerDataAdapter extends RecyclerView.Adapter<AreaManagerDataAdapter.AreaManagerViewHolder> {

    @Override
    @NonNull
    public AreaManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only to supply layout parameters; attachToRoot is false because
        // RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_area_manager_data_adapter, parent, false);

        return new AreaManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaManagerViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count does not depend on any list, so notify calls cannot change the number of rows
        // shown.
        return 10;
    }

    public static class AreaManagerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.store_name_tv)
        TextView storeNameTv;
        @BindView(R.id.area_name_tv)
        TextView areaNameTv;
        @BindView(R.id.online_top_num_tv)
        TextView onlineTopNumTv;
        @BindView(R.id.online_valid_price_tv)
        TextView onlineValidPriceTv;
        @BindView(R.id.online_change_price_tv)
        TextView onlineChangePriceTv;
        @BindView(R.id.valid_order_num_tv)
        TextView validOrderNumTv;
        @BindView(R.id.nuValid_order_num_tv)
        TextView nuValidOrderNumTv;
        @BindView(R.id.lost_num_tv)
        TextView lostNumTv;
        @BindView(R.id.offline_top_num_tv)
        TextView offlineTopNumTv;
        @BindView(R.id.offline_sale_price_tv)
        TextView offlineSalePriceTv;
        @BindView(R.id.offline_change_price_tv)
        TextView offlineChangePriceTv;
        @BindView(R.id.trade_num_tv)
        TextView tradeNumTv;

        public AreaManagerViewHolder(View itemView) {
            super(itemView);
            // Fills the fields below from itemView through the matching binding class; every bound
            // id must exist in the row layout or this call throws.
            ButterKnife.bind(this, itemView);
        }
    }

}
