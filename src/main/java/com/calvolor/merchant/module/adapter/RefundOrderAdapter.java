/*
 * Shows refund orders in a RecyclerView, one row per OrderBean in the list given to the
 * constructor. Each bind fills the customer line, order number, channel badge, refund reason and
 * amount, the first action button and the countdown state. It also wires both the row and the
 * button to open the refund detail screen through the owning fragment, with request code 300. A
 * countdown runs only for rows on screen: it is stopped when a row detaches and set up again on
 * bind and on attach, each time from the bean's localDownTime. When a countdown ends, the event is
 * passed to the listener set with setOnCountdownEndListener.
 */
package com.calvolor.merchant.module.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import cn.iwgang.countdownview.CountdownView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.BaseOrderBean;
import com.calvolor.merchant.bean.result.ButtonStyleBean;
import com.calvolor.merchant.bean.result.OrderBean;
import com.calvolor.merchant.module.handlerorder.RefundOrderFragment;
import com.calvolor.merchant.module.handlerorder.orderdetail.RefundOrderDetailActivity;
import com.calvolor.merchant.utils.ApkUtil;
import com.calvolor.merchant.utils.LogUtil;
import com.calvolor.merchant.utils.ShapeDrawableUtil;
import com.calvolor.merchant.widget.RefundCountdownView;

import java.util.List;

/**
 * 退款订单列表适配器
 */
public class RefundOrderAdapter extends RecyclerView.Adapter<RefundOrderAdapter.OrderViewHolder> {

    private List<OrderBean> beanList;

    /**
     * Starts the detail screen, so the result is delivered to this fragment's onActivityResult.
     */
    private RefundOrderFragment fragment;

    /**
     * Static, so one value is shared by every adapter instance. It is set in each holder's
     * constructor, which runs before that holder is first bound.
     */
    private static String RMB;

    /**
     * Optional. When it is null, a finished countdown is only logged.
     */
    private CountdownView.OnCountdownEndListener endListener;

    public RefundOrderAdapter(List<OrderBean> beanList, RefundOrderFragment fragment) {
        this.beanList = beanList;
        this.fragment = fragment;
    }

