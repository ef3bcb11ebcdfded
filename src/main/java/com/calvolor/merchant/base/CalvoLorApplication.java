/*
 * Application subclass that sets up the process's shared services in onCreate: swipe-back,
 * HeaderUtils, a greenDAO session on printer.db, push, and Umeng analytics. It then listens on
 * EventBus for ToastEvents and shows them on the main thread, which is how BaseSubscriber's error
 * toasts reach the screen. Activity lifecycle callbacks keep topActivity pointing at the latest
 * created, started or resumed activity. A separate list filled by addActivity is finished in full
 * by exit before the process ends. A static block sets the default refresh header and footer for
 * every SmartRefreshLayout.
 */
package com.calvolor.merchant.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.calvolor.merchant.bean.result.DaoMaster;
import com.calvolor.merchant.bean.result.DaoSession;
import com.calvolor.merchant.bean.result.event.ToastEvent;
import com.calvolor.merchant.push.PushUtil;
import com.calvolor.merchant.utils.HeaderUtils;
import com.calvolor.merchant.utils.LogUtil;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.refresh.MyFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalvoLorApplication extends Application {

    /**
     * Set to this in onCreate; getInstance reads it.
     */
    private static CalvoLorApplication application;
    /**
     * Updated on create, start and resume, but left unchanged on pause, stop and destroy.
     */
    public static Activity topActivity;
    /**
     * Built once by setUpDataBase during onCreate; getDaoSession returns null before that.
     */
    private static DaoSession daoSession;

    /**
     * Only addActivity appends to this list; nothing in this class removes entries.
     */
    private List<Activity> activitys = new ArrayList<>();

    static {
        // Runs once when the class loads, so any SmartRefreshLayout without its own header or
        // footer gets these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Transparent primary colors let the layout's own background show behind the
                // header.
                layout.setPrimaryColorsId(android.R.color.transparent);
                return new ClassicsHeader(context).setAccentColor(Color.parseColor("#999999"))
                        .setTextSizeTitle(15)
                        .setDrawableArrowSize(15);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new MyFooter(context);
            }
        });
    }

    /**
     * Returns the instance stored by onCreate; if called before onCreate, it creates and caches a
     * plain new object instead.
     */
    public static CalvoLorApplication getInstance() {
        if (application == null) {
            application = new CalvoLorApplication();
        }
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before init, so getInstance returns the running application from this point on.
        application = this;
        init();
    }

    private void init() {
        //左滑退出
        BGASwipeBackHelper.init(this, null);
        HeaderUtils.init(this);

        // The database must be open before anything calls getDaoSession.
        setUpDataBase();
        PushUtil.init(this);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Lets apiErrorEvent receive the ToastEvents posted by BaseSubscriber.onError; onTerminate
        // unregisters it.
        EventBus.getDefault().register(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
                LogUtil.i("====onActivityCreated=====>" + activity.getLocalClassName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.i("====onActivityPaused=====>");
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void setUpDataBase() {
        // greenDAO's DevOpenHelper opens or creates printer.db and drops all tables when the
        // schema version is upgraded.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "printer.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Duplicates are ignored.
     */
    public void addActivity(Activity activity) {
        // An empty list takes the activity directly; otherwise contains, which uses equals, skips
        // one already present.
        if (activitys != null && activitys.size() > 0) {
            if (!activitys.contains(activity)) {
                activitys.add(activity);
            }
        } else {
            activitys.add(activity);
        }
    }

    /**
     * 应用退出时关闭所有activity
     */
    public void exit() {
        if (activitys != null && activitys.size() > 0) {
            // Every tracked activity is finished before System.exit(0) ends the process, so the
            // list is not cleared here.
            for (Activity activity : activitys) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apiErrorEvent(ToastEvent event) {
        // A null or empty message is dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(event.getMsg())) {
            ToastUtil.showToast(this, event.getMsg());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
