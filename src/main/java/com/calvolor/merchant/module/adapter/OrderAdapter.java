/*
 * Renders order rows for one kind of list, fixed by orderFlag at construction. onBindViewHolder
 * first fills the fields every row shares: order id, creation time, channel number and icon, cash
 * to collect, delivery type and expected time. It then lets OrderStatusHelper choose from
 * orderFlag which show* method sets up the top contact bar. ButtonShowUtil sets up the bottom
 * buttons. Taps on the content area and on the call controls go to the optional
 * OnOperationListener, with the row's bean.
 */
package com.calvolor.merchant.module.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.BaseOrderBean;
import com.calvolor.merchant.bean.result.OrderBean;
import com.calvolor.merchant.module.handlerorder.helper.OrderStatusHelper;
import com.calvolor.merchant.module.handlerorder.listener.OnOperationListener;
import com.calvolor.merchant.utils.ButtonShowUtil;
import com.calvolor.merchant.utils.DateUtil;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    private OnOperationListener<OrderBean> listener;

    private List<OrderBean> beanList;

    /**
     * Shared by every row. It is passed only to OrderStatusHelper.doOrderStatus to select the
     * per-list top bar.
     */
    private int orderFlag;

    public OrderAdapter(List<OrderBean> beanList, int flag) {
        this.beanList = beanList;
        this.orderFlag = flag;
    }

    public void setOnOperationListener(OnOperationListener<OrderBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_username_tv)
        TextView itemOrderUsernameTv;
        @BindView(R.id.item_order_call_senduser_iv)
        ImageView itemOrderCallSendUserImg;
        @BindView(R.id.item_order_call_username_tv)
        TextView itemOrderCallUserNameTv;
        @BindView(R.id.item_order_cash_tv)
        TextView itemOrderCashTv;

        @BindView(R.id.item_order_top_layout)
        RelativeLayout itemOrderTopLayout;
        @BindView(R.id.item_order_type_img)
        ImageView itemOrderTypeImg;
        @BindView(R.id.item_order_num_tv)
        TextView itemOrderNumTv;
        @BindView(R.id.item_order_code_tv)
        TextView itemOrderCodeTv;
        @BindView(R.id.item_order_time_tv)
        TextView itemOrderTimeTv;
        @BindView(R.id.item_order_type_tv)
        TextView itemOrderTypeTv;
        @BindView(R.id.item_order_send_time_tv)
        TextView itemOrderSendTimeTv;

        @BindView(R.id.item_order_call_tv)
        TextView itemOrderCallTv;
        @BindView(R.id.item_order_cancel_tv)
        TextView itemOrderCancelTv;
        @BindView(R.id.item_order_bottom_right_tv)
        TextView itemOrderBottomRightTv;
        @BindView(R.id.item_order_content_layout)
        LinearLayout itemOrderContentLayout;

        OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_layout, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderViewHolder holder, int position) {
        final OrderBean bean = beanList.get(position);

        holder.itemOrderCodeTv.setText("订单单号：" + bean.outerOrderId);
        holder.itemOrderTimeTv.setText("下单时间：" + DateUtil.getDateByTimeStamp(bean.orderCreateTime, "M月dd日 HH:mm"));

        BaseOrderBean.ChannelResInfo info = bean.getChannelInfo();

        // Without channel info the number is cleared and the icon made INVISIBLE rather than GONE,
        // so it keeps its space and the row layout does not shift.
        if (info == null) {
            holder.itemOrderNumTv.setText("");
            holder.itemOrderTypeImg.setVisibility(View.INVISIBLE);
        } else {
            holder.itemOrderNumTv.setTextColor(info.textColorId);

            Spannable numSpan = new SpannableString("#" + bean.outerOrderSeq);
            // The span covers index 0 to 1, which is only the '#'. The true flag means the 18 is
            // in dip. For outerOrderSeq 12 the text is '#12', and only '#' is sized to 18dip.
            numSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.itemOrderNumTv.setText(numSpan);

            holder.itemOrderTypeImg.setImageResource(info.imgResId);
            holder.itemOrderTypeImg.setVisibility(View.VISIBLE);
        }

        String cash = bean.cashAmount;

        // The cash line shows only for a non-empty amount that is not exactly the string "0.00".
        // For example, "12.50" gives "需补现：12.50". Other spellings of zero, such as "0", would
        // still show.
        if (!TextUtils.isEmpty(cash) && !"0.00".equals(cash)) {
            String str = "需补现：" + bean.cashAmount;
            holder.itemOrderCashTv.setText(str);
        } else {
            holder.itemOrderCashTv.setText("");
        }

        // The day comes from hopeTimeStart alone, and the end contributes only its clock time. The
        // result is one day followed by a start-end range of times.
        String monDay = DateUtil.getDateByTimeStamp(bean.hopeTimeStart, "M月dd日");
        String startTime = DateUtil.getDateByTimeStamp(bean.hopeTimeStart, "HH:mm");
        String endTime = DateUtil.getDateByTimeStamp(bean.hopeTimeEnd, "HH:mm");

        String time = monDay + " " + startTime + "-" + endTime;

        // deliveryType 0 is a delivery order, drawn with red text and the ff4f4f stroke. Any other
        // value falls to the pickup branch.
        if (bean.deliveryType == 0) {
            holder.itemOrderTypeTv.setText("配送订单");
            holder.itemOrderTypeTv.setTextColor(Color.parseColor("#ff0000"));
            holder.itemOrderTypeTv.setBackgroundResource(R.drawable.stroke_ff4f4f_corners_bg);
            // For a delivery with isHope 0, the row shows "立即配送" in place of the expected window.
            holder.itemOrderSendTimeTv.setText(bean.isHope == 0 ? "立即配送" : time);
        } else {
            holder.itemOrderTypeTv.setText("自提订单");
            holder.itemOrderTypeTv.setTextColor(Color.parseColor("#666666"));
            holder.itemOrderTypeTv.setBackgroundResource(R.drawable.stroke_666_corners_bg);
            // Pickup orders always show the expected window, whatever isHope holds.
            holder.itemOrderSendTimeTv.setText(time);
        }

        // Set after both branches, so the time colour comes from the bean alone and not from the
        // delivery type.
        holder.itemOrderSendTimeTv.setTextColor(bean.getTimeColor());

        // Exactly one show* method is expected to run per row, depending on orderFlag. Each one
        // resets top-bar visibility, because holders are recycled between rows.
        OrderStatusHelper.doOrderStatus(orderFlag, new OrderStatusHelper.OnOrderStatusListener() {
            @Override
            public void onReceiptOrder() {
                showReceiptOrder(holder, bean);
            }

            @Override
            public void onPickupOrder() {
                showPickupOrder(holder, bean);
            }

            @Override
            public void onSendOrder() {
                showSendOrder(holder, bean);
            }

            @Override
            public void onInMachine() {
                showInMachine(holder, bean);
            }
        });


        // Called after the top bar is set. ButtonShowUtil decides the three bottom buttons from
        // the bean and wires them to the same listener.
        ButtonShowUtil.showOrderButton(bean, listener, holder.itemOrderBottomRightTv,
                holder.itemOrderCallTv, holder.itemOrderCancelTv);

        // The listener is read when the tap happens, not at bind time, so a listener set later
        // still receives taps on rows that are already bound.
        holder.itemOrderContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    /*
        待接单列表
     */
    private void showReceiptOrder(OrderViewHolder holder, OrderBean bean) {
        // GONE removes the top bar's space, so the order content moves up for this list.
        holder.itemOrderTopLayout.setVisibility(View.GONE);
    }

    /*
        待自提列表
     */
    private void showPickupOrder(OrderViewHolder holder, final OrderBean bean) {
        holder.itemOrderTopLayout.setVisibility(View.VISIBLE);
        // Joined with a full-width space.
        holder.itemOrderUsernameTv.setText(bean.username + "　" + bean.userPhone);
        // In this list the customer is the contact, so the courier call icon is removed and the
        // customer call text is shown instead.
        holder.itemOrderCallSendUserImg.setVisibility(View.GONE);
        // Hidden as INVISIBLE when there is no phone number. The click listener below is still
        // attached.
        holder.itemOrderCallUserNameTv.setVisibility(TextUtils.isEmpty(bean.userPhone) ? View.INVISIBLE : View.VISIBLE);
        holder.itemOrderCallUserNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives 2 for this customer call and 3 from the courier icon
                    // in showSendOrder, which is how it tells the two apart.
                    listener.onCallPhone(2, bean);
                }
            }
        });
    }

    /*
        待配送列表
     */
    private void showSendOrder(OrderViewHolder holder, final OrderBean bean) {
        holder.itemOrderTopLayout.setVisibility(View.VISIBLE);

        // Ends in a full-width colon. The span offsets below start right after this label.
        final String sendTypeName = bean.getSendTypeName() + "：";

        // Only when sendStatus is the string "60" does the text become label plus "呼叫失败". The span
        // runs from sendTypeName.length() to the end, so only the suffix takes main_color. With a
        // two-character label, it covers indices 2 to 6.
        if ("60".equals(bean.sendStatus)) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(),
                    R.color.main_color));
            String str = sendTypeName + "呼叫失败";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            spannableStringBuilder.setSpan(colorSpan, sendTypeName.length(), str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.itemOrderUsernameTv.setText(spannableStringBuilder);
        } else {
            // With no courier name, a fixed placeholder replaces the whole label.
            if (TextUtils.isEmpty(bean.sendName)) {
                holder.itemOrderUsernameTv.setText("暂无配送员接单");
            } else {
                holder.itemOrderUsernameTv.setText(sendTypeName + bean.sendName);
            }
            // This colour is set only in the non-"60" branch.
            holder.itemOrderUsernameTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext()
                    , R.color.text_333));
        }

        // The reverse of showPickupOrder: the customer call text is removed, and the courier icon
        // is shown only when sendPhone is non-empty.
        holder.itemOrderCallUserNameTv.setVisibility(View.GONE);
        holder.itemOrderCallSendUserImg.setVisibility(TextUtils.isEmpty(bean.sendPhone) ? View.INVISIBLE : View.VISIBLE);
        holder.itemOrderCallSendUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallPhone(3, bean);
                }
            }
        });
    }

    /*
        已入柜列表
     */
    private void showInMachine(OrderViewHolder holder, OrderBean bean) {
        // As in showReceiptOrder, the top bar is removed entirely for this list.
        holder.itemOrderTopLayout.setVisibility(View.GONE);
    }


}
