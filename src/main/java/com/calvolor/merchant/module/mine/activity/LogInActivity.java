/*
 * Signs a merchant in with a phone number and password through LogInPresenter. login checks that
 * both fields are non-empty, shows the loading dialog and starts the request. The presenter
 * answers with loginFailed, which only closes the dialog, or with LoginSucess. On success, the
 * push alias is set to the user id and the token, login flag and shop id are stored in the static
 * HeaderValues. The user is then saved to UserInfoCache, printer records are updated, the user
 * bean is posted on EventBus, and MainActivity replaces this screen. onCreate deletes push alias 0
 * before any login.
 */
package com.calvolor.merchant.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.base.CalvoLorApplication;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.LoginContact;
import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.presenter.LogInPresenter;
import com.calvolor.merchant.push.PushUtil;
import com.calvolor.merchant.stroage.impl.UserInfoCache;
import com.calvolor.merchant.utils.KeyboardUtil;
import com.calvolor.merchant.utils.Sqlitehelper;
import com.calvolor.merchant.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LogInActivity extends BaseActivity<LogInPresenter> implements LoginContact.LoginView {
    @BindView(R.id.login_ourhour)
    ImageView loginImage;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.login_tips)
    TextView loginTipsTxt;
    @BindView(R.id.login_rootView)
    RelativeLayout rootView;
    @BindView(R.id.login_business)
    TextView loginTitle;


    @Override
    public void loginFailed() {
        closeLoadingDialog();
    }

    @Override
    public void LoginSucess(UserInfoBean userInfoBean) {
        // Uses the same alias slot, 0, as the deleteAlias call in onCreate.
        PushUtil.setAlias(this, 0, userInfoBean.getUserId());
        closeLoadingDialog();
        hideKeyBoard();
        // These are set before the event is posted and MainActivity starts, so anything reacting
        // to either already sees the new token, login flag and shop id.
        HeaderValues.TOKEN = userInfoBean.getToken();//保存token为全局的token
        HeaderValues.IS_LOGIN = true;//是否登录，全局
        HeaderValues.SHOP_ID = userInfoBean.getShopSn();
        UserInfoCache userInfoCache = UserInfoCache.getUserInfoCache(this);
        userInfoCache.setUserInfoBean(userInfoBean);
        userInfoCache.save();
        Sqlitehelper.updateUserPrinter(this, null, true);
        //登录成功，发送消息
        EventBus.getDefault().post(userInfoBean);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen, so pressing back in MainActivity does not return here.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected LogInPresenter createPresenter() {
        return new LogInPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        PushUtil.deleteAlias(this, 0);
    }

    public void initView() {
    }

    @OnClick({R.id.login_btn,R.id.login_phone,R.id.login_rootView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.login_phone:
                KeyboardUtil.controlKeyboardLayout(rootView, loginTipsTxt);
                break;
            case R.id.login_rootView:
                hideKeyBoard();
                break;
        }
    }

    public void login() {
        String userName = String.valueOf(loginPhone.getText());
        String userPwd = String.valueOf(loginPwd.getText());
        // If either field is empty, this stops with a toast and sends no request. Whitespace-only
        // text passes, since isEmpty checks only for zero length.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
            ToastUtil.showToast(this, "账号或者密码不能为空");
            return;
        }
        // The dialog is shown first; both presenter callbacks close it.
        showLoadingDialog();
        presenter.login(userName, userPwd);
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the root view's window token, so the keyboard hides whichever field has focus.
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, a logged-in user simply leaves this screen; otherwise the whole app exits
        // through the application object. super.onKeyDown is never called for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (HeaderValues.IS_LOGIN) {
                finish();
            } else {
                CalvoLorApplication.getInstance().exit();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
