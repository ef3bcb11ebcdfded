/*
 * Exercises the order search against the seeded test server in three ways. The first is by a date
 * range and by channel, status and in-machine filters, with paging. The second is by order number
 * on its own screen, and the third is by scanning a barcode that opens the order. openSearchTab
 * logs in and keeps the tab's fragment view in the main and tab fields that the other helpers
 * read, so each test calls it first. Rows are read by laying the RecyclerView out on a very tall
 * screen so that loaded rows exist as children, and popups are reached as the application's latest
 * popup window.
 */
package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvolor.merchant.module.handlerorder.orderdetail.OrderDetailActivity;
import com.calvolor.merchant.module.searchorder.SearchOrderActivity;
import com.calvolor.merchant.module.searchorder.SearchOrderFragment;
import com.calvolor.merchant.utils.QRUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Order search: by days and filters, by order number, by scanning a barcode. */
public class SearchOrderTest extends AppTestBase {

    /**
     * Set by openSearchTab; the date and filter helpers act on these.
     */
    private Activity main;
    private View tab;

    /** Logs in as the manager (shop 1001), opens the search tab and waits for its first answer. */
    private void openSearchTab() {
        main = login("manager", "123456");
        main.findViewById(R.id.main_order).performClick();
        // Polls because the fragment and its first answer appear only after the tab click has been
        // processed; the loop takes the view of the search fragment once it has one.
        waitUntil(() -> {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchOrderFragment && f.getView() != null) {
                    tab = f.getView();
                }
            }
            return tab != null && !rows(tab).isEmpty();
        });
    }

    /** The texts of the shown rows, laid out on a tall screen so that every row is there. */
    private static List<String> rows(View screen) {
        RecyclerView rv = screen.findViewById(R.id.search_order_rv);
        // The very tall exact height lets rows far beyond one screen be bound as children, so the
        // paging test can count up to 20.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(visibleTexts(rv.getChildAt(i)));
        }
        // Rows count only while the list's parent is visible, so when the empty view replaces it
        // the result is empty even if the RecyclerView still has children.
        return ((View) rv.getParent()).getVisibility() == View.VISIBLE ? out : new ArrayList<>();
    }

    private static String label(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The date and filter popups are both read as the latest popup window the application
        // shadow recorded, so each helper expects its popup to be the last one opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Calendar day(int daysFromToday) {
        // Today's date and current clock time moved by daysFromToday; for example, -1 gives
        // yesterday.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return c;
    }

    /** In the open date popup: picks the start day, then the end day, on the wheel. */
    private static void pick(Calendar start, Calendar end) {
        View content = popup().getContentView();
        DatePicker wheel = find(content, DatePicker.class);
        // Both dates go through the one wheel, so the start field is selected before the wheel is
        // set to the start day, and the end field before the end day.
        content.findViewById(R.id.search_order_start_day_ed).performClick();
        wheel.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        content.findViewById(R.id.search_order_end_day_ed).performClick();
        wheel.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search for the first view of the given type, starting with v itself, or null
        // when there is none.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Searches yesterday and today: every order of shop 1001 in the seed (19, 10 a page). */
    private void searchTwoDays() {
        tab.findViewById(R.id.search_order_date_select_tv).performClick();
        pick(day(-1), day(0));
        popup().getContentView().findViewById(R.id.search_order_date_confirm_tv).performClick();
        // Waits for both the closed loading dialog and a full first page of 10, since today alone
        // also yields 10 rows.
        waitUntil(() -> searched() && rows(tab).size() == 10);
    }

    /**
     * The last date or filter search has its answer: its loading dialog is closed. (Today's first
     * page has the same 10 rows as the two days', so the rows alone do not tell.)
     */
    private static boolean searched() {
        // True when no ProgressDialog among those shown is still showing. It is also true before a
        // search has opened its dialog, which is why callers pair it with a row count.
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** In the filter popup: taps the chip that reads text in each of the three groups, then confirms. */
    private void filter(String channel, String status, String inMachine) {
        chips(channel, status, inMachine);
        popup().getContentView().findViewById(R.id.search_order_confirm_tv).performClick();
    }

    /** Opens the filter popup and taps the chip that reads text in each of the three groups (none where null). */
    private void chips(String channel, String status, String inMachine) {
        tab.findViewById(R.id.search_order_to_select_tv).performClick();
        // Idles so that the popup and its chip lists exist before they are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View content = popup().getContentView();
        // The groups in order are channel, status and in-machine, and chips[g] is the label for
        // groups[g].
        int[] groups = {R.id.search_order_source_rv, R.id.search_order_status_rv, R.id.search_order_in_machine_rv};
        String[] chips = {channel, status, inMachine};
        for (int g = 0; g < 3; g++) {
            if (chips[g] == null) continue;
            RecyclerView rv = content.findViewById(groups[g]);
            // Each group is laid out so that its chips exist as children to match on.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 2000);
            boolean tapped = false;
            for (int i = 0; i < rv.getChildCount(); i++) {
                // A chip matches only when its visible text is exactly the label plus one newline,
                // so a label contained in a longer chip text is not tapped.
                if (visibleTexts(rv.getChildAt(i)).equals(chips[g] + "\n")) {
                    rv.getChildAt(i).performClick();
                    tapped = true;
                }
            }
            // Fails with the label when no chip in the group reads it.
            assertTrue("chip " + chips[g], tapped);
        }
    }

    // ------------------------------------------------------------------ by days and filters

    @Test
    public void firstSearchIsTodayAndARowOpensItsDetailInSearchMode() {
        // The first search covers today only. The label shows today at both ends, yesterday's
        // order is absent, and today's newest order row shows its sequence, status, contact,
        // number and both times. Tapping that row starts the detail with the order id and without
        // an orderFlag extra.
        openSearchTab();
        String today = new SimpleDateFormat("MM.dd").format(new Date());
        assertEquals(today + "—" + today, label(tab, R.id.search_order_date_select_tv));
        String row = null;
        for (String r : rows(tab)) {
            assertFalse("yesterday's order", r.contains("MT20240061"));
            row = r.contains("JD20240006") ? r : row;
        }
        assertTrue("today's newest order is listed", row != null);
        for (String s : new String[]{"#2", "待接单", "周女士", "13800000006", "订单单号：JD20240006", "下单时间：", "接单时间："}) {
            assertTrue(s + " in\n" + row, row.contains(s));
        }
        RecyclerView rv = tab.findViewById(R.id.search_order_rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (visibleTexts(rv.getChildAt(i)).contains("JD20240006")) {
                rv.getChildAt(i).performClick();
            }
        }
        // peek leaves the intent queued so that next can still open the detail.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals("100006", intent.getStringExtra("orderId"));
        assertFalse(intent.hasExtra("orderFlag"));
        Activity detail = next(main);
        waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("JD20240006"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("订单详情"));
    }

    /**
     * Opening the popup changes the label to its prompt. An end day before the start toasts and
     * keeps the popup open, while a valid range closes it, relabels it with both days and loads 10
     * rows. Pulling up adds the second page, ending with yesterday's order as the 20th row, and
     * pulling down goes back to one page.
     */
    @Test
    public void datePopupRefusesAnEndBeforeTheStartAndSearchesWholeDaysWithPaging() {
        openSearchTab();
        tab.findViewById(R.id.search_order_date_select_tv).performClick();
        assertEquals("选择时间", label(tab, R.id.search_order_date_select_tv));
        pick(day(-1), day(-2));
        popup().getContentView().findViewById(R.id.search_order_date_confirm_tv).performClick();
        assertEquals("截止日期有误", latestToast());
        assertTrue(popup().isShowing());
        pick(day(-1), day(0));
        popup().getContentView().findViewById(R.id.search_order_date_confirm_tv).performClick();
        assertFalse(popup().isShowing());
        SimpleDateFormat f = new SimpleDateFormat("MM.dd");
        assertEquals(f.format(day(-1).getTime()) + "—" + f.format(new Date()), label(tab, R.id.search_order_date_select_tv));
        waitUntil(() -> searched() && rows(tab).size() == 10);
        // pull up for the next page: yesterday's order (from the start of that day on) is the oldest of the 20
        pull(-600);
        waitUntil(() -> rows(tab).size() == 20);
        assertTrue(rows(tab).get(19).contains("MT20240061"));
        // Pulling down reloads from the first page, so the count drops back to 10.
        pull(600);
        waitUntil(() -> rows(tab).size() == 10);
    }

    private void pull(int dy) {
        // Drags the refresh layout by dy pixels: negative pulls up for the next page, and positive
        // pulls down to refresh.
        drag(tab.findViewById(R.id.search_order_refresh_layout), dy);
    }

    /**
     * Each case sets one group's label and leaves the others on 全部, then checks the condition
     * label joined with '-', the row count and a text every row shows. For example, {1, "已接单", 5,
     * "待配送"} filters by status only and expects 5 rows that all show 待配送. A three-label
     * combination then gives 3 rows, a label with no hits shows the empty view, and a popup closed
     * without confirming changes no group.
     */
    @Test
    public void eachFilterLabelSearchesItsCodeAndNoHitShowsTheEmptyView() {
        openSearchTab();
        searchTwoDays();
        // label in its group, the others 全部 → number of rows and a text every row shows
        Object[][] cases = {{0, "自营", 6, "订单单号：QS"}, {0, "百度", 1, "订单单号：BD"}, {0, "美团", 6, "订单单号：MT"},
                {0, "京东", 3, "订单单号：JD"}, {0, "饿了么", 4, "订单单号：EL"},
                {1, "待接单", 6, "待接单"}, {1, "已接单", 5, "待配送"}, {1, "已完成", 7, "已完成"}, {1, "已发货", 1, "待收货"},
                {1, "已取消", 1, "已取消"}, {2, "待入机", 2, "待入机"}, {2, "已入机", 6, "已入机"}};
        for (Object[] c : cases) {
            String[] chips = {"全部", "全部", "全部"};
            chips[(Integer) c[0]] = (String) c[1];
            filter(chips[0], chips[1], chips[2]);
            assertEquals(String.join("-", chips), label(tab, R.id.search_order_condition_tv));
            // Also waits on the first row, because the count alone can equal the previous case's;
            // the first and third channel cases both expect 6.
            waitUntil(() -> rows(tab).size() == (Integer) c[2] && rows(tab).get(0).contains((String) c[3]));
            for (String r : rows(tab)) {
                assertTrue(c[1] + ": " + r, r.contains((String) c[3]));
            }
        }
        filter("美团", "已完成", "已入机");
        waitUntil(() -> rows(tab).size() == 3);
        // A label with no hit in the seed empties the list and shows the empty view.
        filter("全部", "全部", "已冲销");
        waitUntil(() -> rows(tab).isEmpty());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.common_empty_rl).getVisibility());
        assertTrue(visibleTexts(tab.findViewById(R.id.common_empty_rl)).contains("暂无订单"));
        // a tap closed without confirm is dropped: the next confirm keeps that group's confirmed chip
        chips("美团", null, null);
        // The bottom button closes the popup without confirming. The next filter taps no channel
        // chip, so the channel stays at the 全部 of the last confirmed search.
        popup().getContentView().findViewById(R.id.search_order_bottom_btn).performClick();
        filter(null, "已完成", "全部");
        assertEquals("全部-已完成-全部", label(tab, R.id.search_order_condition_tv));
        waitUntil(() -> rows(tab).size() == 7);
    }

    // ------------------------------------------------------------------ by order number

    @Test
    public void orderNumberSearchShowsTheOrderOrSaysNothingFound() {
        // The order-number screen searches on the keyboard's search action. An exact number gives
        // one row, and an unknown one toasts and shows no rows.
        openSearchTab();
        tab.findViewById(R.id.search_order_to_search_tv).performClick();
        Activity search = next(main);
        assertTrue(search instanceof SearchOrderActivity);
        EditText code = search.findViewById(R.id.search_order_code_ed);
        View screen = search.getWindow().getDecorView();
        code.setText("MT20240041");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(screen).size() == 1);
        assertTrue(rows(screen).get(0).contains("许女士"));
        // Reset so that the awaited toast can only come from the second search.
        ShadowToast.reset();
        code.setText("XX0000");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "暂无搜索结果".equals(latestToast()));
        assertTrue(rows(screen).isEmpty());
    }

    // ------------------------------------------------------------------ by scanning

    @Test
    public void scanningAnOrderBarcodeOpensThatOrder() {
        // The scan screen shows the barcode hint. Decoding a generated 600x200 barcode starts the
        // order detail with isFromScan set, while the capture screen stays open beneath it.
        openSearchTab();
        tab.findViewById(R.id.search_order_scan_img).performClick();
        Activity capture = next(main);
        assertTrue(visibleTexts(capture.getWindow().getDecorView()).contains("请对准商品上的条形码"));
        CaptureFragment scanner = (CaptureFragment) ((FragmentActivity) capture)
                .getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        scanner.decodeFrame(QRUtil.createBarcode("QS20240053", 600, 200));
        Intent intent = shadowOf(capture).peekNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isFromScan", false));
        Activity detail = next(capture);
        waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("张女士"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("QS20240053"));
        assertFalse(capture.isFinishing());
    }
}
