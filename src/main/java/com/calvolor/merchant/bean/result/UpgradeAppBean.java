/*
 * Upgrade-check result whose int update flag is read by callers, alongside link and content text.
 */
package com.calvolor.merchant.bean.result;

public class UpgradeAppBean {
    /**
     * update : 0 //0,不需要升级；1，升级
     * content : 修改会员图标
     */

    public int update;
    public String links;
    public String content;
}
