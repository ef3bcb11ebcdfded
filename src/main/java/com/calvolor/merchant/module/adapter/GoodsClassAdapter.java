/*
 * Shows goods classes as a single-selection list. onBindViewHolder styles the row at selectPos as
 * selected (white background, main_color name, marker visible) and every other row as plain. A tap
 * on a row stores its position in selectPos, redraws every row, then hands that row's bean to the
 * optional listener. setSelectPos lets the caller move the highlight from outside with the same
 * full redraw. selectPos starts at 0, so the first row shows as selected until something changes
 * it.
 */
package com.calvolor.merchant.module.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.GoodsClassBean;
import com.calvolor.merchant.module.goods.OnItemClickListener;

import java.util.List;

public class GoodsClassAdapter extends RecyclerView.Adapter<GoodsClassAdapter.LeftViewHolder> {
    private List<GoodsClassBean> classBeanList;
    private OnItemClickListener clickListener;
    /**
     * Index into classBeanList of the highlighted row. It is not range-checked, so a value outside
     * the list leaves no row highlighted.
     */
    private int selectPos;

    public GoodsClassAdapter(List<GoodsClassBean> classBeanList) {
        this.classBeanList = classBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_class_adapter, parent, false);
        return new LeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        final GoodsClassBean bean = classBeanList.get(position);
        // Both branches set background, text colour and marker visibility. Holders are reused, so
        // a row bound as selected earlier would otherwise keep that look.
        if (selectPos == position) {
            holder.leftRl.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.itemNameTv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            holder.itemSelectIv.setVisibility(View.VISIBLE);
        } else {
            holder.leftRl.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.itemNameTv.setTextColor(ContextCompat.getColor(context, R.color.color_222));
            holder.itemSelectIv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. notifyDataSetChanged
                // rebinds every visible row, which turns the previously selected row back to the
                // plain style.
                selectPos = position;
                notifyDataSetChanged();
                // The listener is optional. The selection still moves when none is set.
                if (clickListener != null) {
                    clickListener.OnItemClick(bean);
                }
            }
        });

        holder.itemNameTv.setText(bean.outerCateName);
    }

    public void setSelectPos(int selectPos) {
        // No other state is touched. The full notify is what restyles the old and new selected
        // rows.
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is read directly and must not be null. Edits made to
        // it by the caller appear only after a notify.
        return classBeanList.size();
    }

    class LeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_left_ll)
        RelativeLayout leftRl;
        @BindView(R.id.item_select_iv)
        TextView itemSelectIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;

        public LeftViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three @BindView fields from itemView. If any id is missing
            // from the layout, this throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
