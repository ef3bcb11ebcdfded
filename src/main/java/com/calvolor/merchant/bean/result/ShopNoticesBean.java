/*
 * Holds one shop notice as plain get/set fields, shaped like the sample record in the class
 * comment; no method checks, converts or compares the values it stores.
 */
package com.calvolor.merchant.bean.result;

public class ShopNoticesBean {
    /**
     * id : 2
     * vendorId : 1001
     * bulletinName : 过节七天乐
     * content : 过节了，优惠多，买画画送白菜，全场七折有优惠
     * bulletinType : 1
     * bulletinStatus : 1
     * effectDate : 1503415777000
     * expiryDate : 0
     * sort : 0
     * creatorId : null
     * remark : null
     */

    private int id;
    /**
     * `vendorId` is an int here, while the other beans in this package keep vendor ids as strings,
     * so comparing them needs a conversion.
     */
    private int vendorId;
    private String bulletinName;
    private String content;
    private int bulletinType;
    private int bulletinStatus;
    /**
     * The dates are longs because sample values such as 1503415777000 exceed the int range; an
     * `expiryDate` of 0 is stored as given, and nothing here treats it specially.
     */
    private long effectDate;
    private long expiryDate;
    private int sort;
    /**
     * `creatorId` and `remark` are typed `Object`, as the sample shows only null for them. The
     * runtime type depends on what is assigned, so callers must check it before casting.
     */
    private Object creatorId;
    private Object remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getBulletinName() {
        return bulletinName;
    }

    public void setBulletinName(String bulletinName) {
        this.bulletinName = bulletinName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBulletinType() {
        return bulletinType;
    }

    public void setBulletinType(int bulletinType) {
        this.bulletinType = bulletinType;
    }

    public int getBulletinStatus() {
        return bulletinStatus;
    }

    public void setBulletinStatus(int bulletinStatus) {
        this.bulletinStatus = bulletinStatus;
    }

    public long getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(long effectDate) {
        this.effectDate = effectDate;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Object getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Object creatorId) {
        this.creatorId = creatorId;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }
}
