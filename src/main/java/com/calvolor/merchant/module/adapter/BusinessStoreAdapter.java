/*
 * Shows each store as a row with its channel name and an open or resting status badge, and opens a
 * status dialog when the badge is tapped. One StoreStatusDialog is shared by all rows: it is built
 * on the first tap and afterwards only refilled with the tapped store's bean. Because the dismiss
 * listener is handed over only when that dialog is built, setOnDismissListener must be called
 * before the first tap to take effect.
 */
package com.calvolor.merchant.module.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.StoreStatusBean;
import com.calvolor.merchant.widget.StoreStatusDialog;

import java.util.ArrayList;

public class BusinessStoreAdapter extends RecyclerView.Adapter<BusinessStoreAdapter
        .MyViewHolder> {

    /**
     * Stored as passed, not copied; this list drives getItemCount, so the caller must issue a
     * notify call after changing it.
     */
    private ArrayList<StoreStatusBean> storeList;
    private DialogInterface.OnDismissListener dismissListener;
    private StoreStatusDialog dialog;

    public BusinessStoreAdapter(ArrayList<StoreStatusBean> storeList) {
        this.storeList = storeList;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_business_store_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final StoreStatusBean bean = storeList.get(position);
        holder.storeNameTv.setText(bean.getChannelName());
        // Both branches set text, color and background, since a recycled holder may still carry
        // the other state.
        if (bean.isOpen()) {
            holder.storeStatusTv.setText("营业中");
            holder.storeStatusTv.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.storeStatusTv.setBackgroundResource(R.drawable.stroke_ff4f4f_corners_bg);
        } else {
            holder.storeStatusTv.setText("休息中");
            holder.storeStatusTv.setTextColor(context.getResources().getColor(R.color
                    .text_999));
            holder.storeStatusTv.setBackgroundResource(R.drawable.stroke_color_999_corners_bg);
        }
        //营业状态点击
        holder.storeStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with the context of the first tapped row and then reused, so taps on other
                // rows show this same instance.
                if (dialog == null) {
                    dialog = new StoreStatusDialog(context);
                    if (dismissListener != null)
                        dialog.setRefreshDataListener(dismissListener);
                }
                dialog.show();
                // The bean is the one captured at this row's last bind, so the dialog shows the
                // store that row currently holds.
                dialog.setInfo(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.store_name_tv)
        TextView storeNameTv;
        @BindView(R.id.store_status_tv)
        TextView storeStatusTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
