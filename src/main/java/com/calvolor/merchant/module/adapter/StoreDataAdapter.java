/*
 * Supplies a RecyclerView with exactly ten store-data rows inflated from one layout. Views are
 * bound through ButterKnife when each holder is created. onBindViewHolder writes nothing, so every
 * row shows only what the inflated layout itself contains.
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

public class StoreDataAdapter extends RecyclerView.Adapter<StoreDataAdapter.StoreDataViewHolder> {

    @NonNull
    @Override
    public StoreDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false keeps the layout's own size params while
        // leaving it to the RecyclerView to add the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_data_adapter, parent, false);
        return new StoreDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreDataViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on any data.
        return 10;
    }

    /**
     * Field names must match the names used by StoreDataAdapter$StoreDataViewHolder_ViewBinding.
     */
    public static class StoreDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.online_price_tv)
        TextView onlinePriceTv;
        @BindView(R.id.offline_price_tv)
        TextView offlinePriceTv;
        @BindView(R.id.online_ratio_tv)
        TextView onlineRatioTv;
        @BindView(R.id.offline_ratio_tv)
        TextView offlineRatioTv;
        @BindView(R.id.online_change_price_tv)
        TextView onlineChangePriceTv;
        @BindView(R.id.offline_change_price_tv)
        TextView offlineChangePriceTv;

        public StoreDataViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder, not on every rebind.
            ButterKnife.bind(this, itemView);
        }
    }
}
