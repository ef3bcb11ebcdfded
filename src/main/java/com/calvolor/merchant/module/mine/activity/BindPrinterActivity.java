/*
 * Lets the user type a printer number and bind it through CapturePresenter, then handles the
 * presenter's callbacks. A tap on the confirm button checks the input and sends a parameter map.
 * bindSucess reads the returned errno. On success it adds the printer to the local Wi-Fi printer
 * cache, then either asks the presenter to save it (scan case) or finishes with RESULT_OK. An
 * errno of "-8" requests a token for the typed number instead.
 */
package com.calvolor.merchant.module.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.CaptureContact;
import com.calvolor.merchant.presenter.CapturePresenter;
import com.calvolor.merchant.stroage.impl.WifiPrinterCache;
import com.calvolor.merchant.utils.BluetoothUtil;
import com.calvolor.merchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindPrinterActivity extends BaseActivity<CapturePresenter> implements CaptureContact.CaptureView {
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.common_back)
    ImageView commonBack;
    @BindView(R.id.bind_sn_edt)
    EditText bindSnEdt;

    @BindColor(R.color.text_333)
    int text_333;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it dereferences the bound title view.
        initView();
    }

    public void initView() {
        commonTitleText.setText(R.string.input_bind_num);
        commonTitleText.setTextColor(text_333);
    }

    @Override
    public void bindFailed() {
        ToastUtil.showToast(this, "绑定打印机失败!");
    }

    @Override
    public void bindSucess(BindPrinterBean printerBean, boolean isScan) {
        // errno is compared as a string: "0" succeeds, "-8" takes the token path, and anything
        // else, including null, shows the failure toast.
        String errno = printerBean.getErrno();
        if (TextUtils.equals("0", errno)) {
            updateLocalCache(printerBean);
            ToastUtil.showToast(this, "绑定打印机成功");
            // In the scan case the screen stays open until saveSucess is called; otherwise it
            // returns RESULT_OK at once.
            if (isScan){
                presenter.savePrint(printerBean.getData().getNumber(),printerBean.getData().getToken());
            }else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (TextUtils.equals("-8", errno)) {
            //重复绑定不用提示出来
            presenter.getPrintToken(String.valueOf(bindSnEdt.getText()));
        } else {
            ToastUtil.showToast(this, "绑定打印机失败!");
        }
    }

    @Override
    public void saveSucess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_printer_layout;
    }

    @Override
    protected CapturePresenter createPresenter() {
        return new CapturePresenter(this);
    }

    @OnClick({R.id.common_back, R.id.bind_sn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.bind_sn_sure:
                bindPrinter();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定打印机
     */
    private void bindPrinter() {
        String printerNum = String.valueOf(bindSnEdt.getText());
        // Only an empty field is rejected; the input is not trimmed, so a number made of spaces is
        // sent as typed.
        if (TextUtils.isEmpty(printerNum)) {
            ToastUtil.showToast(BindPrinterActivity.this, "请输入打印机编号");
            return;
        }
        // The typed number is sent twice: for input "P100", both "number" and "extends" carry
        // "P100".
        Map<String, String> map = new HashMap<>();
        map.put("number", printerNum);
        map.put("app_id", HeaderValues.APPLICATION_APP_ID);
        map.put("pwd", "PRINTER_PWD_PLACEHOLDER");
        map.put("extends", printerNum);
        presenter.bindPrinter(map);
    }

    /**
     * 更新本地的打印机列表
     */
    public void updateLocalCache(BindPrinterBean printerBean) {
        WifiPrinterCache wifiPrinterCache = WifiPrinterCache.getWifiCache(this);
        List<BindPrinterBean.BindPrinterInnerBean> list = wifiPrinterCache.getList();
        // The cache may hold no list yet, so a fresh one is started.
        if (list == null) {
            list = new ArrayList<>();
        }
        BindPrinterBean.BindPrinterInnerBean innerBean = printerBean.getData();
        BluetoothUtil.setWifiValue(innerBean);
        boolean isInList = false;
        //更新缓存
        String printNum = innerBean.getNumber();
        // Matches on printer number. On a hit, the cached entry is marked connected in place and
        // the loop stops; only the miss branch below calls setList and save.
        for (BindPrinterBean.BindPrinterInnerBean bean : list) {
            String cacheNum = bean.getNumber();
            if (TextUtils.equals(printNum, cacheNum)) {
                isInList = true;
                bean.setConnect(true);
                break;
            }
        }
        if (!isInList) {
            innerBean.setConnect(true);
            // A new printer goes to index 0, so cached [P1, P2] plus P3 becomes [P3, P1, P2].
            list.add(0, innerBean);
            wifiPrinterCache.setList(list);
            wifiPrinterCache.save();
        }
    }
}
