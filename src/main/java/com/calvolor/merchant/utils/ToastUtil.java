package com.calvolor.merchant.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * toast 工具类
 */
public class ToastUtil {

    private static Toast toast;
    private static int screenHeight;

    /**
     * Each call makes a new Toast, so repeated calls queue up.
     */
    public static void toastShort(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    /**
     * Reuses one Toast, so quick calls replace the text instead of queueing. Its context, gravity
     * and offset are fixed by the first call: near the top, a third of the screen height down.
     */
    public static void showToast(Context context, String toastStr) {
        if(toast == null){
            toast = Toast.makeText(context,toastStr,Toast.LENGTH_SHORT);
            if(screenHeight == 0){
                screenHeight = DensityUtil.getScreenHeight(context);
            }
            toast.setGravity(Gravity.TOP,0,screenHeight/3);
        }
        toast.setText(toastStr);
        toast.show();
    }

    public static void showCenterToast(Context context, String toastStr) {

            Toast toast = Toast.makeText(context,toastStr,Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
