/*
 * Carries an account's contact fields and its QR code URL.
 */
package com.calvolor.merchant.bean.result;

public class ExtendCodeBean {
    public String account;
    public String phone;
    public String name;
    public String url;//当为空表示没有生成二维码
}
