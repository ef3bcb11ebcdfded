/*
 * Wraps JPushInterface setup, alias binding and stop/resume. It also turns the intents built by
 * HandlerActionUtil into sticky EventBus RefreshOrderListEvent posts plus static flags on
 * OrderFragment. Incoming notifications play one of two raw sounds, with one Ringtone per type
 * cached in static fields. setAlias resumes push before binding, and deleteAlias stops push after
 * unbinding.
 */
package com.calvolor.merchant.push;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import cn.jpush.android.api.JPushInterface;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.CalvoLorApplication;
import com.calvolor.merchant.bean.result.OrderBean;
import com.calvolor.merchant.bean.result.event.RefreshOrderListEvent;
import com.calvolor.merchant.module.handlerorder.OrderFragment;
import com.calvolor.merchant.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class PushUtil {

    public static void init(Context context){
        // Debug mode is switched on unconditionally before every init, including the re-init done
        // by resumePush.
        JPushInterface.setDebugMode(true);//控制台的标志位来打开调试开关。
        JPushInterface.init(context);//  初始化 JPush,建议在 application 的 onCreate() 方法里调用比较好。
    }

    /**
     * 设置别名
     * @param context
     * @param sequence
     * @param alias
     */
    public static void setAlias(Context context,int sequence,String alias){
        // Push is resumed before setting the alias, because deleteAlias stops it and a stopped
        // push ignores the call.
        resumePush(context);
        JPushInterface.setAlias(context,sequence,alias);
    }

    /**
     * 删除别名
     * @param context
     * @param sequence
     */
    public static void deleteAlias(Context context,int sequence){
        // The alias is deleted before push is stopped, since a stopped push ignores the call.
        JPushInterface.deleteAlias(context,sequence);
        stopPush(context);
    }

    /**
     * 清除所有通知栏中的消息。
     * @param context
     */
    public static void clearAllNotifications(Context context) {
        JPushInterface.clearAllNotifications(context);
    }

    /**
     * 获得Registration Id
     * @return
     */
    public static String getRegistrationID() {
        // This uses the application instance, so it needs no context argument.
        return JPushInterface.getRegistrationID(CalvoLorApplication.getInstance());
    }

    /**
     * 恢复jPush推送服务
     *
     * @param context Context
     */
    public static void resumePush(Context context) {
        // Push is resumed and re-initialised only when it is stopped; otherwise the call does
        // nothing.
        if (JPushInterface.isPushStopped(context.getApplicationContext())) {
            JPushInterface.resumePush(context.getApplicationContext());
            init(context);//重新初始化 jPush  避免停止后回来初始化极光失败
        }
    }

    /**
     * 停止jPush推送服务
     *
     * @param context Context
     */
    public static void stopPush(Context context) {
        JPushInterface.stopPush(context.getApplicationContext());
    }












    //===========================自己业务逻辑的工具========begin========================================================================================
    /**
     * 判断是否从通知进入
     * @return
     */
    public static boolean isFromPush(Intent newIntent){
        // Defaults to false, so an intent without the flag counts as a normal launch.
        return newIntent.getBooleanExtra(HandlerActionUtil.ISFROMPUSH,false);
    }

    /**
     * 获取订单信息
     * @return
     */
    public static OrderBean getPushReceiptOrder(Intent newIntent){
        // When the extras are absent, orderId is null and deliveryType is 0.
        String orderId = newIntent.getStringExtra(HandlerActionUtil.ORDERID);
        int deliveryType = newIntent.getIntExtra(HandlerActionUtil.DELIVERYTYPE,0);
        OrderBean orderBean = new OrderBean();
        orderBean.deliveryType = deliveryType;
        orderBean.orderId = orderId;
        return orderBean;
    }

    /**
     * 发送收到新订单刷新信息
     * @param newIntent
     */
    public static void toRefreshReceiptOrder(Intent newIntent){
        OrderBean orderBean = getPushReceiptOrder(newIntent);
        RefreshOrderListEvent event = new RefreshOrderListEvent(RefreshOrderListEvent.MSG_RECEIPT_ORDER);//需要刷新待接单类型
        event.setOrderBean(orderBean);
        // The flag is set before the post. A sticky event stays held by EventBus and also reaches
        // subscribers that register later.
        OrderFragment.sReceiptOrderFromPush = true;// 通知接单
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 发送收到退单刷新信息
     * @param newIntent
     */
    public static void toRefreshRefundOrder(Intent newIntent){
        // Refunds carry no order bean, only the flag and the event type.
        OrderFragment.sRefundOrderFromPush = true;// 退款
        EventBus.getDefault().postSticky(new RefreshOrderListEvent(RefreshOrderListEvent.MSG_REFUND_ORDER));//需要刷新退单类型
    }

    /**
     * 根据消息类型处理不同信息
     * @param newIntent
     */
    public static void sendPushMsg(Intent newIntent){
        // A message type other than "0" or "1", or a missing one, posts nothing.
        String msgType = newIntent.getStringExtra(HandlerActionUtil.MSGTYPE);
        if("0".equals(msgType)){//处理订单
            toRefreshReceiptOrder(newIntent);
        }else if ("1".equals(msgType)){
            toRefreshRefundOrder(newIntent);
        }
    }
    //===========================自己业务逻辑的工具========end========================================================================================








    //===================================播第二个提示音=====begin===========================================================================================



    private static Ringtone ringtone;
    /**
     * Each ringtone is created on first use for its type and reused after that, whatever context
     * later calls pass.
     */
    private static Ringtone secondRingtone;

    public static void playMoreSound(Context context,String actionType){//actionType   0待处理单   1申请退单
        String path = "android.resource://" + context.getPackageName() + "/";
        if ("0".equals(actionType)) {
            path += R.raw.fdml;
            Uri uriAdd = Uri.parse(path);
            if (ringtone ==null) { ringtone = RingtoneManager.getRingtone(context, uriAdd);}
            // A ringtone that is still playing is not restarted, so closely spaced notifications
            // do not cut each other off.
            if (!ringtone.isPlaying()) { ringtone.play();}
        } else if ("1".equals(actionType)) {
            path += R.raw.fdmm;
            Uri uriNext = Uri.parse(path);
            if (secondRingtone ==null) { secondRingtone = RingtoneManager.getRingtone(context, uriNext);}
            if (!secondRingtone.isPlaying()) { secondRingtone.play();}
        }
        LogUtil.e("[" + JGPushReceiver.class.getSimpleName() +"] ==播放推送提示音===>" + path +"===action==>"+actionType);
    }
    //===================================播第二个提示音=====end==============================================================================================


}
