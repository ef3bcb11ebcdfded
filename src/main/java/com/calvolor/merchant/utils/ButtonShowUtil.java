/*
 * Fills order-action buttons from a server-supplied list of ButtonStyleBean. Each bean's colors
 * become a shape background through ShapeDrawableUtil, its name becomes the label, and its btnCode
 * chooses which OnOperationListener method a MyClickListener calls on click. showOrderButton fills
 * three fixed TextViews for a list row. showOrderDetailButton fills two rows of buttons taken from
 * LinearLayout children on a detail page. Both pass the order on as a BaseOrderBean, so one click
 * dispatcher serves both.
 */
package com.calvolor.merchant.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.merchant.bean.result.BaseOrderBean;
import com.calvolor.merchant.bean.result.ButtonStyleBean;
import com.calvolor.merchant.bean.result.OrderBean;
import com.calvolor.merchant.bean.result.OrderDetailBean;
import com.calvolor.merchant.module.handlerorder.listener.OnOperationListener;

import java.util.List;

/**
 * 动态显示订单操作按钮显示
 */
public class ButtonShowUtil {

    /**
     * tv must hold at least three views in the order last, middle, first. buttonList[0] goes to
     * tv[0], [1] to tv[1] and [2] to tv[2].
     */
    public static void showOrderButton(OrderBean order, OnOperationListener listener, TextView... tv){
        int listNum = order.buttonList.size();
        TextView tvLast = tv[0];
        TextView tvMiddle = tv[1];
        TextView tvFirst = tv[2];

        // Only sizes 1 to 3 change visibility; 0 or more than 3 leave the views as they were.
        // Unused slots become INVISIBLE rather than GONE, so they still take up layout space.
        switch (listNum) {
            case 1:
                tvLast.setVisibility(View.VISIBLE);
                tvMiddle.setVisibility(View.INVISIBLE);
                tvFirst.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvLast.setVisibility(View.VISIBLE);
                tvMiddle.setVisibility(View.VISIBLE);
                tvFirst.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvLast.setVisibility(View.VISIBLE);
                tvMiddle.setVisibility(View.VISIBLE);
                tvFirst.setVisibility(View.VISIBLE);
                break;
        }
        // Only indexes 0 to 2 match a case below, so beans after the third are not shown.
        for(int i = 0; i < listNum; i++){
            ButtonStyleBean bean = order.buttonList.get(i);
            // Color.parseColor accepts strings such as "#FF0000" and throws
            // IllegalArgumentException on text it cannot parse.
            int color = Color.parseColor(bean.btnColor);
            int textColor = Color.parseColor(bean.textColor);
            Drawable drawable_1 = ShapeDrawableUtil.getShapeDrawable(tvLast.getContext(),textColor,color);
            //将按钮文字、事件传入其中
            MyClickListener clickListener = new MyClickListener(listener,bean.btnCode,order);
            switch (i) {
                case 0:
                    tvLast.setBackground(drawable_1);
                    tvLast.setText(bean.btnName);
                    tvLast.setTextColor(textColor);
                    tvLast.setOnClickListener(clickListener);
                    break;
                case 1:
                    tvMiddle.setBackground(drawable_1);
                    tvMiddle.setText(bean.btnName);
                    tvMiddle.setTextColor(textColor);
                    tvMiddle.setOnClickListener(clickListener);
                    break;
                case 2:
                    tvFirst.setBackground(drawable_1);
                    tvFirst.setText(bean.btnName);
                    tvFirst.setTextColor(textColor);
                    tvFirst.setOnClickListener(clickListener);
                    break;
            }
        }
    }

    /**
     * 初始化按钮显示
     * @param order
     */
    public static void showOrderDetailButton(OrderDetailBean order, List<ButtonStyleBean> buttonStyle,OnOperationListener listener,LinearLayout... layout){
        // A null list leaves every view untouched. Views are only ever made visible here, so
        // callers set the default visibility beforehand.
        if(buttonStyle != null) {
            int listNum = buttonStyle.size();
            for (int i = 0; i < listNum; i++) {
                ButtonStyleBean bean = buttonStyle.get(i);
                int color = Color.parseColor(bean.btnColor);
                TextView tv = null;
                // The first three beans fill layout[0] from its last child backwards: i=0 uses
                // child count-1, i=1 uses count-2 and i=2 uses count-3. The shared code after this
                // branch sets the background, text, listener and visibility again, so the values
                // set here are replaced.
                if( i < 3) {//第一排 按钮
                    LinearLayout layout_last = layout[0];
                    int count = layout_last.getChildCount();
                    tv = (TextView) layout_last.getChildAt(count - 1 - i);//动态获取
                    Drawable drawable1 = ShapeDrawableUtil.getShapeDrawable(tv.getContext(), color, color);
                    MyClickListener clickListener = new MyClickListener(listener,bean.btnCode,order);

                    tv.setBackground(drawable1);
                    tv.setText(bean.btnName);
                    tv.setOnClickListener(clickListener);
                    tv.setVisibility(View.VISIBLE);
                }else {//第二排  按钮
                    LinearLayout layout_last = layout[1];
                    int count = layout_last.getChildCount();
                    // The second row also fills from the end: with 3 children, i=3 uses child 2.
                    // i=4 is then forced to child 0, the first position.
                    tv = (TextView) layout_last.getChildAt(count + 2 - i);
                    if(i == 4) tv = (TextView) layout_last.getChildAt(0);//第五个按钮放在第二排首位
                }

                // Shared styling for both rows: text color, background from both colors, click
                // listener and visibility.
                int textColor = Color.parseColor(bean.textColor);
                Drawable drawable_2 = ShapeDrawableUtil.getShapeDrawable(tv.getContext(),textColor,color);

                MyClickListener clickListener = new MyClickListener(listener,bean.btnCode,order);

                tv.setBackground(drawable_2);
                tv.setText(bean.btnName);
                tv.setTextColor(textColor);
                tv.setOnClickListener(clickListener);
                tv.setVisibility(View.VISIBLE);

            }
        }

    }
    /**
     * Holds the listener, the button code and the order, and turns a click into one listener call
     * chosen by the code.
     */
    private static class MyClickListener implements View.OnClickListener {

        OnOperationListener<BaseOrderBean> listener;
        int code;
        BaseOrderBean bean;

        MyClickListener(OnOperationListener<BaseOrderBean> listener, int code,
                        BaseOrderBean bean) {
            this.listener = listener;
            this.code = code;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // A null listener makes every click a no-op.
            if (listener == null) return;
            // 按按钮编码分发对应操作
            switch (code) {
                case 1:
                    listener.onReceiptOrder(bean);
                    break;
                case 2:
                    listener.onPickUpOrder(bean);
                    break;
                case 3:
                    listener.onSendOrder(bean);
                    break;
                case 4:
                    listener.onInMachine(bean);
                    break;
                case 5:
                    listener.onUpdateOrder(bean);
                    break;
                case 6:
                    listener.onConfirmUpdateOrder(bean);
                    break;
                case 7:
                    listener.onCancelUpdateOrder(bean);
                    break;
                case 8:
                    listener.onReCall(8, bean);
                    break;
                case 9:
                    listener.onCancelOrder(bean);
                    break;
                case 10:
                    listener.onReCall(10, bean);
                    break;
                case 11:
                    listener.onContinueWait(bean);
                    break;
                case 12:
                    listener.OnPrinterTicket(bean);
                    break;
                case 14:
                    listener.onRefundOrderConfirmClick(bean);
                    break;
                case 15:
                    listener.onRefundOrderCancelClick(bean);
                    break;
                default:
                    break;
            }
        }
    }
}
