/*
 * Product fields, kept as strings as received, plus two local flags, doPrice and isCheck. isOnline
 * treats only the exact status "online" as on shelf.
 */
package com.calvolor.merchant.bean.result;

public class GoodsBean {
    public String shopPrice;//价格
    public String name;
    public String description;
    public String erpSkuId;
    public String skuId;
    public String imageUrl;
    public String shopSn;
    public String vendorId;
    public String upc;//条码
    public String status;//状态 online 上架 offline 下架
    public String stock;//库存
    public String unit;//计量单位
    public String cateCode;//分类ID
    public String warnStock;//预警库存
    public String saleType;//计量类型
    public String weight;//重量
    public String storageTerm;//保存期
    public String workMethod;//配送时效
    public boolean doPrice;
    public boolean isCheck;
    public String prodSize;
    public String conversionNum;
    public String expirationDate;
    public String brandName;

    /**
     * With the constant first, a null status returns false instead of throwing.
     */
    public boolean isOnline() {
        return "online".equals(status);
    }
}
