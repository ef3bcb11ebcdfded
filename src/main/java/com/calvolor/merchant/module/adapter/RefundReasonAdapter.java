/*
 * Shows an array of refund reason strings as a single-choice list of text rows. The selection
 * lives only in selectPos. A click stores the row's position, rebinds every row so only that row
 * gets the blue highlight, and passes the reason text to the registered OnReasonSelectListener.
 * setDatas swaps the array and clears the selection.
 */
package com.calvolor.merchant.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.merchant.R;

public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.MyViewHolder> {

    private String[] datas;

    /**
     * -1 means no row is selected, because no position ever equals it; onBindViewHolder compares
     * it with each row's position.
     */
    private int selectPos = -1;

    public RefundReasonAdapter(String[] datas) {
        this.datas = datas;
    }

    public interface OnReasonSelectListener {
        void OnReasonSelect(String reason);
    }

    private OnReasonSelectListener selectListener;

    public void setOnReasonSelectListener(OnReasonSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDatas(String[] datas) {
        // Cleared before the swap because an old index could point past the new array or at a
        // different reason.
        this.selectPos = -1;
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RefundReasonAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_order_reasons_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RefundReasonAdapter.MyViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        holder.reasonTv.setText(datas[position]);

        // The listener captures the position from bind time; it stays correct because each
        // notifyDataSetChanged rebinds every row and replaces the listeners.
        holder.reasonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos = position;
                // A full rebind is needed so the previously highlighted row goes back to the grey
                // style, not just the new one.
                notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.OnReasonSelect(datas[position]);
                }
            }
        });

        // Selected rows get the blue background and text; every other row is reset to grey, since
        // recycled holders keep their last style.
        if (selectPos == position) {
            holder.reasonTv.setBackgroundResource(R.drawable.solid_ffdbf2fd_corners_bg);
            holder.reasonTv.setTextColor(Color.parseColor("#ff649db9"));
        } else {
            holder.reasonTv.setBackgroundResource(R.drawable.solid_ebebeb_corners_bg);
            holder.reasonTv.setTextColor(context.getResources().getColor(R.color.text_999));
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the array length, so an empty array shows no rows.
        return datas.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView reasonTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            reasonTv = (TextView) itemView.findViewById(R.id.item_refund_reason_tv);
        }
    }
}
