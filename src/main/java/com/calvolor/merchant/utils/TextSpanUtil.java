/*
 * Builds a styled string by joining a prefix and data text, with the style applied only to the
 * prefix. One method sets its color and the other sets its size.
 */
package com.calvolor.merchant.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextSpanUtil {
    /**
     * 对TextView设置不同字体组合
     */
    public static Spannable getLeftColorSpan(int color, String text, String data) {
        Spannable span = null;

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        String textStr = text + data;

        span = new SpannableStringBuilder(textStr);
        // The span covers indices 0 to text.length(). For "Total: " plus "12" that is characters 0
        // to 7, so the data stays unstyled.
        span.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    public static Spannable getLeftFontSizeSpan(int fontSp, String text, String data) {
        Spannable span = null;
        String textStr = text + data;
        span = new SpannableString(textStr);
        // Passing true makes fontSp a size in dp, not pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSp, true);
        span.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
