/*
 * Serializable order fields shared by OrderBean and OrderDetailBean, plus helpers that turn
 * numeric codes into display values. Channel, send type, order status and voucher status codes map
 * to Chinese labels, and the channel also gets an icon and color. The delivery time color depends
 * on the delivery type, the expected-delivery flag and the current clock. Helpers that switch on a
 * code return an empty string for any code not listed, except the channel lookup, which falls back
 * to a default entry.
 */
package com.calvolor.merchant.bean.result;

import android.graphics.Color;
import android.text.TextUtils;

import com.calvolor.merchant.R;

import java.io.Serializable;
import java.util.List;

public class BaseOrderBean implements Serializable{
    public String orderId;
    public String outerOrderId;//订单号
    public int orderStatus;//待支付-1 待接单-10 待配送-20 待收货-30 已取消-40 已完成-50 全额退款-60
    public String hopeTimeStart;//期望送达时间开始
    public String hopeTimeEnd;//期望送达时间结束
    public int isHope;//是否是期望送达 -0-不是 1-是
    public String downTime;//订单商家接单倒计时(单位:秒)
    public int channelId;//下单渠道 百度外卖-10 美团-20 京东到家-30 饿了么-40 饿百-100 其他-全时
    public List<ButtonStyleBean> buttonList;
    public int voucherStatus;
    public int deliveryType;//配送类型 0-无差异/商家配送 1-自提 2-全时配送 3-美团配送 4-饿了么配送 5-百度配送
    public int sendType;//详细配送类型 0-无差异/商家配送 -1-自提 1-全时配送 2-美团配送 3-饿了么配送 4-百度配送 5-京东配送 6-达达 7-美团转送 8-蜂鸟配送

    /**
     * 时间字体的颜色
     */
    public int getTimeColor() {
        // Merchant delivery (0) without an expected window is red right away, before any hope time
        // is parsed.
        if (deliveryType == 0 && isHope == 0) {
            return Color.parseColor("#ff0000");
        }
        return getColor();
    }

    /**
     * The color is red when the window starts within one hour, or has already started, and has
     * not ended yet.
     */
    private int getColor() {
        // Example: at 10:00 with a window of 10:45–11:15, start minus now is 45 min ≤ 60 min and
        // now ≤ end, so red; a window starting at 11:30 gives 90 min, so gray; after 11:15 it is
        // gray too.
        long nowTime = System.currentTimeMillis();
        // Both values are epoch milliseconds as decimal strings; a null or non-numeric value
        // throws NumberFormatException.
        long hopeTime = Long.parseLong(hopeTimeStart);
        long hopeEndTime = Long.parseLong(hopeTimeEnd);
        // 60 * 60 * 1000 is one hour in milliseconds; the int product 3,600,000 fits without
        // overflow.
        if (hopeTime - nowTime <= 60 * 60 * 1000 && nowTime <= hopeEndTime) {
            return Color.parseColor("#ff0000");
        }
        return Color.parseColor("#333333");
    }

    /**
     * Any channelId not listed, including 0, falls to the default entry.
     */
    public ChannelResInfo getChannelInfo() {
        switch (channelId) {
            case 10:
                return new ChannelResInfo(R.drawable.img_order_baidu, Color.parseColor("#FF2C4C"), "百度外卖");
            case 20:
                return new ChannelResInfo(R.drawable.img_order_meituan, Color.parseColor("#FE9E00"), "美团");
            case 30:
                return new ChannelResInfo(R.drawable.img_order_jidong, Color.parseColor("#60BE89"), "京东到家");
            case 40:
                return new ChannelResInfo(R.drawable.img_order_eleme, Color.parseColor("#017FC9"), "饿了么");
            case 100:
                return new ChannelResInfo(R.drawable.img_order_eibai, Color.parseColor("#FF6C00"), "饿百");
            default:
                return new ChannelResInfo(R.drawable.img_order_quanshi, Color.parseColor("#E70012"), "全时");
        }
    }

    /**
     * textColorId holds an ARGB color parsed by Color.parseColor.
     */
    public static class ChannelResInfo {
        public int imgResId;
        public int textColorId;
        public String channelName;

        public ChannelResInfo(int imgResId, int textColorId, String channelName) {
            this.imgResId = imgResId;
            this.textColorId = textColorId;
            this.channelName = channelName;
        }
    }

    /**
     * Codes 0, -1 and any value not listed return an empty string.
     */
    public String getSendTypeName(){
        String deliveryName = "";
        switch (sendType) {
            case 1:
                deliveryName = "全时自配送";
                break;
            case 2:
                deliveryName = "美团";
                break;
            case 3:
                deliveryName = "饿了么";
                break;
            case 4:
                deliveryName = "百度外卖";
                break;
            case 5:
                deliveryName = "京东到家";
                break;
            case 6:
                deliveryName = "达达";
                break;
            case 7:
                deliveryName = "美团转送";
                break;
            case 8:
                deliveryName = "蜂鸟配送";
                break;
        }
        return deliveryName;
    }

    /**
     * Codes not listed return an empty string.
     */
    public String getOrderStatus() {
        String status = "";
        switch (orderStatus){
            case 1:
                status = "待支付";
                break;
            case 10:
                status = "待接单";
                break;
            case 20:
                status = "待配送";
                break;
            case 30:
                status = "待收货";
                break;
            case 40:
                status = "已取消";
                break;
            case 50:
                status = "已完成";
                break;
            case 60:
                status = "全额退款";
                break;
        }
        return status;
    }

    /**
     * 订单核销
     */
    public String getVoucherStatus() {
        String status = "";
        switch (voucherStatus) {
            case 1:
                status = "待入机";
                break;
            case 2:
                status = "已入机";
                break;
            case 3:
                status = "已冲销";
                break;
            case 21:
                status = "入机中";
                break;
            case 22:
                status = "入机失败";
                break;
            case 31:
                status = "冲销中";
                break;
            case 32:
                status = "冲销失败";
                break;
        }
        return status;
    }

    /**
     * Null or empty gives 0; for example "90" gives 90, and a non-numeric value throws
     * NumberFormatException.
     */
    public Long getDownTime(){
        return TextUtils.isEmpty(downTime) ? 0L : Long.parseLong(downTime);
    }
}
