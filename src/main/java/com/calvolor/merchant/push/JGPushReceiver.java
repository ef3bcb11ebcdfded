/*
 * Hands each broadcast it receives, with its context, to HandlerActionUtil.handlerAction for
 * routing.
 */
package com.calvolor.merchant.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自己实现jPush逻辑
 */
public class JGPushReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        HandlerActionUtil.handlerAction(context,intent);
    }
}
