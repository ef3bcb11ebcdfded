/*
 * Shows the printer management screen, where the status line is refreshed on each resume from
 * PrintUtil and the buttons lead to the Bluetooth or Wi-Fi printer screens. Adding a Bluetooth
 * printer opens BluetoothPrinterActivity at once when Bluetooth is on. Otherwise a confirm dialog
 * offers to turn it on through BluetoothUtil. When any result later returns to this activity with
 * the default adapter enabled, the Bluetooth printer screen opens. initDialog and BtnClickListener
 * share the bluetoothDialog field, so either dialog button can dismiss it.
 */
package com.calvolor.merchant.module.mine.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.utils.BluetoothUtil;
import com.calvolor.merchant.utils.DensityUtil;
import com.calvolor.merchant.utils.DialogUtils;
import com.calvolor.merchant.utils.PrintUtil;
import com.calvolor.merchant.widget.CustomDialog;

public class PrinterSettingActivity extends BaseActivity {

    public static final int REQUEST_BLUETOOTH = 10;


    @BindView(R.id.common_back)
    ImageView commonBack;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.connected_printer)
    TextView connectedPrinter;

    private BtnClickListener listener;

    /**
     * Holds the latest "Bluetooth off" dialog; initDialog sets it and BtnClickListener reads it
     * when a button is clicked, in order to dismiss it.
     */
    CustomDialog bluetoothDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer_setting_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen sends no requests of its own and only navigates.
        return null;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        commonTitleText.setText(R.string.printer_manager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked in onResume rather than onCreate so the label is current again after returning
        // from the Bluetooth or Wi-Fi printer screens.
        if (PrintUtil.isHavePrinter()) {

            connectedPrinter.setText(R.string.have_printer);
        } else {
            connectedPrinter.setText(R.string.no_printer);
        }

    }


    /**
     * printer_status_layout is registered here but has no case in the switch below, so tapping it
     * does nothing.
     */
    @OnClick({R.id.common_back, R.id.printer_status_layout, R.id.add_bluetooth_printer, R.id.add_wifi_printer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.add_bluetooth_printer:
                // Only when the radio is already on does the user go straight to the printer list;
                // otherwise the dialog asks first.
                if (BluetoothUtil.isBluetoothOn()){
                    Intent intent = new Intent(this,BluetoothPrinterActivity.class);
                    startActivity(intent);
                }else {
                    initDialog();
                }

                break;
            case R.id.add_wifi_printer:
                Intent intent = new Intent(this,WifiPrinterManagerActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 蓝牙未开启对话框
     */
    public void initDialog() {
        // The dialog is three quarters of the screen width.
        bluetoothDialog = DialogUtils.createCommonDialog(R.layout.dialog_take_phone, this, DensityUtil.getScreenWidth(this) * 3 / 4, 0);
        // Each call builds a new dialog and listener; the listener reads bluetoothDialog only at
        // click time, so it always dismisses the most recent dialog.
        listener = new BtnClickListener();
        TextView dialogtext = (TextView) bluetoothDialog.findViewById(R.id.title);
        TextView dialogSure = (TextView) bluetoothDialog.findViewById(R.id.recharge_sure);
        TextView dialogIgnore = (TextView) bluetoothDialog.findViewById(R.id.recharge_cancle);
        dialogSure.setTextColor(getResources().getColor(R.color.text_666));
        dialogSure.setText(R.string.printer_open);
        dialogIgnore.setText(R.string.printer_ignore);

        dialogtext.setText(R.string.open_bluetooth);
        bluetoothDialog.findViewById(R.id.recharge_sure).setOnClickListener(listener);
        bluetoothDialog.findViewById(R.id.recharge_cancle).setOnClickListener(listener);

    }


    /**
     * 点击触发弹出窗的点击事件
     */
    public class BtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Only the confirm button triggers an action; the ignore button falls through to the
            // shared dismiss below.
            switch (v.getId()) {
                case R.id.recharge_sure:
                    BluetoothUtil.openBluetooth(PrinterSettingActivity.this);
                    break;
            }
            if (bluetoothDialog != null) {
                bluetoothDialog.dismiss();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked, so the adapter state alone
        // decides; getDefaultAdapter returns null on a device without Bluetooth, and the null
        // check covers that case.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(this,BluetoothPrinterActivity.class);
            startActivity(intent);
        }
    }
}