    public void setOnCountdownEndListener(CountdownView.OnCountdownEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    @Override
    @NonNull
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_order_layout, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderViewHolder holder, int position) {
        // The bean is read fresh on each bind, so the click listeners below capture the current
        // order.
        final OrderBean bean = beanList.get(position);

        // INVISIBLE keeps the call button's space, so the row layout does not shift. The name line
        // below still shows the phone part, empty when there is none.
        if (TextUtils.isEmpty(bean.refundApplyPhone)) {
            holder.itemRefundOrderCallTv.setVisibility(View.INVISIBLE);
        } else {
            holder.itemRefundOrderCallTv.setVisibility(View.VISIBLE);
        }
        // The phone part falls back to an empty string instead of the text null; for example, name
        // A with no phone gives "A：".
        holder.itemRefundOrderUserNameTv.setText(bean.refundUserName + "：" + (bean.refundApplyPhone == null ? "" : bean.refundApplyPhone));
        holder.itemRefundCodeTv.setText("订单单号：" + bean.outerOrderId);
        setOrderImg(holder, bean);
        setRefundType(holder, bean);
        setCheckButton(holder, bean);
        //订单审核状态
        setRefundCheckStatus(holder, bean);
        //拨打退款顾客电话
        holder.itemRefundOrderCallTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials the applicant phone of this row's bean. The call view is hidden when that
                // phone is empty.
                ApkUtil.callPhone(view.getContext(), bean.refundApplyPhone);
            }
        });
        //进入详情
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), RefundOrderDetailActivity.class);
                intent.putExtra("orderId", bean.orderId);
                // The action button uses the same request code 300, so the fragment cannot tell
                // the two launches apart by code.
                fragment.startActivityForResult(intent,300);
            }
        });
    }

    private void setRefundType(OrderViewHolder holder, OrderBean bean) {
        holder.itemRefundReasonTv.setText("申请原因：" + bean.reason);
            // "0".equals also handles a null refundType, which falls into the single item branch.
            if ("0".equals(bean.refundType)){
                holder.itemRefundPriceTv.setText("整单退　：需退现金"+ RMB + bean.refundAmount);
            }else {
                holder.itemRefundPriceTv.setText("单品退　：需退现金"+ RMB + bean.refundAmount);
            }


    }

    private void setOrderImg(OrderViewHolder holder, OrderBean bean) {
        BaseOrderBean.ChannelResInfo info = bean.getChannelInfo();
        // Without channel info, the number is cleared and the badge is hidden; INVISIBLE keeps its
        // space.
        if (info == null) {
            holder.itemRefundNumTv.setText("");
            holder.itemRefundTypeImg.setVisibility(View.INVISIBLE);
        } else {
            holder.itemRefundNumTv.setTextColor(info.textColorId);
            // The span covers index 0 to 1, the leading #, and sets it to 18 density-independent
            // pixels. For example, seq 27 gives "#27" with only the # enlarged.
            Spannable numSpan = new SpannableString("#" + bean.outerOrderSeq);
            //设置首字符字体大小
            numSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.itemRefundNumTv.setText(numSpan);
            holder.itemRefundTypeImg.setImageResource(info.imgResId);
            holder.itemRefundTypeImg.setVisibility(View.VISIBLE);
        }
    }

    private void setCheckButton(OrderViewHolder holder, final OrderBean bean) {
        // With no buttons the button is hidden, or a recycled row would keep the last order's.
        if (bean.buttonList == null || bean.buttonList.size() == 0) {
            holder.itemOrderBottomRightTv.setVisibility(View.INVISIBLE);
            return;
        }
        // Only the first button in the list is shown.
        ButtonStyleBean buttonStyleBean = bean.buttonList.get(0);
        // The text colour is also used for the stroke.
        int fillColor = Color.parseColor(buttonStyleBean.btnColor);
        int strokeColor = Color.parseColor(buttonStyleBean.textColor);
        Drawable drawable = ShapeDrawableUtil.getShapeDrawable(holder.itemView.getContext(), strokeColor, fillColor);
        holder.itemOrderBottomRightTv.setVisibility(View.VISIBLE);
        holder.itemOrderBottomRightTv.setBackground(drawable);
        holder.itemOrderBottomRightTv.setText(buttonStyleBean.btnName);
        holder.itemOrderBottomRightTv.setTextColor(strokeColor);
        // Opens the same detail screen as a tap on the row content.
        holder.itemOrderBottomRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), RefundOrderDetailActivity.class);
                intent.putExtra("orderId", bean.orderId);
                fragment.startActivityForResult(intent,300);
            }
        });
    }

    private void setRefundCheckStatus(final OrderViewHolder holder, final OrderBean bean) {
        // Channel 1 never shows the countdown; INVISIBLE keeps its space.
        if (1 == bean.channelId) {
            //不显示退款倒计时
            holder.countdownView.setVisibility(View.INVISIBLE);
        } else {
            holder.countdownView.setVisibility(View.VISIBLE);
            // "50" and "1" are the only statuses that change the countdown layout. Any other
            // status only makes the view visible.
            if ("50".equals(bean.refundStatus)) {
                holder.countdownView.showLayout(true, false);
            } else if ("1".equals(bean.refundStatus)) {
                // A down time of 0 shows the other layout with no timer. Any other value starts a
                // timer from localDownTime.
                if (0 == bean.getDownTime()){
                    holder.countdownView.showLayout(false,true);
                }else {
                    holder.countdownView.showLayout(false,false);
                    startCountDownTime(holder, bean);
                }
            }
        }
    }

    private void startCountDownTime(final OrderViewHolder holder, OrderBean orderBean) {
        // Remaining milliseconds from the current clock; for example, a localDownTime 90000 ms
        // after now gives 90000, a minute and a half.
        Long time = orderBean.localDownTime - System.currentTimeMillis();
        holder.countdownView.start(time, holder.getAdapterPosition());
        // A new end listener is set on each start, and it logs the holder's position at the moment
        // the countdown ends.
        holder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                LogUtil.i("=====OnCountdownEndListener======>" + holder.getAdapterPosition());
                if (endListener != null) {
                    endListener.onEnd(cv);
                }
            }
        });
    }


    /**
     * Holds the views of one refund row. Its constructor also sets the shared currency sign.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_refund_type_img)
        ImageView itemRefundTypeImg;
        @BindView(R.id.item_refund_num_tv)
        TextView itemRefundNumTv;
        @BindView(R.id.item_refund_code_tv)
        TextView itemRefundCodeTv;
        @BindView(R.id.item_refund_reason_tv)
        TextView itemRefundReasonTv;
        @BindView(R.id.item_refund_price_tv)
        TextView itemRefundPriceTv;
        @BindView(R.id.item_order_countdown_view)
        RefundCountdownView countdownView;
        @BindView(R.id.item_order_bottom_right_tv)
        TextView itemOrderBottomRightTv;
        @BindView(R.id.item_order_button_layout)
        LinearLayout itemOrderButtonLayout;
        @BindView(R.id.item_refund_order_username_tv)
        TextView itemRefundOrderUserNameTv;
        @BindView(R.id.item_refund_call_tv)
        TextView itemRefundOrderCallTv;
        @BindView(R.id.item_order_content_layout)
        LinearLayout contentLayout;

        OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Every new holder writes the same resource string into the static field again.
            RMB = view.getContext().getString(R.string.RMB);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull OrderViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The timer stops when the row leaves the screen. Rebinding, or coming back on screen
        // without one, starts it again from localDownTime, so no time is lost.
        holder.countdownView.stop();
    }

    /**
     * A row that is both bound and attached runs setRefundCheckStatus twice. Each run starts the
     * timer from localDownTime, so the second start shows the same remaining time.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull OrderViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A row taken back from the view cache is not bound again, so its timer starts here.
        setRefundCheckStatus(holder, beanList.get(holder.getAdapterPosition()));
    }
}
