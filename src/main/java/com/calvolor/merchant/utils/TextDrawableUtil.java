package com.calvolor.merchant.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * TextView 图标设置
 */
public class TextDrawableUtil {

    /**
     * Sets drawableResId as the only compound drawable, at its own size. position: 0 left,
     * 1 top, 2 right, 3 bottom.
     */
    public static void setDrawable(TextView textView, int drawableResId, int position) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableResId);
        Drawable[] drawables = new Drawable[4];
        drawables[position] = drawable;
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
