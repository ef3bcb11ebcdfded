/*
 * Member registration record holding shop, vendor, registering user and promoter details, all as
 * plain public strings with no checks.
 */
package com.calvolor.merchant.bean.result;

public class VipDataBean {
    public String upgradeTime;
    public String shopSn;
    public String regTime;
    public String regUserCode;
    public String vendorId;
    public String promoterReward;
    public String promoterPhone;
    public String promoterAccount;
    public String promoterName;
    public String shopName;
    public String regUserPhone;

}
