/*
 * Holds one action button's code, label and color strings as received.
 */
package com.calvolor.merchant.bean.result;

import java.io.Serializable;

public class ButtonStyleBean implements Serializable{
    public int btnCode;
    public String btnName;
    public String btnColor;
    public String textColor;
}
