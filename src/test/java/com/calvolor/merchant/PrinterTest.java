/*
 * Drives the app's printer features end to end under Robolectric: the settings screen, Bluetooth
 * discovery, pairing and connecting, binding and activating cloud printers by a typed or scanned
 * number, restoring saved printers at start, sending an order ticket to the printers or else to
 * the POS, the cloud ticket markup, and the printer reminder. The connection state lives in static
 * fields of BluetoothUtil that the app and every test share, so noPrinterYet clears them before
 * each test and some tests set them directly. The helpers build shadow Bluetooth devices, send
 * discovery broadcasts, open a connected socket whose output is read on a background thread, seed
 * the printer cache and database, and force layout so RecyclerView rows exist to read and click.
 */
package com.calvolor.merchant;

import static android.bluetooth.BluetoothDevice.BOND_BONDED;
import static android.bluetooth.BluetoothDevice.BOND_NONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.base.CalvoLorApplication;
import com.calvolor.merchant.bean.result.BindPrinterBean.BindPrinterInnerBean;
import com.calvolor.merchant.bean.result.PrintTicketInfoBean;
import com.calvolor.merchant.module.mine.activity.BindPrinterActivity;
import com.calvolor.merchant.module.mine.activity.BluetoothPrinterActivity;
import com.calvolor.merchant.module.mine.activity.CaptureActivity;
import com.calvolor.merchant.module.mine.activity.PrinterSettingActivity;
import com.calvolor.merchant.module.mine.activity.WifiPrinterManagerActivity;
import com.calvolor.merchant.stroage.impl.WifiPrinterCache;
import com.calvolor.merchant.utils.BluetoothUtil;
import com.calvolor.merchant.utils.PrintUtil;
import com.calvolor.merchant.utils.QRUtil;
import com.calvolor.merchant.utils.Sqlitehelper;
import com.calvolor.merchant.widget.CustomDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class PrinterTest extends AppTestBase {

    /**
     * The shadow default adapter; tests switch it off and on to reach the enable-Bluetooth prompt.
     */
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

    /**
     * Clears every static connection field, because a value left by one test would make the next
     * one start as if a printer were set. It also runs mid-test after saveForNextStart, so that
     * after a relaunch only stored state can bring a printer back. Bluetooth ends switched on
     * because most flows expect an enabled adapter.
     */
    @Before
    public void noPrinterYet() {
        BluetoothUtil.WIFI_PRINTER_NUM = null;
        BluetoothUtil.WIFI_PRINTER_TOKEN = null;
        BluetoothUtil.BLUETOOTH_ADDR = null;
        BluetoothUtil.bluetoothDevice = null;
        BluetoothUtil.mSocket = null;
        BluetoothUtil.mConnectTask = null;
        bluetooth.enable();
    }

    /**
     * The settings screen first shows the no-printer label. With the adapter off, the Bluetooth
     * entry opens a dialog, confirming it launches the system enable request, and a RESULT_OK for
     * that request opens the Bluetooth screen. With the adapter on, each entry opens its screen
     * directly.
     */
    @Test
    public void printerSettingsShowStateAndLeadToBothPrinterScreens() {
        Activity settings = printerSettings(login("manager", "123456"));
        assertTrue(settings instanceof PrinterSettingActivity);
        assertTrue(visibleTexts(root(settings)).contains("未连接打印机"));

        // Switched off so that the click reaches the prompt instead of the device list.
        bluetooth.disable();
        settings.findViewById(R.id.add_bluetooth_printer).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView()).contains("蓝牙未开启，是否打开蓝牙？"));
        ask.findViewById(R.id.recharge_sure).performClick();
        Intent enable = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // The adapter is switched on before the result is delivered, as it would be after the user
        // accepts the system prompt.
        bluetooth.enable();
        shadowOf(settings).receiveResult(enable, Activity.RESULT_OK, null);
        assertTrue(next(settings) instanceof BluetoothPrinterActivity);

        settings.findViewById(R.id.add_bluetooth_printer).performClick();
        assertTrue(next(settings) instanceof BluetoothPrinterActivity);
        settings.findViewById(R.id.add_wifi_printer).performClick();
        assertTrue(next(settings) instanceof WifiPrinterManagerActivity);
    }

    /**
     * Discovery lists only devices with the printer class: the paired printer comes first though
     * it was found last, and the device with another class is left out. Tapping the unpaired row
     * pairs it, and tapping the paired row connects it and stores its address. The break button
     * closes the socket and clears the in-memory and stored address.
     */
    @Test
    public void bluetoothPrinterConnectsFromItsRowAndDisconnects() {
        Activity settings = printerSettings(login("manager", "123456"));
        settings.findViewById(R.id.add_bluetooth_printer).performClick();
        Activity screen = next(settings);
        BluetoothDevice paired = printer("00:11:22:33:44:01", "小票机甲", BOND_BONDED);
        BluetoothDevice unpaired = printer("00:11:22:33:44:02", "小票机乙", BOND_NONE);
        BluetoothDevice phone = printer("00:11:22:33:44:03", "手机", BOND_BONDED);
        // Given a device class other than the one the printer helper sets, so the screen has to
        // filter it out.
        shadowOf(phone).setBluetoothClass(bluetoothClass(0x020C));
        found(screen, unpaired, phone, paired);
        RecyclerView list = screen.findViewById(R.id.common_recycle);
        assertEquals("小票机甲\n00:11:22:33:44:01\n已配对\n小票机乙\n00:11:22:33:44:02\n未配对\n", visibleTexts(laidOut(list)));

        // an unpaired printer is asked to pair, a paired one connects
        shadowOf(unpaired).setCreatedBond(true);
        // setCreatedBond makes the shadow's createBond report success. After the click the device
        // reads BOND_BONDED and a dialog is left showing.
        list.getChildAt(1).performClick();
        assertEquals(BOND_BONDED, unpaired.getBondState());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        list.getChildAt(0).performClick();
        // Polls for the success toast because connecting does not finish within the click.
        waitUntil(() -> "连接蓝牙打印机成功".equals(latestToast()));
        assertEquals(paired, BluetoothUtil.bluetoothDevice);
        assertTrue(screen.findViewById(R.id.common_break).isShown());
        assertTrue(visibleTexts(laidOut(list)).startsWith("小票机甲\n00:11:22:33:44:01\n已连接\n"));
        assertEquals(paired.getAddress(), savedBluetoothAddress());

        // Kept before the click because breaking clears BluetoothUtil.mSocket, and the closed
        // state is checked on this reference.
        BluetoothSocket socket = BluetoothUtil.mSocket;
        screen.findViewById(R.id.common_break).performClick();
        assertNull(BluetoothUtil.BLUETOOTH_ADDR);
        assertNull(BluetoothUtil.mSocket);
        assertFalse(socket.isConnected());
        assertFalse(screen.findViewById(R.id.common_break).isShown());
        // The stored row still exists but no longer holds an address.
        assertNull(savedBluetoothAddress());
    }

    /**
     * A confirm with an empty number only toasts. A number the cloud rejects toasts and keeps the
     * screen open. An accepted number finishes the screen with RESULT_OK and becomes the active
     * cloud printer, after which the results close the capture screen and refresh the manager
     * list. The second half binds the same number again by decoding a generated QR code in the
     * camera fragment.
     */
    @Test
    public void cloudPrinterBindsByTypedOrScannedNumber() {
        Activity settings = printerSettings(login("manager", "123456"));
        settings.findViewById(R.id.add_wifi_printer).performClick();
        Activity manager = next(settings);
        manager.findViewById(R.id.add_wifi_printer).performClick();
        Activity capture = next(manager);
        idle();
        capture.findViewById(R.id.input_qrf).performClick();
        Activity bind = next(capture);

        bind.findViewById(R.id.bind_sn_sure).performClick();
        assertEquals("请输入打印机编号", latestToast());
        idle();
        type(bind, "4004500999");
        waitUntil(() -> "绑定打印机失败!".equals(latestToast()));
        assertFalse(bind.isFinishing());
        type(bind, "4004500001");
        waitUntil(bind::isFinishing);
        assertEquals("绑定打印机成功", latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("4004500001", BluetoothUtil.WIFI_PRINTER_NUM);

        // Results are delivered by hand with receiveResult. The capture screen finishes on its
        // result, and the manager reloads its list, which then shows the number as connected.
        shadowOf(capture).receiveResult(new Intent(capture, BindPrinterActivity.class), Activity.RESULT_OK, null);
        assertTrue(capture.isFinishing());
        shadowOf(manager).receiveResult(new Intent(manager, CaptureActivity.class), Activity.RESULT_OK, null);
        assertEquals("4004500001\n已连接\n", visibleTexts(laidOut(manager.findViewById(R.id.common_recycle))));

        // scanned again: the cloud says it is bound already (-8), the token comes from the save above
        BluetoothUtil.WIFI_PRINTER_NUM = null;
        idle();
        manager.findViewById(R.id.add_wifi_printer).performClick();
        Activity scan = next(manager);
        CaptureFragment camera = (CaptureFragment) ((FragmentActivity) scan).getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // Decodes a generated 300x300 QR bitmap, so no camera is involved. The cache still holding
        // one entry afterwards shows that binding the same number again does not add a second one.
        camera.decodeFrame(QRUtil.createQRCode("4004500001", 300, 300, null));
        waitUntil(scan::isFinishing);
        assertEquals("绑定打印机成功", latestToast());
        assertEquals("4004500001", BluetoothUtil.WIFI_PRINTER_NUM);
        assertEquals(1, WifiPrinterCache.getWifiCache(scan).getList().size());
    }

    /**
     * Both cached cloud printers are saved as not connected. Tapping the one the cloud reports
     * offline toasts and leaves no active printer. Tapping the other makes it active and moves it
     * to the top of both the list and the saved cache. Break then clears it and hides the break
     * button.
     */
    @Test
    public void cloudPrinterManagerActivatesOnlyARunningPrinter() {
        Activity main = login("manager", "123456");
        WifiPrinterCache cache = WifiPrinterCache.getWifiCache(main);
        cache.setList(new ArrayList<>(Arrays.asList(cloud("4004500003", false), cloud("4004500004", false))));
        cache.save();
        Activity settings = printerSettings(main);
        settings.findViewById(R.id.add_wifi_printer).performClick();
        Activity manager = next(settings);
        RecyclerView list = manager.findViewById(R.id.common_recycle);
        assertEquals("4004500003\n连接\n4004500004\n连接\n", visibleTexts(laidOut(list)));

        list.getChildAt(0).performClick();
        waitUntil(() -> "打印机已掉线".equals(latestToast()));
        assertNull(BluetoothUtil.WIFI_PRINTER_NUM);

        // Laid out again so that the rows reflect the list after the failed activation before the
        // second one is clicked.
        laidOut(list).getChildAt(1).performClick();
        waitUntil(() -> "4004500004".equals(BluetoothUtil.WIFI_PRINTER_NUM));
        assertEquals("4004500004\n已连接\n4004500003\n连接\n", visibleTexts(laidOut(list)));
        assertEquals("4004500004", WifiPrinterCache.getWifiCache(main).getList().get(0).getNumber());

        idle();
        manager.findViewById(R.id.common_break).performClick();
        assertNull(BluetoothUtil.WIFI_PRINTER_NUM);
        assertFalse(manager.findViewById(R.id.common_break).isShown());
    }

    /**
     * Simulates a restart: a Bluetooth address and a cloud printer are saved, memory is cleared,
     * the main activity is destroyed, and launch restores both. The cloud printer reports no
     * paper, so it stays inactive and a toast says so. The Bluetooth printer is connected only
     * when discovery finds the saved address, and a device with another address starts no connect
     * task.
     */
    @Test
    public void startRestoresSavedPrintersAndChecksTheCloudOne() {
        Activity main = login("manager", "123456");
        BluetoothDevice printer = printer("00:11:22:33:44:09", "小票机", BOND_BONDED);
        saveForNextStart(main, printer.getAddress(), cloud("4004500002", true));
        // Clears the statics that saveForNextStart just set, so whatever is present after launch
        // came from storage.
        noPrinterYet();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main); // the app is closed

        Activity again = launch();
        waitUntil(() -> "当前WIFI打印机缺少打印纸".equals(latestToast()));
        assertNull(BluetoothUtil.WIFI_PRINTER_NUM);
        assertEquals(printer.getAddress(), BluetoothUtil.BLUETOOTH_ADDR);
        assertEquals("4004500002", WifiPrinterCache.getWifiCache(again).getList().get(0).getNumber());
        found(again, printer("00:11:22:33:44:08", "别的", BOND_BONDED));
        assertNull(BluetoothUtil.mConnectTask);
        found(again, printer);
        waitUntil(() -> printer.equals(BluetoothUtil.bluetoothDevice));
        assertTrue(BluetoothUtil.mSocket.isConnected());

        // a printer with paper becomes the active one
        saveForNextStart(again, null, cloud("4004500004", true));
        // This time only a cloud printer with paper is saved, and after relaunch it becomes the
        // active number.
        noPrinterYet();
        launch();
        waitUntil(() -> "4004500004".equals(BluetoothUtil.WIFI_PRINTER_NUM));
    }

    @Test
    public void orderTicketGoesToThePrintersOrElseToThePos() throws Exception {
        Activity main = login("manager", "123456");
        // The print button is found by its visible text, polling until the order list shows it.
        waitUntil(() -> find(root(main), "打印小票") != null);
        View print = find(root(main), "打印小票");
        print.performClick();
        waitUntil(() -> "操作成功".equals(latestToast()));
        assertEquals(1, server.posPrints().size());
        // The POS map's only key is the order id, which is used later to check that the POS gets
        // nothing more.
        String orderId = server.posPrints().keySet().iterator().next();

        // both printers set: each gets the ticket
        BluetoothUtil.WIFI_PRINTER_NUM = "4004500004";
        BluetoothUtil.WIFI_PRINTER_TOKEN = "tk4004500004seed";
        BluetoothSocket socket = connected(printer("00:11:22:33:44:07", "小票机", BOND_BONDED));
        ByteArrayOutputStream paper = drain(shadowOf(socket).getOutputStreamSink());
        Thread.sleep(2001); // the button ignores a repeat within 2 s
        print.performClick();
        waitUntil(() -> server.printed().size() == 1 && "接单并打印成功".equals(latestToast()));
        assertEquals(1, server.posPrints().get(orderId).size());
        String cloudText = server.printed().get(0).getString("text");
        assertTrue(cloudText, cloudText.contains("实付："));
        // Cuts from the order-number label to the next newline, so the Bluetooth output can be
        // matched on the same order number without knowing it in advance.
        String orderLine = cloudText.substring(cloudText.indexOf("订单号："), cloudText.indexOf('\n', cloudText.indexOf("订单号：")));
        // The socket bytes are read back as GBK, the encoding this check expects for the Chinese
        // text. The drain thread fills paper concurrently, so the check polls.
        waitUntil(() -> new String(paper.toByteArray(), "GBK").contains(orderLine)
                && new String(paper.toByteArray(), "GBK").contains("实付："));

        // the Bluetooth printer is gone: the print fails
        BluetoothUtil.WIFI_PRINTER_NUM = null;
        // Closing the printer's end makes the app's next write to the socket fail and ends the
        // drain thread.
        shadowOf(socket).getOutputStreamSink().close();
        Thread.sleep(2001);
        print.performClick();
        waitUntil(() -> "接单成功未打印".equals(latestToast()));
        assertEquals(1, server.printed().size());
    }

    @Test
    public void wifiTicketMarkup() {
        List<PrintTicketInfoBean> lines = JSON.parseArray("[{type:3,fontSize:2,splitLine:1,content:'#12 美团'},"
                + "{type:3,fontSize:1,content:'a*b'},{type:3,splitLine:2,content:'合计'},"
                + "{type:1,fontSize:1,splitLine:1,content:'MT001'},{type:9,splitLine:1,content:'不打印'}]", PrintTicketInfoBean.class);
        assertEquals("", PrintUtil.printWifiTicket(lines));
        BluetoothUtil.WIFI_PRINTER_NUM = "4004500004";
        BluetoothUtil.WIFI_PRINTER_TOKEN = "tk";
        assertEquals("<S001>\\#12 美团*<S010>a\\*b<S121>合计**<BARC-112>MT001*<S010>         MT001**",
                PrintUtil.printWifiTicket(lines));
    }

    @Test
    public void reminderLeadsToPrinterSettingsUntilTheUserOptsOut() {
        Activity main = login("manager", "123456");
        // No reminder yet right after login, because it is delayed.
        assertEquals(0, reminders().size());
        idleFor(2000);
        Dialog remind = reminders().get(0);
        assertTrue(visibleTexts(remind.getWindow().getDecorView()).contains("不再提醒\n去设置"));
        remind.findViewById(R.id.dialog_print_right).performClick();
        assertFalse(remind.isShowing());
        assertTrue(next(main) instanceof PrinterSettingActivity);

        launch();
        idleFor(2000);
        Dialog again = reminders().get(1);
        again.findViewById(R.id.dialog_print_left).performClick();
        assertFalse(again.isShowing());
        launch();
        idleFor(2000);
        assertEquals(2, reminders().size());

        // nor while a printer is set
        main.getSharedPreferences("dailg", 0).edit().clear().commit();
        // Clearing the preferences removes the opt-out, so only the printer number can keep the
        // count at 2.
        BluetoothUtil.WIFI_PRINTER_NUM = "4004500004";
        launch();
        idleFor(2000);
        assertEquals(2, reminders().size());
    }

    // ------------------------------------------------------------------ helpers

    /** The printer reminders shown so far. */
    private static List<Dialog> reminders() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Other dialogs, including CustomDialogs without this button, are not counted.
            if (d instanceof CustomDialog && d.findViewById(R.id.dialog_print_right) != null) shown.add(d);
        }
        return shown;
    }

    /**
     * Goes through the mine tab to the print-setting entry, idling so that the tab's views appear
     * before the second click.
     */
    private Activity printerSettings(Activity main) {
        main.findViewById(R.id.main_mine).performClick();
        idle();
        main.findViewById(R.id.mine_print_setting).performClick();
        return next(main);
    }

    /**
     * Builds a shadow device with the given name, bond state and the device class the printer list
     * accepts; tests override the class to get a device the list rejects.
     */
    private static BluetoothDevice printer(String address, String name, int bondState) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bondState);
        shadowOf(device).setBluetoothClass(bluetoothClass(0x0680));
        return device;
    }

    /**
     * BluetoothClass offers no public constructor from the raw class value, so it is built by
     * reflection.
     */
    private static BluetoothClass bluetoothClass(int deviceClass) {
        return ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, deviceClass));
    }

    /** Discovery finds these devices, one broadcast each. */
    private static void found(Activity on, BluetoothDevice... devices) {
        for (BluetoothDevice d : devices) {
            on.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
            // Idling after each broadcast lets the receiver handle it before the next one is sent.
            idle();
        }
    }

    /**
     * Opens a shadow RFCOMM socket and writes it, its address and its device into BluetoothUtil as
     * an established connection, bypassing discovery and the connect task.
     */
    private static BluetoothSocket connected(BluetoothDevice device) throws Exception {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        socket.connect();
        BluetoothUtil.mSocket = socket;
        BluetoothUtil.BLUETOOTH_ADDR = device.getAddress();
        BluetoothUtil.bluetoothDevice = device;
        return socket;
    }

    /** The printer's side of the socket: everything the app writes lands on this paper. */
    private static ByteArrayOutputStream drain(InputStream in) {
        ByteArrayOutputStream paper = new ByteArrayOutputStream();
        // Runs on its own thread because read blocks until a byte arrives or the pipe closes. The
        // thread is a daemon so that it cannot keep the JVM alive, and the loop ends at -1 or on
        // an exception.
        Thread reader = new Thread(() -> {
            try {
                for (int b; (b = in.read()) >= 0; ) paper.write(b);
            } catch (Exception closed) {
                // the printer is gone
            }
        });
        reader.setDaemon(true);
        reader.start();
        return paper;
    }

    /** A cloud printer as the app caches it, with the token the cloud gave it. */
    private static BindPrinterInnerBean cloud(String number, boolean connect) {
        // Goes through JSON so that the bean is filled by its JSON mapping. The token is 'tk' +
        // number + 'seed'; for example, 4004500004 gets tk4004500004seed, the same token the order
        // test sets by hand.
        return JSON.parseObject(JSON.toJSONString(JSON.parseObject("{}").fluentPut("number", number)
                .fluentPut("token", "tk" + number + "seed").fluentPut("connect", connect)), BindPrinterInnerBean.class);
    }

    /** The Bluetooth printer kept in the vendor's printer row (greenDAO) for the next start. */
    private static String savedBluetoothAddress() {
        // Loads the row keyed "2001"; after a disconnect the test expects its address to be null.
        return CalvoLorApplication.getDaoSession().getPrinterDataBaseBeanDao().load("2001").getBluetoothAddr();
    }

    /** What an earlier session leaves in the vendor's printer row. */
    private static void saveForNextStart(Activity a, String bluetoothAddress, BindPrinterInnerBean cloud) {
        // The address is set in the static field because this call receives only the cloud list;
        // callers then run noPrinterYet so that only the stored copy remains.
        BluetoothUtil.BLUETOOTH_ADDR = bluetoothAddress;
        Sqlitehelper.updateUserPrinter(a, new ArrayList<>(Arrays.asList(cloud)), false);
    }

    /**
     * Each call fills the number field and presses confirm, making one bind attempt.
     */
    private static void type(Activity bind, String number) {
        ((EditText) bind.findViewById(R.id.bind_sn_edt)).setText(number);
        bind.findViewById(R.id.bind_sn_sure).performClick();
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals text, or null, which
     * the order test polls on until the button appears.
     */
    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Idles first so that pending adapter updates are applied, then measures and lays out at a
     * fixed 1080x1920 so the view creates the child rows that getChildAt and visibleTexts read; it
     * returns the same view for chaining.
     */
    private static <T extends View> T laidOut(T view) {
        idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void idle() {
        // Runs every task already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        // Advances the main looper clock by ms and runs the delayed tasks that fall due, such as
        // the 2 s reminder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
