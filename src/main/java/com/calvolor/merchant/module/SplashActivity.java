/*
 * Shows a splash layout for 2 seconds, then opens MainActivity when logged in or the login screen
 * otherwise, and finishes itself. For a logged-in start, the launch intent is first passed to
 * PushUtil if it came from a push.
 */
package com.calvolor.merchant.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.module.mine.activity.LogInActivity;
import com.calvolor.merchant.push.PushUtil;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.hourours_layout)
    RelativeLayout hourours_layout;
    @BindView(R.id.dotline_layout)
    RelativeLayout dotline_layout;
    /**
     * Bound to the main looper; onDestroy clears all its pending callbacks.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The login flag is read when the delay ends, not when the activity is created.
                if (HeaderValues.IS_LOGIN) {
                    //进入程序
                    postPushReceiptOrder(getIntent());
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, LogInActivity.class));
                }
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the 2 s pass opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void postPushReceiptOrder(Intent intent) {
        // Intents that did not come from a push are ignored here.
        if (PushUtil.isFromPush(intent)) {
            PushUtil.sendPushMsg(intent);
        }
    }

    public void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The splash has no presenter, so BaseActivity gets null.
        return null;
    }
}
