package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.module.mine.activity.BluetoothPrinterActivity;
import com.calvolor.merchant.module.mine.activity.PrinterSettingActivity;
import com.calvolor.merchant.module.mine.activity.WifiPrinterManagerActivity;
import com.calvolor.merchant.utils.BluetoothUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

public class PrinterTest extends AppTestBase {

    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void noPrinterYet() {
        BluetoothUtil.WIFI_PRINTER_NUM = null;
        BluetoothUtil.WIFI_PRINTER_TOKEN = null;
        BluetoothUtil.BLUETOOTH_ADDR = null;
        BluetoothUtil.bluetoothDevice = null;
        BluetoothUtil.mSocket = null;
        bluetooth.enable();
    }

    @Test
    public void printerSettingsShowStateAndLeadToBothPrinterScreens() {
        Activity settings = printerSettings(login("manager", "123456"));
        assertTrue(visibleTexts(root(settings)).contains("未连接打印机"));

        bluetooth.disable();
        settings.findViewById(R.id.add_bluetooth_printer).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("蓝牙未开启，是否打开蓝牙？"));
        ask.findViewById(R.id.recharge_sure).performClick();
        Intent enable = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        bluetooth.enable();
        shadowOf(settings).receiveResult(enable, Activity.RESULT_OK, null);
        assertTrue(next(settings) instanceof BluetoothPrinterActivity);

        settings.findViewById(R.id.add_bluetooth_printer).performClick();
        assertTrue(next(settings) instanceof BluetoothPrinterActivity);
        settings.findViewById(R.id.add_wifi_printer).performClick();
        assertTrue(next(settings) instanceof WifiPrinterManagerActivity);
    }

    // ------------------------------------------------------------------ helpers

    private Activity printerSettings(Activity main) {
        main.findViewById(R.id.main_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_print_setting).performClick();
        Activity settings = next(main);
        assertTrue(settings instanceof PrinterSettingActivity);
        return settings;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
