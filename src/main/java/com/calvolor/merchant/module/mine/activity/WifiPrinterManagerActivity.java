/*
 * Manages the Wi-Fi printers saved in WifiPrinterCache: it lists them, adds new ones through
 * CaptureActivity, checks a printer's status on tap and disconnects. Tapping a row calls
 * onConnect, which records the row index and asks WifiManagerPresenter for that printer's status;
 * getStatus or getStatusFailed then answers. A printer whose running state reads normal becomes
 * the current one through the static fields BluetoothUtil.WIFI_PRINTER_TOKEN and WIFI_PRINTER_NUM.
 * The tapped printer then moves to the top of the list, and the new order is saved back to the
 * cache. The break button shows only while both static fields are set, and tapping it clears them.
 */
package com.calvolor.merchant.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.bean.result.PrinterStatusBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.WifiManagerContact;
import com.calvolor.merchant.module.adapter.WifiPrinterAdapter;
import com.calvolor.merchant.presenter.WifiManagerPresenter;
import com.calvolor.merchant.stroage.impl.WifiPrinterCache;
import com.calvolor.merchant.utils.BluetoothUtil;
import com.calvolor.merchant.utils.Sqlitehelper;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WifiPrinterManagerActivity extends BaseActivity<WifiManagerPresenter> implements WifiManagerContact.WifiView, WifiPrinterAdapter.OnConnectListener {


    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.common_break)
    TextView breakView;
    @BindView(R.id.common_recycle)
    RecyclerView commonRecycle;
    @BindView(R.id.common_refresh_layout)
    OHRefreshLayout commonRefreshLayout;

    WifiPrinterAdapter adapter;
    List<BindPrinterBean.BindPrinterInnerBean> totalList;
    /**
     * Request code for the scan screen, matched in onActivityResult.
     */
    private final int ADD_PRINTER = 100;
    /**
     * Shared between onConnect and getStatus; only the last tapped row is kept, so if two rows are
     * tapped before a reply, the reply is applied to the second one.
     */
    private int currentPosition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifiprinter_layout;
    }

    @Override
    protected WifiManagerPresenter createPresenter() {
        return new WifiManagerPresenter(this);
    }

    public void initView() {
        commonTitleText.setText(R.string.gprs_printer);
        commonRefreshLayout.setEnableRefresh(false);
        commonRefreshLayout.setEnableLoadMore(false);
        commonRecycle.setLayoutManager(new LinearLayoutManager(this));
        commonRecycle.setHasFixedSize(true);
        // getCacheList fills totalList and installs its own adapter; the lines below then install
        // a new adapter over the same list.
        getCacheList();

        adapter = new WifiPrinterAdapter(this, totalList);
        commonRecycle.setAdapter(adapter);
        adapter.setOnConnectListener(this);


        // The static fields outlive this activity, so a printer connected earlier still shows the
        // break button when the screen is opened again.
        if (!TextUtils.isEmpty(BluetoothUtil.WIFI_PRINTER_NUM) && !TextUtils.isEmpty(BluetoothUtil.WIFI_PRINTER_TOKEN)) {
            breakView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @OnClick({R.id.common_back, R.id.add_wifi_printer, R.id.common_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.add_wifi_printer:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, ADD_PRINTER);
                break;
            case R.id.common_break:
                // Both fields are cleared together, which hides the break button;
                // notifyDataSetChanged lets the rows rebind without a current printer.
                BluetoothUtil.WIFI_PRINTER_TOKEN = null;
                BluetoothUtil.WIFI_PRINTER_NUM = null;
                breakView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the scan screen reloads the list; a cancel leaves it
        // unchanged.
        if (requestCode == ADD_PRINTER && resultCode == RESULT_OK) {
            getCacheList();
        }

    }


    public void getCacheList() {

        // If getList throws, totalList keeps its previous value; the finally block only replaces a
        // null list with an empty one.
        try {
            WifiPrinterCache printerCache = WifiPrinterCache.getWifiCache(this);
            totalList = printerCache.getList();
        } catch (Exception e) {

        } finally {
            if (totalList == null) {
                totalList = new ArrayList<BindPrinterBean.BindPrinterInnerBean>();
            }
        }

        // A fresh adapter is installed on each reload because totalList may now be a different
        // list object.
        adapter = new WifiPrinterAdapter(this, totalList);
        commonRecycle.setAdapter(adapter);
        adapter.setOnConnectListener(this);

        // Each reload also writes the current list to the local database.
        Sqlitehelper.updateUserPrinter(this, totalList, false);//存入数据库
    }


    @Override
    public void getStatus(PrinterStatusBean result) {
        closeLoadingDialog();
        //请求状态成功，缓存下
        Log.e(TAG, JSON.toJSONString(result));
        PrinterStatusBean.PrinterStatu statu = result.getData();
        // The bean is taken before the reorder below, so it is still the tapped printer.
        BindPrinterBean.BindPrinterInnerBean bean = totalList.get(currentPosition);
        // The printer counts as connected only when its state text contains "正常" (normal); a null
        // data object is treated as offline.
        if (statu != null && statu.getRunning_state().contains("正常")) {
            BluetoothUtil.WIFI_PRINTER_TOKEN = bean.getToken();
            BluetoothUtil.WIFI_PRINTER_NUM = bean.getNumber();
            breakView.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(this, "打印机已掉线");
        }

        //改变list 然后向指定位置排
        if (currentPosition < totalList.size()) {
            totalList.remove(currentPosition);
            adapter.notifyDataSetChanged();
            totalList.add(0, bean);
            adapter.notifyDataSetChanged();
        }
        // Saving the reordered list means the next getCacheList shows the last checked printer
        // first.
        WifiPrinterCache printerCache = WifiPrinterCache.getWifiCache(this);
        printerCache.setList(totalList);
        printerCache.save();
    }

    @Override
    public void getStatusFailed() {
        closeLoadingDialog();
        ToastUtil.showToast(this, "连接打印机失败");
    }

    @Override
    public void onConnect(int position) {
        // Remembered for getStatus, which has only the response to work with.
        currentPosition = position;
        BindPrinterBean.BindPrinterInnerBean bean = totalList.get(position);
        // The printer's number and token are sent with the app id to fetch its status.
        presenter.getStaus(bean.getNumber(), bean.getToken(), HeaderValues.APPLICATION_APP_ID);
        // The loading dialog is closed by either getStatus or getStatusFailed.
        showLoadingDialog();

    }
}
