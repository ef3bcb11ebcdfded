package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.utils.BluetoothUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Order actions from the list rows. Each test moves its own orders, so they hold in any order;
 * the waiting counts are compared with what the same test saw before.
 */
public class OrderActionsTest extends OrderTestBase {

    /** No printer set up, so tickets go to the POS (other test classes may leave one in the statics). */
    @Before
    public void noPrinter() {
        BluetoothUtil.WIFI_PRINTER_NUM = null;
        BluetoothUtil.bluetoothDevice = null;
    }

    private int count(int radioId) {
        String text = radio(radioId);
        return Integer.parseInt(text.substring(text.indexOf('\n') + 1));
    }

    private boolean checked(int radioId) {
        return ((RadioButton) tabs.getView().findViewById(radioId)).isChecked();
    }

    /**
     * Runs the main thread's tasks one at a time until the condition holds and gives the toast on
     * show at that moment (one toast view shows each text in turn: the print path's comes next).
     */
    private String toastWhen(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return latestToast();
    }

    @Test
    public void acceptingADeliveryOrderMovesItToTheSendTab() throws Exception {
        open("manager");
        waitUntil(() -> radio(R.id.order_receipt_rb).contains("\n"));
        int waiting = count(R.id.order_receipt_rb);
        int sending = count(R.id.order_send_rb);
        press(waitForRow("MT20240001"), "接单");
        assertEquals("接单成功", toastWhen(() -> checked(R.id.order_send_rb)));
        assertContains(waitForRow("MT20240001"), "我要配送");
        idleFor(1000); // counts are asked for 1 s after the list's answer
        waitUntil(() -> count(R.id.order_receipt_rb) == waiting - 1);
        assertEquals(sending + 1, count(R.id.order_send_rb));
    }

    @Test
    public void acceptingAPickupOrderMovesItToThePickupTabWhereHandingOverEmptiesIt() throws Exception {
        open("manager");
        press(waitForRow("JD20240006"), "接单");
        assertEquals("接单成功", toastWhen(() -> checked(R.id.order_pickup_rb)));
        waitUntil(() -> "操作成功".equals(latestToast())); // then the ticket went to the POS
        waitForRow("JD20240006");
        for (String order : new String[]{"JD20240006", "QS20240011"}) {
            ShadowToast.reset();
            press(row(order), "确认自提");
            waitUntil(() -> row(order) == null);
            assertEquals("自提成功", latestToast());
        }
        ViewGroup empty = shown().getView().findViewById(R.id.common_empty_rl);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无自提订单", ((TextView) empty.getChildAt(0)).getText().toString());
        tab(R.id.order_inmachine_rb, "QS20240011"); // handed over: now waits for the POS
    }

    @Test
    public void shippingCancellingAndSendingToPos() {
        open("manager");
        tab(R.id.order_send_rb, "EL20240021");
        press(row("EL20240021"), "我要配送");
        waitUntil(() -> row("EL20240021") == null);
        assertEquals("发货成功", latestToast());
        press(row("EL20240024"), "取消订单");
        waitUntil(() -> row("EL20240024") == null);
        assertEquals("已取消订单", latestToast());

        tab(R.id.order_inmachine_rb, "EL20240021"); // shipped: now waits for the POS
        press(row("EL20240021"), "确认入机");
        waitUntil(() -> row("EL20240021") == null);
        assertEquals("入机成功", latestToast());
    }

    @Test
    public void callingWaitingForAndRecallingACourier() {
        open("manager");
        tab(R.id.order_send_rb, "BD20240023");
        press(row("BD20240023"), "继续等待");
        waitUntil(() -> visibleTexts(row("BD20240023")).contains("暂无配送员接单"));
        assertEquals("请等待", latestToast());
        press(row("BD20240023"), "重新呼叫");
        waitUntil(() -> visibleTexts(row("BD20240023")).contains("赵师傅"));
        assertEquals("正在呼叫中", latestToast());
        assertEquals(View.VISIBLE, row("BD20240023").findViewById(R.id.item_order_call_senduser_iv).getVisibility());

        // the only courier of that kind is busy now: the call fails; after a pull the row says so
        press(row("QS20240022"), "呼叫配送");
        waitUntil(() -> "暂无空闲配送员，呼叫失败".equals(latestToast()));
        pull(800);
        waitUntil(() -> visibleTexts(row("QS20240022")).contains("呼叫失败"));
    }

    @Test
    public void countsFollowOtherDevicesEveryThirtySeconds() throws Exception {
        open("manager");
        waitUntil(() -> radio(R.id.order_receipt_rb).contains("\n"));
        idleFor(1000); // the counts asked for after the first list: let their answer land
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        int waiting = count(R.id.order_receipt_rb);
        // the clerk accepts an order on another phone
        OkHttpClient http = new OkHttpClient();
        String login = http.newCall(new Request.Builder()
                .url("http://api.merchant.example/user/login?userName=clerk&userPwd=123456").build()).execute().body().string();
        String token = JSON.parseObject(login).getJSONObject("data").getString("token");
        http.newCall(new Request.Builder().url("http://api.merchant.example/order/confirm?orderId=100003")
                .header("token", token).build()).execute().close();
        idleFor(28000);
        assertEquals(waiting, count(R.id.order_receipt_rb));
        idleFor(2000);
        waitUntil(() -> count(R.id.order_receipt_rb) == waiting - 1);
    }
}
