/*
 * Shows four fixed return-shipping options as a single-choice list with check icons. A click
 * records the row's index in selectPos, rebinds all rows so only that row shows the checked icon,
 * and reports the index (0 to 3) to the registered OnSendTypeSelectListener. Callers must read
 * that index against the order of sendTypeLabels.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.merchant.R;

public class RefundSendTypeAdapter extends RecyclerView.Adapter<RefundSendTypeAdapter.SendTypeHolder> {

    /**
     * The order of the labels sets the index passed to OnSendTypeSelect; reordering them changes
     * what each reported number means.
     */
    private String[] sendTypeLabels = {"暂未发货", "骑手带回", "用户带回", "店员自取"};

    /**
     * -1 leaves every row unchecked until the first click.
     */
    private int selectPos = -1;

    class SendTypeHolder extends RecyclerView.ViewHolder {
        private ImageView checkImg;
        private TextView reasonTv;

        public SendTypeHolder(View itemView) {
            super(itemView);

            checkImg = (ImageView) itemView.findViewById(R.id.check_img);
            reasonTv = (TextView) itemView.findViewById(R.id.reason_tv);
        }
    }

    @NonNull
    @Override
    public SendTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_send_type_layout, parent, false);
        return new SendTypeHolder(view);
    }

    public interface OnSendTypeSelectListener {
        /**
         * Receives the row index, not the label text.
         */
        void OnSendTypeSelect(int position);
    }

    private OnSendTypeSelectListener listener;

    public void setOnSendTypeSelectListener(OnSendTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SendTypeHolder holder, final int position) {
        holder.reasonTv.setText(sendTypeLabels[position]);
        if (selectPos == position) {
            holder.checkImg.setImageResource(R.drawable.icon_goods_check);
        } else {
            holder.checkImg.setImageResource(R.drawable.icon_goods_nocheck);
        }
        // The whole row is clickable, not just the label; the captured position stays valid
        // because each click rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.OnSendTypeSelect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sendTypeLabels.length;
    }

}
