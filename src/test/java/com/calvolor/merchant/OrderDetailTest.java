/*
 * Drives the order detail and refund detail screens through their views under Robolectric, the way
 * a user would tap them. Each test logs in, picks a list tab, taps the row holding an outer order
 * id and then works on the activity that opens. The helpers find only shown views, by id or by
 * exact text, and `click` climbs to the nearest ancestor with a click listener. After a click the
 * main looper runs 50 ms so lists can lay out new rows. `changeProOutsideAnEdit` posts to the
 * server directly to check that an edit really ended, not just that the screen changed.
 */
package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.utils.BluetoothUtil;
import com.calvolor.merchant.module.handlerorder.orderdetail.RefundOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** Order detail, its actions, changing an order's goods and handling a refund. */
public class OrderDetailTest extends AppTestBase {

    /** No printer set up, as on a fresh install (other test classes may leave one in the statics). */
    @Before
    public void noPrinter() {
        BluetoothUtil.WIFI_PRINTER_NUM = null;
        BluetoothUtil.bluetoothDevice = null;
    }

    // ------------------------------------------------------------------ open the detail

    @Test
    public void pendingRowOpensTheOrderDetail() {
        // `openDetail` returns only once "实付" is on screen, so every text below has already been
        // loaded.
        Activity detail = openDetail(login("manager", "123456"), R.id.order_receipt_rb, "MT20240001");
        String seen = texts(detail);
        for (String s : new String[]{"待接单详情", "#11", "订单单号：MT20240001", "配送订单", "收货地址：中山路100号3单元501",
                "顾客信息：王先生 13800000001", "不要辣", "可口可乐 330ml", "苏打饼干", "商品金额\n¥12.50", "活动优惠\n¥2.00",
                "运费\n¥5.00", "包装费\n¥1.00", "实付：¥16.50", "打印小票\n修改订单\n接单"}) {
            // The message carries the whole screen text, so a failure shows what was there
            // instead. An entry with a newline checks that two pieces of text appear next to each
            // other in that order.
            assertTrue(s + " in\n" + seen, seen.contains(s));
        }
        ImageView bar = detail.findViewById(R.id.order_detail_bar_iv);
        // The cast fails if the bar image holds any drawable other than a bitmap drawable. The
        // assertion also needs the bitmap itself to be non-null.
        assertNotNull(((BitmapDrawable) bar.getDrawable()).getBitmap());
        // printing is PrinterTest's job: here only that the detail survives it
        click(detail, "打印小票");
        // The toast is polled rather than read at once, because the print result only arrives
        // after the click.
        waitUntil(() -> "操作成功".equals(latestToast()));
        assertFalse(detail.isFinishing());
    }

    // ------------------------------------------------------------------ actions

