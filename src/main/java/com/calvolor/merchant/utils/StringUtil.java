package com.calvolor.merchant.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 字符串与数字工具
 */
public class StringUtil {

    /**
     * 全角转半角: the ideographic space becomes a space, and the full-width forms U+FF01 to
     * U+FF5E become their ASCII characters, e.g. "１２号" gives "12号".
     */
    public static String ToDBC(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Exact decimal product, so 9.9 × 100 gives 990 rather than 990.0000000000001.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * At most two decimals and no trailing zeros: 990.0 gives "990", 12.5 gives "12.5".
     */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
