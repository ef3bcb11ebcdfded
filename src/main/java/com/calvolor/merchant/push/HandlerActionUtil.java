/*
 * Routes push SDK broadcast intents by their action string. Registration, custom-message,
 * rich-push and connection broadcasts are only logged. A received notification plays a sound
 * chosen by the "action" field of its extra JSON. An opened notification becomes an intent
 * carrying the push flag, the message type and, for type "0", the order id and delivery type;
 * MainActivity or SplashActivity is then started depending on whether the app is running. PushUtil
 * reads the public key constants back from that intent on the receiving side.
 */
package com.calvolor.merchant.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.module.SplashActivity;
import com.calvolor.merchant.utils.ApkUtil;
import com.calvolor.merchant.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HandlerActionUtil {

    private static final String TAG = "JIGUANG";

    /**
     * These four keys are written as extras by openNotification and read back by PushUtil; ORDERID
     * and DELIVERYTYPE also serve as field names inside the push "data" JSON.
     */
    public static final String ISFROMPUSH = "isFromPush";//是否从推送这进入的消息
    public static final String MSGTYPE = "action";//消息类型
    public static final String ORDERID = "orderId";//订单id
    public static final String DELIVERYTYPE = "deliveryType";//配送方式

    public static void handlerAction(Context context,Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // A broadcast without extras is ignored, and nothing is logged.
            if (bundle == null) {
                return;
            }
            LogUtil.e("JIGUANGACTION==> : " + intent.getAction());
            LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] bundle==> : " + printBundle(bundle));

            // Only NOTIFICATION_RECEIVED and NOTIFICATION_OPENED lead to app behaviour; every
            // other branch only logs.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] ACTION_REGISTRATION_ID : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] ACTION_MESSAGE_RECEIVED: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] EXTRA_JSON==>: " + bundle.getString("cn.jpush.android.EXTRA"));//收到的JSON
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                // A missing or empty extra skips the sound. Non-JSON text throws in the
                // constructor, and the outer catch then also skips the notification id log below.
                if(!TextUtils.isEmpty(extra)) {
                    JSONObject jsonObject = new JSONObject(extra);
                    String action = jsonObject.optString("action");//类型
                    playSound(context,action);
                    LogUtil.e("[" + JGPushReceiver.class.getSimpleName() + "] TITLE==>: " + jsonObject.optString("title"));//通知标题
                }
                // Bundle.getInt returns 0 when the id is absent.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] 接收到推送下来的通知的ID: " + notificationId);//通知id
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] ACTION_NOTIFICATION_OPENED  用户点击打开了通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                openNotification(context,extra);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This reads false when the connection extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"]" + intent.getAction() +" connected state change to "+connected);
            } else {
                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            // Catching Exception keeps a malformed payload from escaping onReceive; only the
            // message is logged.
            LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] Exception==> " + e.getMessage());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each extra becomes one "\r\nkey==>value" entry. If reading the bundle fails partway, the
        // entries built so far are still returned.
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : bundle.keySet()) {
                sb.append("\r\n" + key + "==>" + bundle.get(key));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return sb.toString()+"\r\n";
    }

    /**
     * 打开通知
     * @param context
     * @param extra
     */
    private static void openNotification(Context context, String extra) {
        LogUtil.e("[" + JGPushReceiver.class.getSimpleName() + " 正在打开通知跳转页面 ");
        try {
            // Nothing is launched for an empty extra.
            if(!TextUtils.isEmpty(extra)) {
                JSONObject jsonObject = new JSONObject(extra);
                String action = jsonObject.optString("action");//0=处理订单    1=退款

                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+" EXTRA_EXTRA:] " + jsonObject);
                // "data" holds a JSON string nested in the extra, so it is parsed a second time. A
                // missing "data" key throws JSONException, and then no activity starts.
                JSONObject data = new JSONObject(jsonObject.getString("data"));
                LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+" data:] " + data);
                Intent newIntent = new Intent();


                newIntent.putExtra(ISFROMPUSH,true);
                newIntent.putExtra(MSGTYPE,action);

                // Example: {"action":"0","data":"{\"orderId\":\"A1\",\"deliveryType\":2}"} yields
                // isFromPush=true, action="0", orderId="A1", deliveryType=2. If either field is
                // missing, the method aborts. Type "1" carries only the flag and the type.
                if ("0".equals(action)) {//处理订单
                    String orderId = data.getString(ORDERID);
                    int deliveryType = data.getInt(DELIVERYTYPE);
                    newIntent.putExtra(ORDERID,orderId);
                    newIntent.putExtra(DELIVERYTYPE,deliveryType);

                } else if ("1".equals(action)){//退款

                }

                // Both targets receive the same extras; only the activity class differs.
                if (ApkUtil.isAppRunning(context)) {
                    LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] 程序在运行");
                    newIntent.setClass(context,MainActivity.class);
                    ApkUtil.startNEWTASKActivity(context, newIntent);
                } else {
                    LogUtil.e("JIGUANG["+ JGPushReceiver.class.getSimpleName()+"] 程序未运行");
                    newIntent.setClass(context,SplashActivity.class);

                    ApkUtil.startNEWTASKActivity(context, newIntent);
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught here; other exceptions reach handlerAction's catch.
            e.printStackTrace();
        }
    }





    private static void playSound(Context context, String action){
        PushUtil.playMoreSound(context,action);
    }

}
