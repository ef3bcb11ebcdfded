/*
 * Holds one shop's status on one sales channel and maps the status and channel codes to display
 * values. `isOpen` counts only status "1" as open, and `toggle` switches between "1" and "2". The
 * three `getChannel*` methods compare `channel` against fixed codes and fall back to the Self
 * resources or name for any unknown or null code.
 */
package com.calvolor.merchant.bean.result;

import com.calvolor.merchant.R;

import java.io.Serializable;

//店铺状态信息Bean
public class StoreStatusBean implements Serializable {

    /**
     * 营业状态：1，营业中；2，休息中
     */
    public String status;
    /**
     * 渠道，分别为：Self-全时、Eleme-饿了么、MeiTuan-美团、JingDong-京东、BaiDu-百度外卖、BE-饿百
     */
    public String channel;
    /**
     * 企业编号
     */
    public String vendorId;
    /**
     * 渠道中的店铺编号
     */
    public String shopSn;
    /**
     * 店铺编号
     */
    public String outerShopId;
    /**
     * 渠道中的店铺名称
     */
    public String name;
    /**
     * 营业时间
     */
    public String[] servingTime;

    public boolean isOpen() {
        // The literal is on the left, so a null status does not throw; null or any value other
        // than "1" counts as closed.
        return "1".equals(status);
    }

    public void toggle() {
        if (isOpen()) {
            // From any status other than "1" (null, "2" or another value) toggling yields "1", so
            // toggling twice does not always restore the original value.
            status = "2";
        } else {
            status = "1";
        }
    }

    /**
     * 获取icon的id
     */
    public int getChannelIconId() {
        // Self and unrecognised channels share the Self icons, which is why the last branch
        // repeats the Self rule. For example, channel "Other" with status "2" returns
        // `icon_quanshi_close`.
        int imgId = R.drawable.icon_quanshi_open;
        if ("Self".equals(channel)) {
            if (!isOpen())
                imgId = R.drawable.icon_quanshi_close;
        } else if ("BaiDu".equals(channel)) {
            imgId = isOpen() ? R.drawable.icon_baidu_open : R.drawable.icon_baidu_close;
        } else if ("MeiTuan".equals(channel)) {
            imgId = isOpen() ? R.drawable.icon_meituan_open : R.drawable.icon_meituan_close;
        } else if ("JingDong".equals(channel)) {
            imgId = isOpen() ? R.drawable.icon_jindong_open : R.drawable.icon_jindong_close;
        } else if ("Eleme".equals(channel)) {
            imgId = isOpen() ? R.drawable.icon_eleme_open : R.drawable.icon_eleme_close;
        } else if ("BE".equals(channel)) {
            imgId = isOpen() ? R.drawable.icon_ebai_open : R.drawable.icon_ebai_close;
        } else if (!isOpen()) {
            imgId = R.drawable.icon_quanshi_close;
        }
        return imgId;
    }

    /**
     * 获取图片logo
     */
    public int getChannelImageId() {
        // The Self branch is empty, so Self, null and unrecognised channels all keep this default
        // status image.
        int imgId = R.drawable.img_quanshi_status;
        if ("Self".equals(channel)) {//自营、全时、JingDong
        } else if ("BaiDu".equals(channel)) {
            imgId = R.drawable.img_baidu_status;
        } else if ("MeiTuan".equals(channel)) {
            imgId = R.drawable.img_meituan_status;
        } else if ("JingDong".equals(channel)) {
            imgId = R.drawable.img_jingdong_status;
        } else if ("Eleme".equals(channel)) {
            imgId = R.drawable.img_eleme_status;
        } else if ("BE".equals(channel)) {
            imgId = R.drawable.img_ebai_status;
        }
        return imgId;
    }

    /**
     * 获取状态名称
     */
    public String getChannelName() {
        // Null or unrecognised channels get the same name as Self.
        String name = "自营";
        if ("Self".equals(channel)) {//自营、全时、JingDong
            name = "自营";
        } else if ("BaiDu".equals(channel)) {
            name = "百度外卖";
        } else if ("MeiTuan".equals(channel)) {
            name = "美团外卖";
        } else if ("JingDong".equals(channel)) {
            name = "京东到家";
        } else if ("Eleme".equals(channel)) {
            name = "饿了么外卖";
        } else if ("BE".equals(channel)) {
            name = "饿百";
        }
        return name;
    }
}
