/*
 * Static helpers for this app's own package and its Android environment: reading the version name,
 * opening the dialer, checking running tasks, relaunching the app, dimming an activity window, and
 * installing or deleting a downloaded upgrade APK. The methods share no state. launchSelfApp
 * builds on startNEWTASKActivity. installUpgradeApk and deleteUpgradeApk resolve the same file
 * name inside UpgradeAppDialog.apkDir, so the file that is installed is the one that gets deleted.
 * Several methods use a hard-coded package name instead of reading it from the context.
 */
package com.calvolor.merchant.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;

import com.calvolor.merchant.widget.UpgradeAppDialog;

import java.io.File;
import java.util.List;

/**
 * 获取apk信息
 */
public class ApkUtil {

    /**
     * 获取apk当前版本名称
     */
    public static String getVersionName(Context context){
        PackageManager pm=context.getPackageManager();
        try {
            // The hard-coded package name is looked up, not context.getPackageName(), so the
            // result does not depend on which package the caller belongs to. Any exception, such
            // as a missing package, returns fixed failure text instead of throwing.
            PackageInfo packinfo=pm.getPackageInfo("com.calvolor.merchant",0);
            return packinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "获取失败";
        }
    }
    /**
     * 跳转至拨号界面 并输入电话号码
     */
    public static void callPhone(Context context, String phoneNum){
        // A null or empty number does nothing. ACTION_DIAL only opens the dialer with the number
        // filled in and does not place the call; for example, "123" becomes tel:123.
        if(!TextUtils.isEmpty(phoneNum)){
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            context.startActivity(intent);
        }

    }


    /**
     * 判断当前应用是否在运行
     * @param context
     * @return
     */
    public static boolean  isAppRunning(Context context){
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks are inspected. The result is true as soon as any task's base
        // activity belongs to the package.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        if(list.size()<=0){
            return isAppRunning;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals("com.calvolor.merchant")) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }
    /**
     * 判断应用前台后台状态
     * @return
     */
    public static int getAppStatus(Context context,String packageName){
        // Returns 1 when the first task's top activity is in packageName, 2 when a later task's top
        // activity is, and 3 otherwise. Only 20 tasks are checked.
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        if (!list.isEmpty() && (list.get(0).topActivity.getPackageName()).equals(packageName)) {
               /*為前台*/
              return 1;
       } else {
            for(ActivityManager.RunningTaskInfo info : list){
                if (info.topActivity.getPackageName().equals(packageName)) {
                     /*為後台*/
                       return 2;
                }
            }
            /*為已結束*/
            return 3;
        }

  }

    /**
     * 打开本APP
     */
    public static void launchSelfApp(Context context){
        // The launcher intent goes through startNEWTASKActivity so it can be started from a
        // non-Activity context such as a service or receiver.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage("com.calvolor.merchant");
        startNEWTASKActivity(context,intent);
    }

    /**
     * 以新任务方式启动Activity
     * @param context
     * @param resultIntent
     */
    public static void startNEWTASKActivity(Context context ,Intent resultIntent) {
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity context.
        // SINGLE_TOP reuses the instance already on top instead of stacking a copy. The flags are
        // added to the caller's own intent object.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(resultIntent);
    }

    /**
     * 用来设置当前窗口的透明度
     * @param v 从0-1
     */
    public static void setBackgroundAlpha(Context context, float v) {
        // Values outside 0..1 are silently ignored. The context must be an Activity, or the casts
        // below throw ClassCastException.
        if (v < 0 || v > 1) {
            return;
        }
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = v;
        // Only exactly 1 clears the dim flag; 0.5, for example, sets alpha 0.5 and adds
        // FLAG_DIM_BEHIND. The final setAttributes call is what makes the changed params take
        // effect.
        if (v == 1){
            ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity)context).getWindow().setAttributes(lp);
    }

    /**
     * 安装apk
     * @param context
     * @param apkDir
     * @param apkName
     */
    public static void installApk(Context context,String apkDir,String apkName){
        File file = new File(apkDir, apkName);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // setFlags replaces any flags already on the intent. The APK MIME type below routes the
        // intent to the package installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void installUpgradeApk(Context context){
        // Uses the same fixed file name that deleteUpgradeApk removes.
        installApk(context, UpgradeAppDialog.apkDir,"new_merchant.apk");
    }

    public static void deleteUpgradeApk(){
        // A missing file is a no-op, so this can be called whether or not an upgrade was
        // downloaded.
        FileUtil.deleteFile(UpgradeAppDialog.apkDir,"new_merchant.apk");
    }

}
