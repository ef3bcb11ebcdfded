/*
 * Drives the store tab and the Mine tab through Robolectric against the server's seed, logged in
 * as manager (store permission, shop 1001) or clerk (refused store operations). Each test clicks
 * views by id, runs the main looper and waits for texts, child counts or toasts to match values
 * taken from the seed, such as order counts computed from VALID_1001 by ordersBetween. Screens
 * opened from Mine are taken with next(main) and checked in the same session. Results between
 * activities are handed over by hand through the shadow, since Robolectric does not pass them on
 * its own.
 */
package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.merchant.bean.result.ShopNoticesBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.module.mine.fragment.MineFragment;
import com.calvolor.merchant.stroage.impl.UserInfoCache;
import com.calvolor.merchant.module.mine.activity.BusinessStoreActivity;
import com.calvolor.merchant.module.mine.activity.ExtendActivity;
import com.calvolor.merchant.module.mine.activity.SwitchShopActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;

/** The store tab's figures and the Mine tab with the screens it opens. */
public class StoreMineTest extends AppTestBase {

    /** Creation minutes (relative to the server start) of shop 1001's valid orders in the seed. */
    private static final int[] VALID_1001 = {-8, -6, -5, -4, -3, -2, -50, -35, -30, -28, -25, -120, -100, -200, -180, -300, -150, -240, -1440};

    @Test
    public void storeTabShowsTodayThenYesterdayAndReloadsOnPull() {
        Activity main = login("manager", "123456");
        click(main, R.id.main_store);
        TextView count = main.findViewById(R.id.tv_orderTodayValue);
        TextView notice = main.findViewById(R.id.tv_notice);
        // Local midnight of today in epoch ms. Today's window is [today, today + 86400000) and
        // yesterday's is the 24 hours before it, both matched against the same seed offsets.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Expected count from the seed. At 10:00 every entry down to -300 falls today and only
        // -1440 falls yesterday, giving 18 and 1. Just after midnight most entries move to
        // yesterday.
        String todays = String.valueOf(ordersBetween(today, today + 86400000L));
        // The figures arrive asynchronously, so the test waits for the count rather than reading
        // it once.
        waitUntil(() -> todays.equals(count.getText().toString()));
        // Today's view carries a cut-off notice with a two-digit hour and minute. Both money
        // figures are yuan with exactly two decimals.
        assertTrue(notice.getText().toString().matches("所有数据截止到今日\\d\\d:\\d\\d"));
        assertTrue(((TextView) main.findViewById(R.id.tv_orderRevenueValue)).getText().toString().matches("¥\\d+\\.\\d\\d"));
        assertTrue(((TextView) main.findViewById(R.id.tv_perTicketSalesValue)).getText().toString().matches("¥\\d+\\.\\d\\d"));

        // Switching to yesterday reloads the figures for the previous day and hides the notice.
        // INVISIBLE keeps its space in the layout.
        main.findViewById(R.id.radioButtonYesterday).performClick();
        String yesterdays = String.valueOf(ordersBetween(today - 86400000L, today));
        waitUntil(() -> yesterdays.equals(count.getText().toString()));
        assertEquals(View.INVISIBLE, notice.getVisibility());

        // Blanking the count first makes the wait below prove that the pull reloaded it. Otherwise
        // the old value would satisfy it at once.
        count.setText("");
        // A positive drag distance pulls the refresh layout down. The reload keeps the yesterday
        // selection, so the same count comes back.
        drag(main.findViewById(R.id.refresh_layout), 600);
        waitUntil(() -> yesterdays.equals(count.getText().toString()));
    }

    @Test
    public void storeTabNeedsTheStorePermission() {
        // The clerk is refused the store tab: a toast says so and the store page is never
        // inflated, so its count view is not found.
        Activity main = login("clerk", "123456");
        click(main, R.id.main_store);
        assertEquals("没有门店运营权限", latestToast());
        assertNull(main.findViewById(R.id.tv_orderTodayValue));
    }

