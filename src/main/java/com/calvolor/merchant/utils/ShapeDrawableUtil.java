package com.calvolor.merchant.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.calvolor.merchant.R;

public class ShapeDrawableUtil {
    /**
     * Draws a rounded rectangle filled with color and a 1 px border in strokeColor. The dp4 radius
     * is truncated to whole pixels.
     */
    public static Drawable getShapeDrawable(Context mContext, int strokeColor, int color) {
        int radius = (int) mContext.getResources().getDimension(R.dimen.dp4);
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setColor(color);
        mGradientDrawable.setCornerRadius(radius);
        mGradientDrawable.setStroke(1, strokeColor);
        return mGradientDrawable;
    }
}
