/*
 * Runs the merchant app's main screen: five tab fragments shown one at a time above a bottom bar,
 * plus printer setup once the user is logged in. onCreate does these steps in order. It checks for
 * an app upgrade, registers the Bluetooth receiver and the event bus, and rebuilds the fragments,
 * then shows tab 0; when logged in it also starts Bluetooth discovery and loads saved printers
 * from the local database. querySucess stores the saved Bluetooth address in BluetoothUtil, and
 * mReceiver matches found devices against it to connect. querySucess also asks the presenter for
 * the first WiFi printer's status, which arrives in getStatus. The static fields of BluetoothUtil
 * are the state shared by the receiver, the query callback and the status callback.
 */
package com.calvolor.merchant.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.base.CalvoLorApplication;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.bean.result.PrinterDataBaseBean;
import com.calvolor.merchant.bean.result.PrinterStatusBean;
import com.calvolor.merchant.bean.result.UpgradeAppBean;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.bean.result.event.RefreshOrderListEvent;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.UpgradeAppContact;
import com.calvolor.merchant.contract.WifiManagerContact;
import com.calvolor.merchant.module.goods.GoodsManagerFragment;
import com.calvolor.merchant.module.handlerorder.HandlerOrderFragment;
import com.calvolor.merchant.module.mine.activity.PrinterSettingActivity;
import com.calvolor.merchant.module.mine.fragment.MineFragment;
import com.calvolor.merchant.module.searchorder.SearchOrderFragment;
import com.calvolor.merchant.module.storeoperation.StoreOperationFragment;
import com.calvolor.merchant.presenter.UpgradePresenter;
import com.calvolor.merchant.presenter.WifiManagerPresenter;
import com.calvolor.merchant.push.PushUtil;
import com.calvolor.merchant.stroage.impl.UserInfoCache;
import com.calvolor.merchant.stroage.impl.WifiPrinterCache;
import com.calvolor.merchant.utils.BluetoothUtil;
import com.calvolor.merchant.utils.DensityUtil;
import com.calvolor.merchant.utils.DialogUtils;
import com.calvolor.merchant.utils.LogUtil;
import com.calvolor.merchant.utils.PrintUtil;
import com.calvolor.merchant.utils.Sqlitehelper;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.CustomDialog;
import com.calvolor.merchant.widget.UpgradeAppDialog;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<WifiManagerPresenter> implements
        UpgradeAppContact.View, WifiManagerContact.WifiView, Sqlitehelper.QueryListener, View.OnClickListener {

    /**
     * Set by scanBluetooth and may stay null on a device without Bluetooth, which is why the
     * receiver checks it before cancelling discovery.
     */
    private BluetoothAdapter bluetoothAdapter;
    @BindView(R.id.home_bottomBar)
    LinearLayout bottomLayout;

    /**
     * Indexes 0 to 4 are handle order, search order, goods, store operation and mine.
     * setIndexSelected uses the same index for the bottom bar child, so the layout's child order
     * must match this array.
     */
    private BaseFragment[] fragments;

    @BindView(R.id.goods_modify_ll)
    LinearLayout goodsModifyLl;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.goods_stock_tv)
    TextView goodsStockTv;

    /**
     * Starts at 0, so the first setIndexSelected(0) hides nothing and only adds tab 0.
     */
    private int lastIndex;  //last choose fragmen

    private UpgradePresenter upgradePresenter;

    /**
     * Gets the actions registered in initReceiver. ACTION_BOND_STATE_CHANGED is registered but
     * matches neither branch, so it does nothing.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 1664 is the imaging/printer device class
                if (device.getBluetoothClass().getDeviceClass() == 1664
                        && TextUtils.equals(device.getAddress(), BluetoothUtil.BLUETOOTH_ADDR)) {

                    //connect bluetooth printer
                    BluetoothUtil.connectBluetooth(null, device, null);
                    if (bluetoothAdapter != null) {
                        // Discovery stops after the match, so no later ACTION_FOUND for the same
                        // printer starts a second connect.
                        bluetoothAdapter.cancelDiscovery();
                    }
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

                // A missing extra reads as 0, which is not STATE_TURNING_OFF, so nothing is
                // cleared.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (BluetoothAdapter.STATE_TURNING_OFF == blueState) {
                    //clear bluetooth socket cache
                    BluetoothUtil.BLUETOOTH_ADDR = null;
                    // Address, device and socket are all dropped while the adapter turns off, so a
                    // later connect needs a fresh querySucess and discovery.
                    BluetoothUtil.bluetoothDevice = null;
                    if (BluetoothUtil.mSocket != null) {
                        try {
                            BluetoothUtil.mSocket.close();
                            // If close throws, this assignment is skipped and mSocket keeps its
                            // old reference.
                            BluetoothUtil.mSocket = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Makes new instances on each call; onCreate calls it only after removing any restored
     * fragments.
     */
    public void initFragment() {

        HandlerOrderFragment handlerOrderFragment = new HandlerOrderFragment();
        SearchOrderFragment searchOrderFragment = new SearchOrderFragment();
        StoreOperationFragment storeOperationFragment = new StoreOperationFragment();
        MineFragment mineFragment = new MineFragment();
        GoodsManagerFragment goodsManagerFragment = new GoodsManagerFragment();
        fragments = new BaseFragment[]{handlerOrderFragment, searchOrderFragment, goodsManagerFragment, storeOperationFragment, mineFragment};
    }

    /**
     * Selects only the bar child at index, hides the previous tab, adds the target into
     * home_container on first use, then records lastIndex. Example: from 0 to 3 on the first
     * visit, fragments[0] is hidden, fragments[3] is added and shown, and lastIndex becomes 3.
     * Picking the current tab again only shows it.
     */
    private void setIndexSelected(int index) {
        int bottomSize = bottomLayout.getChildCount();
        for (int i = 0; i < bottomSize; i++) {
            if (i == index) {
                bottomLayout.getChildAt(i).setSelected(true);
            } else {
                bottomLayout.getChildAt(i).setSelected(false);
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (lastIndex != index) {
            ft.hide(fragments[lastIndex]);
        }
        if (!fragments[index].isAdded()) {
            ft.add(R.id.home_container, fragments[index]).show(fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();

        lastIndex = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        checkUpgradeApp();
        ButterKnife.bind(this);
        setStatusColor(R.color.colorAccent);
        initReceiver();
        registerEventBus();
        // Tabs restored from a saved state are dropped, as initFragment makes them anew.
        if (savedInstanceState != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                ft.remove(fragment);
            }
            // commitNow finishes the removals before setIndexSelected adds the new fragments in a
            // separate transaction.
            ft.commitNow();
        }
        initFragment();
        setIndexSelected(0);
        // When logged out, the scan and the printer reminder are skipped; a later UserInfoBean
        // event in userEventBus starts the scan.
        if (HeaderValues.IS_LOGIN) {
            scanBluetooth();
            initPrintDialog();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtil.i("=====onNewIntent=======>");
        // Push intents are forwarded. Any other relaunch asks order lists to refresh with MSG_ORDER.
        // Both cases return to the handle-order tab.
        if (PushUtil.isFromPush(intent)) {
            PushUtil.sendPushMsg(intent);
        } else {
            postEventBus(new RefreshOrderListEvent(RefreshOrderListEvent.MSG_ORDER));
        }
        setIndexSelected(0);
    }

    /**
     * Uses a presenter separate from the one createPresenter returns; its result arrives in
     * checkUpgradeAppSuccess.
     */
    private void checkUpgradeApp() {
        upgradePresenter = new UpgradePresenter(this);
        upgradePresenter.upgradeApp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected WifiManagerPresenter createPresenter() {
        return new WifiManagerPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserInfoBean infoBean) {
        if (HeaderValues.IS_LOGIN) {
            scanBluetooth();
        } else {
            finish();
        }
    }

    /**
     * The connected printer's number and token are copied into BluetoothUtil only when both the
     * running and paper states contain the same status text. A bad paper state shows a toast, a
     * bad running state shows nothing, and null data is ignored.
     */
    @Override
    public void getStatus(PrinterStatusBean statusBean) {
        PrinterStatusBean.PrinterStatu status = statusBean.getData();
        if (status != null) {
            if (status.getRunning_state().contains("正常")) {//运行状态
                if (status.getPaper_state().contains("正常")) {//纸量状态
                    BindPrinterBean.BindPrinterInnerBean bean = BluetoothUtil.getConnectPrinter(this);
                    if (bean != null) {
                        BluetoothUtil.WIFI_PRINTER_NUM = bean.getNumber();
                        BluetoothUtil.WIFI_PRINTER_TOKEN = bean.getToken();
                    }
                } else {
                    ToastUtil.showToast(this, "当前WIFI打印机缺少打印纸");
                }

            }

        }

    }

    /**
     * A failed status call leaves WIFI_PRINTER_NUM and WIFI_PRINTER_TOKEN as they were.
     */
    @Override
    public void getStatusFailed() {
    }

    /**
     * Only the first bound WiFi printer is status-checked, and only if it is marked connected. An
     * empty list leaves the WiFi cache as it was.
     */
    @Override
    public void querySucess(PrinterDataBaseBean printerDataBaseBean) {
        Log.e(TAG, JSON.toJSONString(printerDataBaseBean));
        if (printerDataBaseBean != null) {

            List<BindPrinterBean.BindPrinterInnerBean> innerBean = printerDataBaseBean.getInnerBean();
            // Overwritten even when the WiFi list is empty, so the receiver always matches against
            // the latest saved address.
            BluetoothUtil.BLUETOOTH_ADDR = printerDataBaseBean.getBluetoothAddr();

            if (innerBean != null && !innerBean.isEmpty()) {
                WifiPrinterCache wifiPrinterCache = WifiPrinterCache.getWifiCache(this);
                wifiPrinterCache.setList(innerBean);
                wifiPrinterCache.save();
                BindPrinterBean.BindPrinterInnerBean bean = innerBean.get(0);
                if (bean.isConnect()) {
                    // The answer arrives in getStatus or getStatusFailed.
                    presenter.getStaus(bean.getNumber(), bean.getToken(), HeaderValues.APPLICATION_APP_ID);
                }
            }
        }
    }

    /**
     * init receiver
     */
    public void initReceiver() {

        // Registered once from onCreate and unregistered in onDestroy, which swallows any
        // exception from unregistering.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            //ignore if the receiver is not registered
        }
    }

    /**
     * Set only by the delayed runnable in initPrintDialog; onClick dismisses it if it exists.
     */
    private CustomDialog dialog;

    /**
     * Reminds the user to set up a printer 2 s later, unless they opted out or one exists. Width
     * is 4/5 of the screen.
     */
    public void initPrintDialog() {
        // Reads the same "dailg" file and "haveRemind" key that the left dialog button writes in
        // onClick.
        boolean isRemind = getSharedPreferences("dailg", Context.MODE_PRIVATE)
                .getBoolean("haveRemind", false);
        if (!isRemind && !PrintUtil.isHavePrinter()) {
            // The Handler uses the looper of the calling thread, which is the main thread when
            // called from onCreate, so the dialog is built on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: on a 1080 px wide screen the dialog is 1080 * 4 / 5 = 864 px wide.
                    // Multiplying before dividing keeps the integer result exact.
                    dialog = DialogUtils.createCommonDialog(
                            R.layout.dialog_printsetting_layout,
                            MainActivity.this,
                            DensityUtil.getScreenWidth(MainActivity.this) * 4 / 5, 0);
                    dialog.findViewById(R.id.dialog_print_left).setOnClickListener(MainActivity.this);
                    dialog.findViewById(R.id.dialog_print_right).setOnClickListener(MainActivity.this);
                }
            }, 2000);
        }
    }

    /**
     * scan bluetooth printer
     */
    public void scanBluetooth() {
        // No adapter means no Bluetooth on the device, so only the saved printers are loaded.
        // Devices found are matched in mReceiver against the address that querySucess sets.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startDiscovery();
        }
        //load saved printers from the local database
        Sqlitehelper.queryAll(this, this);
    }

    //返回键控制
    private long lastClick;

    /**
     * 点击器
     */
    @Override
    public void onClick(View v) {
        // Either button closes the dialog. Only the left button stores the opt-out; the right
        // button only opens PrinterSettingActivity, so the reminder can show again on a later
        // start if no printer is set by then.
        switch (v.getId()) {

            //不再提醒
            case R.id.dialog_print_left:
                SharedPreferences sp = getSharedPreferences("dailg", Context.MODE_PRIVATE);
                // commit writes the flag at once, before the dialog is dismissed.
                sp.edit().putBoolean("haveRemind", true).commit();
                break;

            //去设置
            case R.id.dialog_print_right:
                startActivity(new Intent(MainActivity.this, PrinterSettingActivity.class));
                break;

            default:
                break;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Exits only when back is pressed twice within 2000 ms. Back never reaches super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // lastClick starts at 0, so the first back press always shows the toast. Example: presses
        // at t and t+1500 ms exit the app; presses at t and t+2500 ms show the toast again and
        // reset lastClick.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentClick = System.currentTimeMillis();
            if (currentClick - lastClick > 2000) {
                lastClick = currentClick;
                ToastUtil.showToast(this, "再按一次退出");
                handled = false;
            } else {
                CalvoLorApplication.getInstance().exit();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    /**
     * The store and goods tabs are gated. Store needs isCanOperationStore, and goods needs a
     * non-empty SHOP_ID plus isCanManagementGoods. A refused tap leaves the current tab and bar
     * selection unchanged.
     */
    @OnClick({R.id.main_pending, R.id.main_order, R.id.main_store, R.id.main_goods, R.id.main_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_pending: //handle order
                setIndexSelected(0);
                break;
            case R.id.main_order: //search order
                setIndexSelected(1);
                break;
            case R.id.main_store: //store manager
                UserInfoCache cache = UserInfoCache.getUserInfoCache(view.getContext());
                if (!cache.isCanOperationStore()) {
                    ToastUtil.showToast(this, "没有门店运营权限");
                    return;
                }
                setIndexSelected(3);
                break;
            case R.id.main_goods: //commodity manager
                if (TextUtils.isEmpty(HeaderValues.SHOP_ID)) {
                    ToastUtil.showToast(this, "请切换到门店方可查看");
                } else {
                    UserInfoCache instance = UserInfoCache.getUserInfoCache(view.getContext());
                    if (instance.isCanManagementGoods()) {
                        setIndexSelected(2);
                    } else {
                        ToastUtil.showToast(this, "没有商品管理权限");
                    }
                }
                break;
            case R.id.main_mine: //setting
                setIndexSelected(4);
                break;
        }
    }

    /**
     * Swaps the bottom bar for the price and stock bar; hideGoodsModifyLayout restores it.
     */
    public void showGoodsModifyLayout() {
        goodsModifyLl.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
    }

    public void hideGoodsModifyLayout() {
        goodsModifyLl.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * One listener serves both views; it receives the clicked view, so it can tell them apart by
     * id.
     */
    public void setOnStockAndPriceListener(View.OnClickListener clickListener) {
        goodsStockTv.setOnClickListener(clickListener);
        goodsPriceTv.setOnClickListener(clickListener);
    }


    @Override
    public void checkUpgradeAppSuccess(UpgradeAppBean upgradeAppBean) {
        // Every successful upgrade check shows a new dialog built from the returned bean.
        UpgradeAppDialog dialog = new UpgradeAppDialog(upgradeAppBean);
        dialog.show();
    }
}
