/*
 * Fills a list of order search results, one SearchOrderBean per row. Each bind writes the
 * customer, a shortened phone number, order code, creation and acceptance times, channel colour
 * and icon, and status texts into views found through ButterKnife. Two click handlers are set per
 * row: the row opens OrderDetailActivity with the order id, and the phone button dials the
 * customer through ApkUtil. The adapter keeps the caller's list and reads it directly at bind
 * time.
 */
package com.calvolor.merchant.module.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.BaseOrderBean;
import com.calvolor.merchant.bean.result.SearchOrderBean;
import com.calvolor.merchant.module.handlerorder.orderdetail.OrderDetailActivity;
import com.calvolor.merchant.utils.ApkUtil;
import com.calvolor.merchant.utils.DateUtil;

import java.util.List;

public class SearchOrderAdapter extends RecyclerView.Adapter<SearchOrderAdapter.ViewHolder> {

    /**
     * Callers keep this same list; changes to it show only after they notify the adapter.
     */
    private List<SearchOrderBean> beanList;

    public SearchOrderAdapter(List<SearchOrderBean> beanList) {
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_order_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SearchOrderBean bean = beanList.get(position);
        holder.itemSearchOrderUserNameTv.setText(bean.username);
        // Long numbers are shortened by formatPhone; for example a 13-character value shows its
        // first 11 characters followed by "..".
        holder.itemSearchOrderUserPhoneTv.setText(formatPhone(bean.phone));
        // The dial button is hidden but keeps its space when there is no phone number, so it
        // cannot be tapped with an empty number.
        holder.itemSearchOrderPhoneTv.setVisibility(
                TextUtils.isEmpty(bean.phone) ? View.INVISIBLE : View.VISIBLE);
        holder.itemSearchOrderCodeTv.setText("订单单号：" + bean.outerOrderId);
        // Both timestamps use the "M月dd日 HH:mm" pattern, so the year is not shown.
        holder.itemSearchOrderCreateTimeTv.setText("下单时间：" +
                DateUtil.getDateByTimeStamp(bean.orderCreateTime, "M月dd日 HH:mm"));
        holder.itemSearchOrderReceiptTimeTv.setText("接单时间：" +
                DateUtil.getDateByTimeStamp(bean.receiveTime, "M月dd日 HH:mm"));

        // The channel info sets both the order-number colour here and the channel icon below.
        BaseOrderBean.ChannelResInfo info = bean.getChannelInfo();
        holder.itemSearchOrderNumTv.setTextColor(info.textColorId);
        // Only the first character, the "#", is drawn at 18dp; for sequence 25 the text is "#25"
        // and just "#" is enlarged.
        Spannable numSpan = new SpannableString("#" + bean.outerOrderSeq);
        numSpan.setSpan(new AbsoluteSizeSpan(18, true),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.itemSearchOrderNumTv.setText(numSpan);
        holder.itemSearchOrderTypeImg.setImageResource(bean.getChannelInfo().imgResId);

        holder.itemSearchOrderStatusTv.setText(bean.getOrderStatus());
        holder.itemSearchOrderInmachineTv.setText(bean.getVoucherStatus());

        // The listener captures the final bean, so each row opens the order it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), OrderDetailActivity.class);
                intent.putExtra("orderId", bean.orderId);
                v.getContext().startActivity(intent);
            }
        });

        // Dials the raw bean.phone, not the shortened text shown in the row.
        holder.itemSearchOrderPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApkUtil.callPhone(v.getContext(), bean.phone);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Field names must match the names used by SearchOrderAdapter$ViewHolder_ViewBinding, which
     * assigns them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_content_layout)
        LinearLayout itemOrderContentLayout;
        @BindView(R.id.item_search_order_type_img)
        ImageView itemSearchOrderTypeImg;
        @BindView(R.id.item_search_order_num_tv)
        TextView itemSearchOrderNumTv;
        @BindView(R.id.item_search_order_username_tv)
        TextView itemSearchOrderUserNameTv;
        @BindView(R.id.item_search_order_user_phone_tv)
        TextView itemSearchOrderUserPhoneTv;
        @BindView(R.id.item_search_order_phone_tv)
        TextView itemSearchOrderPhoneTv;
        @BindView(R.id.item_search_order_code_tv)
        TextView itemSearchOrderCodeTv;
        @BindView(R.id.item_search_order_create_time_tv)
        TextView itemSearchOrderCreateTimeTv;
        @BindView(R.id.item_search_order_receipt_time_tv)
        TextView itemSearchOrderReceiptTimeTv;
        @BindView(R.id.item_search_order_status_tv)
        TextView itemSearchOrderStatusTv;
        @BindView(R.id.item_search_order_inmachine_tv)
        TextView itemSearchOrderInmachineTv;

        ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the inflated row; a missing id fails here, when the
            // holder is created.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 处理11位手机号码
     */
    private String formatPhone(String phone) {
        // Null or empty input comes back unchanged, as do numbers of 11 characters or fewer; only
        // longer strings are cut.
        if (TextUtils.isEmpty(phone) || phone.length() <= 11) {
            return phone;
        } else {
            return phone.substring(0, 11) + "..";
        }
    }
}
