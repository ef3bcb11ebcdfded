/*
 * Drives the main screen's five bottom tabs and the order lists in Robolectric, on top of
 * `OrderTestBase`'s open, tab, row and pull helpers. Each test logs in as a role, waits for the
 * first list and reads rows laid out on a very tall screen, so every loaded row is a child of the
 * list. Paging comes from dragging the refresh layout up or down, then waiting on the row count or
 * for the layout to settle back. Tab switches and toasts are checked straight after a click; the
 * looper is advanced where fragments or posted work must run first.
 */
package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.module.goods.GoodsManagerFragment;
import com.calvolor.merchant.module.handlerorder.HandlerOrderFragment;
import com.calvolor.merchant.module.mine.fragment.MineFragment;
import com.calvolor.merchant.module.searchorder.SearchOrderFragment;
import com.calvolor.merchant.module.storeoperation.StoreOperationFragment;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.iwgang.countdownview.CountdownView;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The main screen's tabs and the order lists as the seed has them (nothing here changes an order). */
public class OrderTabsTest extends OrderTestBase {

    /**
     * Returns the first fragment of the main screen that is visible, or null if none is.
     */
    private Fragment mainTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void bottomBarSwitchesTheFiveTabs() {
        open("manager");
        ViewGroup bar = main.findViewById(R.id.home_bottomBar);
        int[] ids = {R.id.main_pending, R.id.main_order, R.id.main_goods, R.id.main_store, R.id.main_mine};
        Class<?>[] screens = {HandlerOrderFragment.class, SearchOrderFragment.class, GoodsManagerFragment.class,
                StoreOperationFragment.class, MineFragment.class};
        // Tab 0 is shown at start, so it is visited last, after being left; child i of the bar
        // must then be selected along with the matching fragment.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            main.findViewById(ids[i]).performClick();
            // The fragment switch only takes effect once the looper has run.
            idleFor(100);
            assertTrue(bar.getChildAt(i).isSelected());
            assertEquals(screens[i], mainTab().getClass());
        }
    }

    @Test
    public void aRecreatedMainScreenShowsItsFirstTabOnce() {
        login("manager", "123456");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.recreate();
        idleFor(100);
        // After a recreate the container must hold exactly one child, so the first tab is not
        // added a second time.
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.home_container)).getChildCount());
    }

    @Test
    public void goodsAndStoreTabsNeedAShopAndTheirPermission() {
        // The clerk role lacks both permissions, so both tabs refuse with a toast.
        open("clerk");
        main.findViewById(R.id.main_store).performClick();
        assertEquals("没有门店运营权限", latestToast());
        idleFor(100); // clicks are taken again once the main thread has run
        main.findViewById(R.id.main_goods).performClick();
        assertEquals("没有商品管理权限", latestToast());
        idleFor(100);
        HeaderValues.SHOP_ID = ""; // as for an account that is on no shop
        main.findViewById(R.id.main_goods).performClick();
        assertEquals("请切换到门店方可查看", latestToast());
        idleFor(100);
        // After all three refusals the pending orders tab is still the one shown.
        assertEquals(HandlerOrderFragment.class, mainTab().getClass());
    }

    @Test
    public void orderTabsShowTheWaitingCounts() {
        open("manager");
        // The radio label gains a line break once the counts arrive, and then reads label, "\r\n",
        // count.
        waitUntil(() -> radio(R.id.order_receipt_rb).contains("\n"));
        assertEquals("待接单\r\n6", radio(R.id.order_receipt_rb));
        assertEquals("待自提\r\n1", radio(R.id.order_pickup_rb));
        assertEquals("待配送\r\n4", radio(R.id.order_send_rb));
        assertEquals("待退货\r\n4", radio(R.id.order_refund_rb));
        assertEquals("待入机\r\n2", radio(R.id.order_inmachine_rb));
    }

    @Test
    public void eachWaitingListShowsItsOrdersAndPages() {
        open("manager");
        assertContains(waitForRow("MT20240001"), "#11", "配送订单", "下单时间：", "接单", "修改订单");
        assertContains(row("EL20240004"), "立即配送");
        // The first page shows 5 orders.
        assertEquals(5, rows().getChildCount());
        pull(-800); // pull up: one more page, below the first
        // Pulling up adds page 2 below page 1, for 6 rows in total.
        waitUntil(() -> rows().getChildCount() == 6);
        pull(-800); // the page after is empty: the rows stay
        waitUntil(this::loaded);
        assertEquals(6, rows().getChildCount());
        assertContains(row("MT20240001"), "接单");
        pull(800); // pull down: from page 1 again
        // Pulling down reloads only page 1, so the list drops back to 5 rows.
        waitUntil(() -> rows().getChildCount() == 5);

        tab(R.id.order_pickup_rb, "QS20240011");
        assertContains(row("QS20240011"), "吴先生　13800000011", "自提订单", "确认自提");
        tab(R.id.order_send_rb, "EL20240024");
        assertContains(row("EL20240024"), "饿了么：钱师傅", "确认发货", "取消订单");
        assertContains(row("BD20240023"), "呼叫失败", "重新呼叫", "继续等待");
        assertContains(row("EL20240021"), "暂无配送员接单", "我要配送");
        tab(R.id.order_inmachine_rb, "QS20240031");
        assertContains(row("MT20240032"), "确认入机");
        // The two rows match the 待入机 count of 2 asserted in the count test.
        assertEquals(2, rows().getChildCount());
    }

    @Test
    public void refundListShowsReasonAmountAndReviewTime() {
        open("manager");
        tab(R.id.order_refund_rb, "MT20240051");
        assertContains(row("MT20240051"), "吕女士：13800000051", "申请原因：商品少送", "整单退", "审核倒计时：", "去审核");
        assertContains(row("JD20240052"), "单品退", "仲裁单，请尽快联系");
        // still open, but past its deadline: the server sends downTime 0
        assertContains(row("EL20240054"), "卫先生：13800000054", "已超时", "查看");
        // the own channel (1) shows no countdown
        assertEquals(View.INVISIBLE, row("QS20240053").findViewById(R.id.item_order_countdown_view).getVisibility());
        // the last two rows leave the screen and come back from the list's cache, not bound again:
        // the countdown runs on
        int height = row("EL20240054").getBottom();
        // Re-laying out the list at the height of the last row's bottom is what sends rows off
        // screen, as the comment above describes.
        View list = rows();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        // The countdown itself is the second child of the countdown container.
        CountdownView countdown = (CountdownView) ((ViewGroup) row("MT20240051").findViewById(R.id.item_order_countdown_view)).getChildAt(1);
        idleFor(100);
        long left = countdown.getRemainTime();
        idleFor(2000);
        // After 2 s on the clock the remaining time must have dropped, so the timer is still
        // ticking.
        assertTrue(countdown.getRemainTime() < left);
    }

    @Test
    public void refundListAddsEachPageBelowTheRowsItHas() throws Exception {
        open("manager");
        tab(R.id.order_refund_rb, "MT20240051");
        pull(-800); // all 4 refunds of shop 1001 are on page 1: the page after is empty, the rows stay
        waitUntil(this::loaded);
        assertContains(row("MT20240051"), "去审核");
        // switched to shop 1002 (as the Mine tab does), which has 6 refunds: a page of 5, then the 6th below them
        new OkHttpClient().newCall(new Request.Builder().url("http://api.merchant.example/shop/switchShop?shopSn=1002")
                .header("token", HeaderValues.TOKEN).build()).execute().close();
        // Pulling down loads page 1 of the new shop, which replaces the old rows.
        pull(800);
        waitForRow("QS20240301");
        pull(-800);
        // Pulling up adds the 6th refund below the first 5.
        waitUntil(() -> rows().getChildCount() == 6);
        assertContains(row("QS20240301"), "去审核");
        assertContains(row("QS20240306"), "去审核");
    }

    /** The pull's request has its answer: the refresh layout has moved its content back. */
    private boolean loaded() {
        // The refresh layout is the list's parent; it is back at translation 0 once the pull's
        // answer has arrived.
        return ((View) rows().getParent()).getTranslationY() == 0;
    }

    @Test
    public void callViewsOpenTheDialer() {
        open("manager");
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tab(R.id.order_pickup_rb, "QS20240011");
        row("QS20240011").findViewById(R.id.item_order_call_username_tv).performClick();
        assertDials("tel:13800000011");
        tab(R.id.order_send_rb, "EL20240024");
        row("EL20240024").findViewById(R.id.item_order_call_senduser_iv).performClick();
        assertDials("tel:13600000004");
        View noCourier = row("EL20240021").findViewById(R.id.item_order_call_senduser_iv);
        // With no courier the call icon is invisible, and tapping it must start nothing.
        assertEquals(View.INVISIBLE, noCourier.getVisibility());
        noCourier.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        tab(R.id.order_refund_rb, "MT20240051");
        row("MT20240051").findViewById(R.id.item_refund_call_tv).performClick();
        assertDials("tel:13800000051");
    }

    private void assertDials(String uri) {
        Intent dial = shadowOf(main).getNextStartedActivity();
        // A call view must open the dialer with a `tel:` URI for the number, without placing the
        // call itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(uri, dial.getDataString());
    }
}
