/*
 * Restricts typed text to at most two digits after the first decimal point by rewriting the
 * content after every change. Text without a point is left untouched, and the cursor is kept
 * within the shortened text.
 */
package com.calvolor.merchant.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class TwoDecimalEditText extends AppCompatEditText {

    public TwoDecimalEditText(Context context) {
        super(context);
        init(context);
    }

    public TwoDecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwoDecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing a 5 at the end of "12.34" gives "12.345", which is cut to
                // "12.34"; the cursor end of 6 is clamped to 5.
                String modifyStr = getTwoDecimalText(s.toString());
                // The cursor stays where it was, within the kept text.
                int selection = Math.min(getSelectionEnd(), modifyStr.length());
                // setText fires afterTextChanged again, so the watcher is detached during the
                // rewrite to avoid endless recursion, then reattached.
                removeTextChangedListener(this);
                setText(modifyStr);
                setSelection(selection);
                addTextChangedListener(this);
            }
        });
    }

    /**
     * 获取采用2位小数的价格
     *
     * @param price  原价格
     * @return  修改后的2位小数的价格
     */
    private String getTwoDecimalText(String price) {
        // Only the first point counts: everything before it is kept whole, and digits after it are
        // cut only when more than two follow.
        int position = price.indexOf(".");
        if (position >= 0) {
            String decimals = price.substring(position + 1, price.length());
            if (decimals.length() > 2) {
                String integerPart = price.substring(0, position);
                String twoDecimals = decimals.substring(0, 2);
                return integerPart + "." + twoDecimals;
            }
        }

        return price;
    }
}
