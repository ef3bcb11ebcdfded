package com.calvolor.merchant.bean.result;

public class UpgradeAppBean {
    /**
     * update : 0 //0,不需要升级；1，升级
     * content : 修改会员图标
     */

    public int update;
    /**
     * links does not appear in the sample. update is 1 when an upgrade is needed and 0 otherwise.
     */
    public String links;
    public String content;
}
