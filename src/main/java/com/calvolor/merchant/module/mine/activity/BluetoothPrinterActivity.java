/*
 * Searches for nearby Bluetooth printers for a fixed time, lists them, and hands a device to
 * BluetoothUtil.connectBluetooth once it becomes bonded. A broadcast receiver registered in
 * onCreate feeds found devices to addBluetoothDevice, which keeps one entry per address with
 * bonded printers first. Connection state lives in static BluetoothUtil fields, which the break
 * button clears. Results come back through the listener callbacks and an EventBus event. onDestroy
 * cancels discovery, the delayed stop, the receiver and any pending connect task.
 */
package com.calvolor.merchant.module.mine.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.bean.result.request.BluetoothConnectSucess;
import com.calvolor.merchant.module.adapter.BluetoothPrinterAdapter;
import com.calvolor.merchant.stroage.impl.WifiPrinterCache;
import com.calvolor.merchant.utils.BluetoothUtil;
import com.calvolor.merchant.utils.Sqlitehelper;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothPrinterActivity extends BaseActivity implements BluetoothUtil.ConnectBluetoothListener {
    /**
     * Only found devices whose Bluetooth device class equals this value are listed.
     */
    public static final int PRINT_TYPE = 0x0680;
    @BindView(R.id.common_recycle)
    RecyclerView commonRecycle;
    @BindView(R.id.common_refresh_layout)
    OHRefreshLayout commonRefreshLayout;
    @BindView(R.id.common_break)
    TextView breakView;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;

    private BluetoothAdapter bluetoothAdapter;
    /**
     * 集合
     */
    private List<BluetoothDevice> totalList;
    /**
     * 适配器
     */
    private BluetoothPrinterAdapter adapter;
    /**
     * 扫描蓝牙的一个倒计时
     */
    private final long SCANTIME = 1000 * 20;
    /**
     * Main-thread handler for the delayed discovery stop; onDestroy removes its callbacks, so the
     * stop cannot run after the screen is gone.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_shop_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // scanDevice registers the receiver before initRecycleView creates the list and adapter.
        // That order works because a receiver registered without a handler gets broadcasts on the
        // main thread, so none is handled until onCreate returns.
        super.onCreate(savedInstanceState);
        registerEventBus();
        initView();
        scanDevice();
        initRecycleView();
    }


    /**
     * 扫描蓝牙
     */
    private void scanDevice() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //开始扫描蓝牙设备
        bluetoothAdapter.startDiscovery();
        showLoadingDialog();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mReceiver, filter);

        // After SCANTIME (20 000 ms) the loading dialog closes and discovery is cancelled, whether
        // or not any printer was found.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeLoadingDialog();
                bluetoothAdapter.cancelDiscovery();
            }
        }, SCANTIME);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //筛选出打印机的设备
                if (device.getBluetoothClass().getDeviceClass() == PRINT_TYPE) {
                    // Matching devices with an empty or null name are dropped.
                    if (!TextUtils.isEmpty(device.getName())) {
                        addBluetoothDevice(device);
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device.getBondState() == BluetoothDevice.BOND_NONE){

                }else if (device.getBondState() == BluetoothDevice.BOND_BONDED){
                    // Only reaching BOND_BONDED acts. The loading dialog stays up until
                    // onConnectSucess, onConnectFailed or userEventBus closes it.
                    BluetoothUtil.connectBluetooth(adapter,device,BluetoothPrinterActivity.this);
                    showLoadingDialog();
                }else if (device.getBondState() == BluetoothDevice.BOND_BONDING){

                }
            }
        }
    };

    public void initView() {
        commonTitleText.setText(R.string.connect_bluetooth_printer);
        commonRefreshLayout.setEnableLoadMore(false);
        commonRefreshLayout.setEnableRefresh(false);
        // The break button starts visible only when the static address is non-empty and a device
        // is held.
        if (!TextUtils.isEmpty(BluetoothUtil.BLUETOOTH_ADDR) && BluetoothUtil.bluetoothDevice != null){
            breakView.setVisibility(View.VISIBLE);
        }
    }

    public void initRecycleView() {
        totalList = new ArrayList<>();
        commonRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BluetoothPrinterAdapter(this, totalList);
        commonRecycle.setAdapter(adapter);
    }

    /**
     * 连接蓝牙打印机发送的通知，需要设置状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(BluetoothConnectSucess event) {
        // Redraws every row and reveals the break button if it was hidden.
        adapter.notifyDataSetChanged();
        closeLoadingDialog();
        if (breakView.getVisibility() == View.GONE){
            breakView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加蓝牙设备
     */
    public void addBluetoothDevice(BluetoothDevice device) {
        // A device found again by address is removed first, so each address appears at most once
        // and its position follows its current bond state.
        for (int i = 0; i < totalList.size(); i++) {
            if (device.getAddress().equals(totalList.get(i).getAddress())) {
                totalList.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        //已配对的打印机排在第一位
        if (device.getBondState() == BluetoothDevice.BOND_BONDED && device.getBluetoothClass().getDeviceClass() == PRINT_TYPE){
            totalList.add(0,device);
            adapter.notifyItemInserted(0);
        }else {
            totalList.add(device);
            adapter.notifyItemInserted(totalList.size() - 1);
        }
    }


    @OnClick({R.id.common_back, R.id.common_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_break:
                // Clears the shared connection state.
                breakView.setVisibility(View.GONE);
                BluetoothUtil.BLUETOOTH_ADDR = null;
                BluetoothUtil.bluetoothDevice = null;
                // The socket reference is dropped only after close returns; the address and device
                // above are cleared regardless.
                if (BluetoothUtil.mSocket != null){
                    try {
                        BluetoothUtil.mSocket.close();
                        BluetoothUtil.mSocket = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notificationPosition();
                //更新数据库
                List<BindPrinterBean.BindPrinterInnerBean> list = WifiPrinterCache.getWifiCache(this).getList();
                Sqlitehelper.updateUserPrinter(this,list,false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        // Matches the registerReceiver call in scanDevice, which runs from onCreate.
        unregisterReceiver(mReceiver);
        // A null token removes every pending callback and message, including the delayed discovery
        // stop.
        handler.removeCallbacksAndMessages(null);
        // The task is held in a static field, so it is cancelled with interruption allowed and the
        // field is cleared when this screen is destroyed.
        if (BluetoothUtil.mConnectTask != null) {
            BluetoothUtil.mConnectTask.cancel(true);
            BluetoothUtil.mConnectTask = null;
        }
    }

    @Override
    public void onConnectSucess() {
        // Closes the dialog opened when bonding completed; the failure callback does the same with
        // a failure toast.
        closeLoadingDialog();
        ToastUtil.showToast(this,"连接蓝牙打印机成功");
    }

    @Override
    public void onConnectFailed() {
        closeLoadingDialog();
        ToastUtil.showToast(this,"连接蓝牙打印机失败");
    }

    /**
     * 提供给适配器显示弹筐
     */
    public void adapterShowLoadingDialog(){
        // Lets BluetoothPrinterAdapter, which is built with this activity, open the same loading
        // dialog that the connection callbacks and userEventBus close.
        showLoadingDialog();
    }
}
