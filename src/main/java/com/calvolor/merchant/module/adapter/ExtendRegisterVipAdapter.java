/*
 * Lists registered members with their phone number, formatted registration time and, unless the
 * from flag is 1, the promoter reward prefixed with a plus sign and the currency string. The list
 * reference and the flag are fixed at construction, and each holder finds its three text views
 * once by id.
 */
package com.calvolor.merchant.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.VipDataBean;
import com.calvolor.merchant.utils.DateUtil;

import java.util.List;

public class ExtendRegisterVipAdapter extends RecyclerView.Adapter<ExtendRegisterVipAdapter
        .ViewHolder> {

    private int from;
    private List<VipDataBean> list;

    /**
     * Pattern handed to DateUtil for regTime: four-digit year, dot-separated month and day, then
     * 24-hour hours and minutes.
     */
    private String format = "yyyy.MM.dd HH:mm";

    //from为1时不显示奖励金额
    public ExtendRegisterVipAdapter(int from, List<VipDataBean> list) {
        this.from = from;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .adapter_extend_register_vip_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipDataBean bean = list.get(position);
        // With from other than 1 and a promoterReward of 5, the price reads a plus sign, then the
        // RMB string, then 5, joined with no spaces.
        if (from == 1) {
            holder.priceTv.setVisibility(View.GONE);
        } else {
            holder.priceTv.setVisibility(View.VISIBLE);
            holder.priceTv.setText("+" + holder.itemView.getContext().getString(R.string.RMB) +
                    bean.promoterReward);
        }
        String date = DateUtil.getDateByTimeStamp(bean.regTime, format);
        holder.dateTv.setText(date);
        holder.phoneTv.setText(bean.regUserPhone);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView priceTv, phoneTv, dateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.extend_item_price_tv);
            phoneTv = itemView.findViewById(R.id.extend_item_phone_tv);
            dateTv = itemView.findViewById(R.id.extend_item_date_tv);
        }
    }
}