    @Test
    public void mineTabShowsProfileNoticeAndChannelIcons() {
        Activity main = login("manager", "123456");
        click(main, R.id.main_mine);
        RecyclerView icons = main.findViewById(R.id.mine_open_status_rv);
        // Five icons, one per channel in iconOf's list, mark that the channel status reply has
        // been shown.
        waitUntil(() -> icons.getChildCount() == 5);
        // Collects every visible text under the root, so the profile fields can be checked without
        // knowing which view holds each.
        String shown = visibleTexts(main.findViewById(R.id.mine_shop_name).getRootView());
        for (String s : new String[]{"门店号:1001", "城南便利(中山路店)", "李店长", "店长", "城南连锁便利", "13900002222"}) {
            assertTrue(s, shown.contains(s));
        }
        TextView notice = main.findViewById(R.id.mine_notice);
        waitUntil(() -> notice.getText().toString().startsWith("假期期间各门店照常营业"));
        assertEquals(View.VISIBLE, notice.getVisibility());
        // a first notice that is not published (bulletinStatus other than 2) is not shown
        ShopNoticesBean draft = new ShopNoticesBean();
        draft.setBulletinStatus(1);
        draft.setContent("draft");
        mine(main).getNoticeSucess(Collections.singletonList(draft));
        assertTrue(notice.getText().toString().startsWith("假期期间各门店照常营业"));
        // each channel shows its open or closed icon (Self is open, Eleme closed in the seed)
        assertEquals(R.drawable.icon_quanshi_open, iconOf(icons, "Self"));
        assertEquals(R.drawable.icon_eleme_close, iconOf(icons, "Eleme"));
    }

