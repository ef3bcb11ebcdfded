/*
 * Gives every activity one setup order in onCreate: the layout from getLayoutId() becomes the
 * content, ButterKnife then binds views into the subclass's fields, and only after that is
 * createPresenter() called, so the presenter is made once the views exist. It also owns one
 * loading dialog made on first use, optional EventBus registration that onDestroy undoes, and a
 * helper for the status bar colour.
 */
package com.calvolor.merchant.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.calvolor.merchant.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Activity base: sets getLayoutId() as content, binds views, creates the presenter.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * getClass() returns the runtime subclass, so each activity gets its own simple name here, not
     * "BaseActivity".
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Null until onCreate reads it from R.string.RMB, so subclasses should read it only from
     * onCreate onward.
     */
    protected String RMB;
    protected P presenter;
    /**
     * Created on the first showLoadingDialog call and reused after that, so at most one dialog
     * exists per activity.
     */
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RMB = getString(R.string.RMB);
        // Must come before ButterKnife.bind, because bind looks views up in the window content and
        // throws for a required view it cannot find.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        // 加入列表，退出应用时由 exit() 统一关闭
        CalvoLorApplication.getInstance().addActivity(this);
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while the activity is finishing, because showing a dialog on a window that is
        // going away can fail; a second call while it is showing does nothing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void closeLoadingDialog() {
        // Does nothing when no dialog was ever made or it is already hidden, so onDestroy can call
        // it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so repeated calls are harmless
        // only because of this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void postEventBus(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 状态栏颜色
     */
    protected void setStatusColor(int colorRes) {
        // Window.setStatusBarColor exists from API 21 onward; on older versions the call is
        // skipped and the colour stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed so the dialog's window does not outlive it.
        closeLoadingDialog();
        // Unregistering drops the bus's reference to this activity, so events are no longer
        // delivered to a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
