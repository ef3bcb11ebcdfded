package com.calvolor.merchant.bean.result;

/**
 * A shop the user may switch to. Also posted as the "shop switched" event.
 */
public class SwitchShopBean {
    private String shopSn;
    private String shopName;

    public String getShopSn() {
        return shopSn;
    }

    public void setShopSn(String shopSn) {
        this.shopSn = shopSn;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
