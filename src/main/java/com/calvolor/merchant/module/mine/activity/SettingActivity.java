/*
 * Settings screen that shows the app version and, for a logged-in user, a logout entry. Logout
 * runs in three steps. logout() shows a confirm dialog, and its confirm button calls clearData(),
 * which deletes the Wi-Fi printer cache and asks LogoutPresenter to log out with the cached token.
 * The presenter's LogoutSucess callback then clears notifications, the header login state, the
 * cached user and the push alias. It also posts an empty UserInfoBean on EventBus and moves on to
 * LogInActivity.
 */
package com.calvolor.merchant.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.LogoutContact;
import com.calvolor.merchant.presenter.LogoutPresenter;
import com.calvolor.merchant.push.PushUtil;
import com.calvolor.merchant.stroage.impl.UserInfoCache;
import com.calvolor.merchant.stroage.impl.WifiPrinterCache;
import com.calvolor.merchant.utils.ApkUtil;
import com.calvolor.merchant.utils.DensityUtil;
import com.calvolor.merchant.utils.DialogUtils;
import com.calvolor.merchant.utils.HeaderUtils;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<LogoutPresenter> implements LogoutContact.LogoutView{

    @BindView(R.id.common_back)
    ImageView commonBack;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.login_ourhour)
    ImageView loginImg;
    @BindView(R.id.login_business)
    TextView loginBusiness;

    CustomDialog logoutDialog;

    private BtnClickListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected LogoutPresenter createPresenter() {
        return new LogoutPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // HeaderValues.IS_LOGIN is read once at creation, so for a guest the logout entry stays
        // hidden until the screen is created again.
        if (!HeaderValues.IS_LOGIN){
            logout.setVisibility(View.GONE);
        }
        commonBack.setImageResource(R.drawable.common_back);
        commonTitleText.setText(R.string.setting);
        commonTitleText.setTextColor(getResources().getColor(R.color.text_333));
        // Prefixes the versionName with the Chinese word for "version".
        version.setText("版本"+ApkUtil.getVersionName(this));
    }

    @OnClick({R.id.common_back, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.logout:
                logout();
                break;
        }
    }


    /**
     * 退出登录提示框
     */
    public void logout() {
        // Integer math with the multiplication first, so a 1080 px wide screen gives 1080 * 3 / 4
        // = 810 px instead of truncating 3 / 4 to 0.
        logoutDialog = DialogUtils.createCommonDialog(R.layout.dialog_take_phone, this, DensityUtil.getScreenWidth(this) * 3 / 4, 0);
        listener = new BtnClickListener();
        TextView dialogtext = (TextView) logoutDialog.findViewById(R.id.title);
        TextView dialogSure = (TextView) logoutDialog.findViewById(R.id.recharge_sure);
        dialogSure.setTextColor(getResources().getColor(R.color.text_666));
        dialogtext.setText(R.string.logout_sure);
        // Both buttons share one listener, which decides by view id.
        logoutDialog.findViewById(R.id.recharge_sure).setOnClickListener(listener);
        logoutDialog.findViewById(R.id.recharge_cancle).setOnClickListener(listener);
    }


    @Override
    public void LogoutSucess() {
        // All local login state is cleared before the EventBus post, so the user cache is already
        // empty when subscribers receive the blank UserInfoBean.
        PushUtil.clearAllNotifications(getApplicationContext());
        HeaderUtils.logout();
        UserInfoCache.getUserInfoCache(SettingActivity.this).del();
        EventBus.getDefault().post(new UserInfoBean());
        PushUtil.deleteAlias(this, 0);

        ToastUtil.showToast(this, "用户登出，注销成功!");
        Intent intent = new Intent(this, LogInActivity.class);
        startActivity(intent);
        // Finishing after starting the login screen keeps the settings screen off the back stack.
        finish();
    }


    /**
     * Deletes the printer cache before the token is read, so the printer cache is gone even when
     * no logout request can be sent.
     */
    public void clearData() {
        try {
            WifiPrinterCache.getWifiCache(this).del();//删了wifi打印机缓存
            UserInfoCache cache = UserInfoCache.getUserInfoCache(this);
            UserInfoBean userInfoBean = cache.getUserInfoBean();
            // If the cached user is missing, getToken throws; the empty catch swallows it, no
            // logout request is made and LogoutSucess never runs, although the dialog still
            // closes.
            presenter.logout(userInfoBean.getToken());
        } catch (Exception e) {


        }


    }

    /**
     * 点击触发弹出窗的点击事件
     */
    public class BtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Only the confirm button acts; cancel falls through to the shared dismiss.
            switch (v.getId()) {
                case R.id.recharge_sure:
                    clearData();
                    break;
            }
            if (logoutDialog != null) {
                logoutDialog.dismiss();
            }
        }
    }
}