    @Test
    public void acceptInTheDetailIsReportedBackOnLeaving() {
        Activity detail = openDetail(login("manager", "123456"), R.id.order_receipt_rb, "QS20240005");
        click(detail, "接单");
        // The detail stays open after accepting, so the result can only be checked after leaving.
        waitUntil(() -> "操作成功".equals(latestToast()));   // accepted, then the ticket goes to the POS
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.common_back).performClick();
        // Leaving by the back button must report RESULT_OK with isReceiptOrderOk set to true, so
        // the opener can learn that the order was accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isReceiptOrderOk", false));
    }

    @Test
    public void statusActionsCloseTheDetailWithTheirToast() {
        Activity main = login("manager", "123456");
        // Each case holds the list tab's radio id, the outer order id, the button label and the
        // toast expected once the detail closes.
        Object[][] cases = {{R.id.order_pickup_rb, "QS20240011", "确认自提", "自提成功"},
                {R.id.order_send_rb, "EL20240021", "我要配送", "发货成功"},
                {R.id.order_inmachine_rb, "QS20240031", "确认入机", "入机成功"},
                {R.id.order_send_rb, "EL20240024", "取消订单", "已取消订单"}};
        for (Object[] c : cases) {
            // Every case opens from the same main screen; `openDetail` taps the case's tab first,
            // so the order of the cases does not matter.
            Activity detail = openDetail(main, (Integer) c[0], (String) c[1]);
            click(detail, (String) c[2]);
            // The toast is only read after the detail is finishing, which is when each of these
            // actions shows it.
            waitUntil(detail::isFinishing);
            assertEquals(c[3], latestToast());
            assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        }
    }

    @Test
    public void courierActionsKeepTheDetailOpen() {
        Activity detail = openDetail(login("manager", "123456"), R.id.order_send_rb, "BD20240023");
        assertEquals("全时自配送：呼叫失败", text(detail, R.id.order_detail_sendname_tv));
        // four buttons from the server: the fourth goes into the second row
        assertEquals("取消订单\n继续等待\n重新呼叫", visibleTexts(detail.findViewById(R.id.order_detail_bottom_update_layout)).trim());
        // The call-failed layout is shown under the button row and holds only the print button.
        assertTrue(detail.findViewById(R.id.order_detail_bottom_call_fail_layout).isShown());
        assertEquals("打印小票", visibleTexts(detail.findViewById(R.id.order_detail_bottom_call_fail_layout)).trim());
        click(detail, "继续等待");
        waitUntil(() -> "请等待".equals(latestToast()));
        click(detail, "重新呼叫");
        waitUntil(() -> "正在呼叫中".equals(latestToast()));
        assertFalse(detail.isFinishing());
    }

    // ------------------------------------------------------------------ changing the goods

    @Test
    public void changingGoodsSendsEachChangeAndConfirmSavesThem() {
        Activity detail = openDetail(login("manager", "123456"), R.id.order_receipt_rb, "QS20240002");
        click(detail, "修改订单");
        // Entering edit mode is seen through the title switching to the edit title.
        waitUntil(() -> "待接单修改".equals(text(detail, R.id.common_title_text)));
        assertTrue(detail.findViewById(R.id.order_detail_search_rl).isShown());
        assertTrue(texts(detail).contains("取消修改\n确认修改"));
        RecyclerView goods = detail.findViewById(R.id.order_detail_product_rv);
        // The replacement amount is minus the value added so far. One more 橙汁 at ¥9.90 gives
        // ¥-9.90.
        goods.getChildAt(0).findViewById(R.id.item_order_detail_product_add_iv).performClick();   // 橙汁 1 -> 2
        waitUntil(() -> "¥-9.90".equals(text(detail, R.id.order_detail_replacement_tv)));
        goods.getChildAt(1).findViewById(R.id.item_order_detail_product_dec_iv).performClick();   // 牛奶 2 -> 1
        // One fewer 牛奶 at ¥3.50 gives -9.90 + 3.50 = ¥-6.40.
        waitUntil(() -> "¥-6.40".equals(text(detail, R.id.order_detail_replacement_tv)));

        addUpc(detail, "6901234500035");
        // A UPC already in the order is rejected within the one frame `addUpc` lets pass, so no
        // wait is needed.
        assertEquals("商品已经存在", latestToast());
        addUpc(detail, "6901234500011");
        waitUntil(() -> "商品添加成功".equals(latestToast()));
        // The new item moves the amount from ¥-6.40 to ¥-9.40, so it adds ¥3.00.
        assertEquals("¥-9.40", text(detail, R.id.order_detail_replacement_tv));
        // Row 2 is the item just added; deleting it brings the amount back to ¥-6.40 and leaves
        // two rows.
        goods.getChildAt(2).findViewById(R.id.item_order_detail_product_del_tv).performClick();  // swiped-open delete
        waitUntil(() -> "¥-6.40".equals(text(detail, R.id.order_detail_replacement_tv)));
        assertEquals(2, goods.getAdapter().getItemCount());

        click(detail, "确认修改");
        // Both conditions are needed: the title changes before the reloaded total ¥23.30 shows.
        waitUntil(() -> "待接单详情".equals(text(detail, R.id.common_title_text)) && texts(detail).contains("¥23.30"));
        assertEquals("修改成功", latestToast());
        // One more frame lets the goods list lay out the reloaded rows before they are read.
        frame();
        String seen = texts(detail);
        // After saving, 橙汁 has count 2 and 牛奶 has count 1, and the removed 可口可乐 is gone.
        assertTrue(seen, seen.contains("¥9.90\n¥9.90\n2\n") && seen.contains("¥3.50\n¥3.50\n1\n") && !seen.contains("可口可乐"));
        assertFalse(detail.findViewById(R.id.order_detail_search_rl).isShown());
    }

    @Test
    public void cancellingAnEditByButtonOrByBackDropsIt() throws Exception {
        Activity detail = openDetail(login("manager", "123456"), R.id.order_receipt_rb, "EL20240004");
        click(detail, "修改订单");
        waitUntil(() -> "待接单修改".equals(text(detail, R.id.common_title_text)));
        click(detail, "取消修改");
        waitUntil(() -> "待接单详情".equals(text(detail, R.id.common_title_text)));
        // The server refusing a change with "请先点击修改订单" shows that cancelling ended the edit there
        // too, not only on screen.
        assertEquals("请先点击修改订单", changeProOutsideAnEdit("100004"));

        click(detail, "修改订单");
        waitUntil(() -> "待接单修改".equals(text(detail, R.id.common_title_text)));
        RecyclerView goods = detail.findViewById(R.id.order_detail_product_rv);
        goods.getChildAt(0).findViewById(R.id.item_order_detail_product_add_iv).performClick();
        // One more item at ¥12.90 proves the second edit is live before backing out.
        waitUntil(() -> "¥-12.90".equals(text(detail, R.id.order_detail_replacement_tv)));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Polls the server, because backing out of an edit ends it there only after the activity
        // starts finishing.
        waitUntil(() -> "请先点击修改订单".equals(changeProOutsideAnEdit("100004")));
    }

    // ------------------------------------------------------------------ refunds

    @Test
    public void agreeingToARefundNeedsAReasonAndAMethodAndReloadsTheList() {
        Activity main = login("manager", "123456");
        Activity detail = openRefund(main, "MT20240051");
        assertTrue(texts(detail).contains("内处理，否则自动退款"));
        assertTrue(texts(detail).contains("退货编号：RF5001"));
        // Submitting needs an agree reason first and then a return method; each missing choice is
        // reported by a toast and nothing is sent.
        click(detail, "提交");
        assertEquals("请选择同意理由", latestToast());
        click(detail, "联系不上顾客");
        // The return method row shows only once an agree reason is picked.
        assertTrue(detail.findViewById(R.id.refund_order_send_type_Ll).isShown());
        click(detail, "提交");
        assertEquals("请选择退货方式", latestToast());
        click(detail, "骑手带回");
        click(detail, "提交");
        waitUntil(detail::isFinishing);
        assertEquals("同意退货已提交", latestToast());
        // Hands the detail's result to the main screen as the framework would. The list must then
        // reload without the agreed refund while still holding QS20240053.
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitUntil(() -> !rows(main).contains("MT20240051") && rows(main).contains("QS20240053"));
    }

    @Test
    public void refusingSwapsTheReasonsAndNeedsOneOfThem() {
        Activity detail = openRefund(login("manager", "123456"), "QS20240053");
        String goods = texts(detail);
        // A goods row reads name, code, unit price, line total and count: ¥2.00 × 2 = ¥4.00.
        assertTrue(goods, goods.contains("矿泉水 550ml\n国标码：6901234500110\n¥2.00\n¥4.00\n2\n") && goods.contains("单品退：需退现金¥4.00"));
        assertFalse(detail.findViewById(R.id.refund_time_layout).isShown());
        assertTrue(detail.findViewById(R.id.refund_checking_Ll).isShown());
        click(detail, "重复订单");
        // Switching to refuse replaces the list of reasons, so the agree reason picked just before
        // is no longer shown.
        detail.findViewById(R.id.refund_order_detail_refuse_rb).performClick();
        frame();
        String seen = texts(detail);
        assertTrue(seen.contains("商品已加热\n骑手已取餐离店") && !seen.contains("重复订单"));
        click(detail, "提交");
        assertEquals("请选择拒绝理由", latestToast());
        click(detail, "商品已加热");
        // A refuse reason does not bring up the return method row.
        assertFalse(detail.findViewById(R.id.refund_order_send_type_Ll).isShown());
        click(detail, "提交");
        waitUntil(detail::isFinishing);
        assertEquals("拒绝退货已提交", latestToast());
    }

    @Test
    public void arbitratedOrTimedOutRefundShowsWhyAndNoActions() {
        Activity main = login("manager", "123456");
        Activity detail = openRefund(main, "JD20240052");
        String seen = texts(detail);
        assertTrue(seen, seen.contains("请尽快联系顾客或者京东到家客服进行处理") && seen.contains("用户已向京东到家申请仲裁"));
        // An arbitrated refund shows its notice with no action bar.
        assertFalse(detail.findViewById(R.id.refund_order_bottom_layout).isShown());
        Activity late = openRefund(main, "EL20240054");
        seen = texts(late);
        assertTrue(seen, seen.contains("已超时，系统自动同意退款申请") && seen.contains("商家审核超时，系统自动审核。"));
        // A timed-out refund hides the countdown, the review choices and the action bar.
        assertFalse(late.findViewById(R.id.refund_countdown_view).isShown());
        assertFalse(late.findViewById(R.id.refund_checking_Ll).isShown());
        assertFalse(late.findViewById(R.id.refund_order_bottom_layout).isShown());
    }

    // ------------------------------------------------------------------ helpers

    private Activity openDetail(Activity main, int tab, String outerOrderId) {
        main.findViewById(tab).performClick();
        // Rows are looked up by waiting on the list, so the tap only happens once the tab's data
        // has arrived.
        row(main, outerOrderId).findViewById(R.id.item_order_content_layout).performClick();
        Activity detail = next(main);
        // Waiting for "实付" marks the detail as loaded before the caller reads it.
        waitUntil(() -> texts(detail).contains("实付"));
        return detail;
    }

    private Activity openRefund(Activity main, String outerOrderId) {
        main.findViewById(R.id.order_refund_rb).performClick();
        row(main, outerOrderId).findViewById(R.id.item_order_content_layout).performClick();
        Activity detail = next(main);
        // Refund rows must open the refund detail activity, not the order detail.
        assertTrue(detail instanceof RefundOrderDetailActivity);
        // The order number line marks the refund detail as loaded.
        waitUntil(() -> texts(detail).contains("订单单号：" + outerOrderId));
        return detail;
    }

    /** The order list on show, laid out in full. */
    private static RecyclerView list(Activity main) {
        // Each tab has its own list with this id, so only the one on show is searched; the result
        // is null when none is shown.
        RecyclerView list = (RecyclerView) shown(main.getWindow().getDecorView(), R.id.order_rv);
        if (list != null) {
            // Measuring at 1080 × 4000 makes the list lay out more rows than a phone screen would
            // hold, so rows further down can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return list;
    }

    private static String rows(Activity main) {
        RecyclerView list = list(main);
        // An empty string lets callers test `contains` even when no list is on show.
        return list == null ? "" : visibleTexts(list);
    }

    /** The row of the list on show that holds the text, once the list has it. */
    private View row(Activity main, String text) {
        // A one-slot array lets the lambda store the row. The loop keeps the last matching child,
        // not the first.
        View[] found = new View[1];
        waitUntil(() -> {
            RecyclerView list = list(main);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View shown(View view, int id) {
        // A depth-first search that returns the first shown view with the id; hidden subtrees are
        // still searched, but nothing in them counts as shown.
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = shown(((ViewGroup) view).getChildAt(i), id);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Clicks the shown view whose text is exactly this. */
    private void click(Activity screen, String label) {
        View hit = labelled(screen.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " on screen:\n" + texts(screen), hit);
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
        frame();
    }

    /** Lets a frame pass, so lists lay out their new rows. */
    private static void frame() {
        // Advances the paused main looper by 50 ms, running every task posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static View labelled(View view, String label) {
        // Hidden subtrees are skipped, so a label on a hidden screen or layout is never clicked.
        if (!view.isShown()) return null;
        // Only a whole-text match counts: "提交" does not match a longer label that contains it.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = labelled(((ViewGroup) view).getChildAt(i), label);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private void addUpc(Activity detail, String upc) {
        ((EditText) detail.findViewById(R.id.order_detail_shop_code_ed)).setText(upc);
        detail.findViewById(R.id.order_detail_add_tv).performClick();
        frame();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String texts(Activity screen) {
        return visibleTexts(screen.getWindow().getDecorView());
    }

    /** Asks the server for a goods change of the order the way the app does, outside any edit: its message. */
    private static String changeProOutsideAnEdit(String orderId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.merchant.example/order/changePro").openConnection();
        c.setDoOutput(true);
        // Sends the same token header the app uses, so the server treats this as the app's own
        // session.
        c.setRequestProperty("token", HeaderValues.TOKEN);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("orderId=" + orderId + "&upc=6901234500011&count=1").getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes `next` return the whole response body in one piece.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return com.alibaba.fastjson.JSON.parseObject(in.next()).getString("msg");
        }
    }
}