    @Test
    public void mineTabLoggedOutAsksToLogInAndHasNoNumberToCall() {
        // With nothing cached, launch() ends on login. MainActivity is then built directly to
        // reach the Mine tab with no user.
        launch();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_mine);
        // Logged out, the shop name line asks the user to log in and the area line shows the fixed
        // merchant label.
        assertEquals("请登录", ((TextView) main.findViewById(R.id.mine_shop_name)).getText().toString());
        assertEquals("示例商户", ((TextView) main.findViewById(R.id.mine_area_text)).getText().toString());
        click(main, R.id.mine_call_layout);
        // the upgrade offer may come up meanwhile: what must not show is the call dialog
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.recharge_sure) != null));
    }

    @Test
    public void callingTheAreaManagerStartsACallToTheShownNumber() {
        Activity main = login("manager", "123456");
        click(main, R.id.main_mine);
        click(main, R.id.mine_call_layout);
        // the upgrade offer may come up after it: the call dialog is the one with its buttons
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.recharge_sure) != null).findFirst().get();
        assertTrue(dialog.isShowing());
        // Confirming must start ACTION_CALL, which dials at once unlike ACTION_DIAL, with the
        // number shown in the profile, and must close the dialog.
        dialog.findViewById(R.id.recharge_sure).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900002222", call.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openingAClosedChannelShowsInTheListAndOnTheMineIcons() {
        Activity main = login("manager", "123456");
        click(main, R.id.main_mine);
        RecyclerView icons = main.findViewById(R.id.mine_open_status_rv);
        waitUntil(() -> icons.getChildCount() == 5);
        // The channel list shows the same five channels as the icons, with BaiDu last at index 4
        // and closed in the seed.
        click(main, R.id.mine_open_status_layout);
        Activity stores = next(main);
        RecyclerView rows = stores.findViewById(R.id.store_rv);
        waitUntil(() -> rows.getChildCount() == 5);
        View baidu = rows.getChildAt(4);
        assertEquals("百度外卖", text(baidu, R.id.store_name_tv));
        assertEquals("休息中", text(baidu, R.id.store_status_tv));

        // Tapping the status opens a dialog whose checkbox label names the action it would take,
        // so a closed channel offers to open.
        baidu.findViewById(R.id.store_status_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox box = dialog.findViewById(R.id.open_status_rb);
        assertEquals("开启营业", box.getText().toString());
        // The click sends the change. After the success toast the dialog shows the new status and
        // the checkbox now offers to close.
        box.performClick();
        waitUntil(() -> "开启营业成功".equals(latestToast()));
        assertEquals("营业中", text(dialog.findViewById(android.R.id.content), R.id.open_status_tv));
        assertEquals("停止营业", box.getText().toString());

        // Once the dialog is gone the list row must read open as well.
        dialog.dismiss();
        waitUntil(() -> "营业中".equals(text(rows.getChildAt(4), R.id.store_status_tv)));
        // Back finishes the list. Its result code is then given to main as the result of the
        // BusinessStoreActivity request, and the wait expects the BaiDu icon to switch to open.
        stores.onBackPressed();
        assertTrue(stores.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, BusinessStoreActivity.class), shadowOf(stores).getResultCode(), null);
        waitUntil(() -> iconOf(icons, "BaiDu") == R.drawable.icon_baidu_open);
    }

    @Test
    public void aRefusedStatusChangeFlipsTheSwitchBack() {
        // The clerk may open the channel list but is refused the change, so the checkbox has to
        // return to its state from before the click.
        Activity main = login("clerk", "123456");
        click(main, R.id.main_mine);
        click(main, R.id.mine_open_status_layout);
        Activity stores = next(main);
        RecyclerView rows = stores.findViewById(R.id.store_rv);
        waitUntil(() -> rows.getChildCount() == 5);
        rows.getChildAt(0).findViewById(R.id.store_status_tv).performClick();
        CheckBox box = ShadowDialog.getLatestDialog().findViewById(R.id.open_status_rb);
        // Recorded before the click because performClick toggles a CheckBox at once, before any
        // reply.
        boolean before = box.isChecked();
        box.performClick();
        waitUntil(() -> "没有门店运营权限".equals(latestToast()));
        assertEquals(before, box.isChecked());
    }

    @Test
    public void extendScreenShowsTheQrCodeOfThePromoterUrl() throws Exception {
        Activity extend = openExtend();
        ImageView qr = extend.findViewById(R.id.extend_qr_code_iv);
        // The QR image is set asynchronously, so the test waits for a drawable before reading it.
        waitUntil(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Pixels come out as ARGB ints with row stride w, the layout RGBLuminanceSource takes.
        // HybridBinarizer turns them into black and white for QRCodeReader, whose decode throws if
        // it finds no code.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        // The decoded text must be the registration URL carrying this promoter's code.
        assertEquals("http://api.merchant.example/vip/register?promoter=P1001", url);
    }

    @Test
    public void registerListLoadsMoreUntilItsLastPage() {
        Activity extend = openExtend();
        // Selects the registered-users list. The first page brings 10 of the 12 users that the
        // header's total reports.
        click(extend, R.id.extend_register_rb);
        RecyclerView rows = extend.findViewById(R.id.register_people_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("累计注册", text(extend.getWindow().getDecorView(), R.id.register_tips_tv));
        assertEquals("12名", text(extend.getWindow().getDecorView(), R.id.register_num_tv));
        // a failed pull asks for the same page again next time
        whileSessionRefused(() -> pullUpAtTheEnd(extend));
        // The retried pull fetches the second page, so the list grows from 10 to exactly 12 and
        // skips no page.
        pullUpAtTheEnd(extend);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        // the last page turned load-more off: a further pull sends no request (no loading dialog)
        pullUpAtTheEnd(extend);
        // The latest dialog is the loading dialog of the earlier requests. That it stays hidden
        // shows this pull sent nothing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vipListShowsTheRewardTotalAndRows() {
        Activity extend = openExtend();
        click(extend, R.id.extend_vip_rb);
        View page = extend.findViewById(R.id.extend_container_fl);
        // The reward total appears with the list, so waiting for it marks the load as done before
        // the rows are counted.
        waitUntil(() -> visibleTexts(page).contains("¥33.00"));
        RecyclerView rows = (RecyclerView) ((ViewGroup) page).findViewById(R.id.register_people_rv);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue(visibleTexts(page).contains("累计奖励"));
        assertTrue(visibleTexts(page).contains("+¥5.00"));
    }

    @Test
    public void switchingShopSavesItAndRefreshesTheMineTab() {
        Activity main = login("manager", "123456");
        click(main, R.id.main_mine);
        // The switcher lists the user's two shops, with the current one in row 0 marked as
        // selected.
        click(main, R.id.mine_change);
        Activity switcher = next(main);
        assertTrue(switcher instanceof SwitchShopActivity);
        RecyclerView rows = switcher.findViewById(R.id.common_recycle);
        idle();
        assertEquals(2, rows.getChildCount());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.shop_select).getVisibility());
        // Picking the shop already in use neither switches nor closes the screen.
        rows.getChildAt(0).performClick();
        idle();
        assertFalse(switcher.isFinishing());
        // Picking the other shop finishes the switcher with a toast and starts MainActivity again.
        rows.getChildAt(1).performClick();
        waitUntil(switcher::isFinishing);
        assertEquals("门店切换成功", latestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(switcher).getNextStartedActivity().getComponent().getClassName());
        // The switch updates the static header value and the cached user, and the Mine tab in the
        // still-open main shows shop 1002's name and number.
        assertEquals("1002", HeaderValues.SHOP_ID);
        assertEquals("1002", UserInfoCache.getUserInfoCache(main).getUserInfoBean().getShopSn());
        assertEquals("城南便利(解放路店)", text(main.getWindow().getDecorView(), R.id.mine_shop_name));
        assertEquals("门店号:1002", text(main.getWindow().getDecorView(), R.id.mine_shop_num));
        // the server now answers for shop 1002, which has two channels
        RecyclerView icons = main.findViewById(R.id.mine_open_status_rv);
        waitUntil(() -> icons.getChildCount() == 2);
    }

    // ---------------------------------------------------------------- helpers

    private static MineFragment mine(Activity main) {
        // Searches the support fragments attached to main. It fails the test when no MineFragment
        // is among them.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Common path to the promotion screen: log in as manager, open Mine and then its extend entry,
     * and check the started screen's type.
     */
    private Activity openExtend() {
        Activity main = login("manager", "123456");
        click(main, R.id.main_mine);
        click(main, R.id.mine_extend);
        Activity extend = next(main);
        assertTrue(extend instanceof ExtendActivity);
        return extend;
    }

    /**
     * Idles the main looper after the click, so work the click posts runs before the test looks.
     * Replies from the network may still need waitUntil.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts seed orders whose time, now plus the offset in minutes, falls in [from, to). For
     * example, with from at midnight and now at 00:05, offsets -2 to -5 fall today (-5 lands
     * exactly on midnight, which is included) and the other 15 fall earlier.
     */
    private static int ordersBetween(long from, long to) {
        int n = 0;
        for (int min : VALID_1001) {
            long at = System.currentTimeMillis() + min * 60000L;
            if (at >= from && at < to) {
                n++;
            }
        }
        return n;
    }

    /** The icon shown for a channel: the list holds the channels in the server's order. */
    private static int iconOf(RecyclerView icons, String channel) {
        // The channel's index in this fixed list is its adapter position. An unknown name gives
        // -1, which has no view.
        int index = java.util.Arrays.asList("Self", "MeiTuan", "Eleme", "JingDong", "BaiDu").indexOf(channel);
        ImageView icon = (ImageView) icons.getLayoutManager().findViewByPosition(index);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Scrolls the user list to its end and pulls up there. */
    private static void pullUpAtTheEnd(Activity extend) {
        // The wait lets the list settle. Scrolling by the full height of the scroll view's child
        // reaches its bottom, where a negative drag distance pulls up to load more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NestedScrollView scroll = extend.findViewById(R.id.register_data_sc);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(extend.findViewById(R.id.register_refresh_layout), -600);
    }
}
