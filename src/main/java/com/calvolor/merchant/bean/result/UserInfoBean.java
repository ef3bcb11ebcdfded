/*
 * Carries the logged-in user's identity, session token, current shop, vendor, display fields,
 * switchable shops and permission flags as plain fields with getters and setters; it does no
 * checks of its own.
 */
package com.calvolor.merchant.bean.result;

import java.util.List;

/**
 * Login result, cached by UserInfoCache.
 */
public class UserInfoBean {
    private String userId;
    /**
     * Session token from the login result, kept with the rest of this object.
     */
    private String token;
    /**
     * Together with shopName below this forms the same pair that SwitchShopBean carries, so a
     * chosen shop's number and name can be copied across.
     */
    private String shopSn;
    private String shopName;
    private String vendorId;
    private String vendorName;
    private String userName;
    private String userTypeName;//用户类型，如"商家用户"
    private String areaManagerPhone;
    /**
     * Not checked here and may be null or empty, so callers test it before showing a shop picker.
     */
    private List<SwitchShopBean> shopList;//可切换的门店
    /**
     * May be null when no permissions were set, so read it with a check before its flags.
     */
    private Permissions permissions;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public String getAreaManagerPhone() {
        return areaManagerPhone;
    }

    public void setAreaManagerPhone(String areaManagerPhone) {
        this.areaManagerPhone = areaManagerPhone;
    }

    public List<SwitchShopBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<SwitchShopBean> shopList) {
        this.shopList = shopList;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }

    /**
     * 权限：managementGoods 可管理商品，operationStore 可操作门店
     */
    public static class Permissions {
        /**
         * Public fields read directly; as Java booleans they are false unless set, so a missing
         * flag means the action is not allowed.
         */
        public boolean managementGoods;
        public boolean operationStore;
    }
}
