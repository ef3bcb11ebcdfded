/*
 * Robolectric tests of the goods tab: browsing by class, second class and status, paging, keyword
 * and barcode search, the on/off-sale toggle, and the single and batch stock and price dialogs
 * with their input checks. Each test logs in through openGoods, then drives views with click or
 * tab, both of which drain the main looper. It then waits with waitFor, waitShown or waitUntil
 * until the list or toast shows the server's answer. Lists are read through rows, which forces a
 * measure and layout of the whole window before collecting the RecyclerView's children. rowIn
 * finds a row by the text of one label in it.
 */
package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvolor.merchant.module.goods.SearchGoodsActivity;
import com.calvolor.merchant.module.handlerorder.orderdetail.OrderDetailActivity;
import com.calvolor.merchant.module.mine.activity.CaptureActivity;
import com.calvolor.merchant.utils.QRUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The goods tab, logged in as the manager of shop 1001. Each test changes goods of its own. */
@Config(qualifiers = "w480dp-h1600dp")
public class GoodsTest extends AppTestBase {

    @Test
    public void browseByClassSecondClassAndStatus() {
        Activity main = openGoods();
        assertEquals(Arrays.asList("饮料", "零食", "日用品"), texts(main, R.id.left_class_rv, R.id.item_name_tv));
        // The selected class row shows its select icon, here the first class, whose drinks fill
        // the right list in that order.
        assertEquals(View.VISIBLE, classRow(main, "饮料").findViewById(R.id.item_select_iv).getVisibility());
        assertEquals(Arrays.asList("可口可乐 330ml", "雪碧 330ml", "矿泉水 550ml", "橙汁 1L", "苹果汁 1L"), names(main));

        click(classRow(main, "零食"));
        waitFor(main, "苏打饼干", "巧克力夹心饼干", "水果硬糖", "薄荷糖");
        // The sale button names the action a tap would take, not the current state: the
        // out-of-stock 巧克力夹心饼干 offers 不可售, while the off-sale 薄荷糖 offers 可售.
        View low = row(main, "巧克力夹心饼干");
        assertEquals("库存5", text(low, R.id.item_stock_tv));
        assertEquals("¥8.80", text(low, R.id.item_price_tv));
        assertEquals(View.VISIBLE, low.findViewById(R.id.item_no_stock_iv).getVisibility());
        assertEquals("不可售", text(low, R.id.item_buy_or_not_tv));
        View off = row(main, "薄荷糖");
        assertEquals(View.VISIBLE, off.findViewById(R.id.item_down_tv).getVisibility());
        assertEquals("可售", text(off, R.id.item_buy_or_not_tv));
        // The image is polled for rather than asserted at once, so the test does not depend on
        // when the picture arrives.
        waitUntil(() -> ((ImageView) off.findViewById(R.id.item_goods_iv)).getDrawable() != null);

        click(main.findViewById(R.id.all_second_class_ll));
        // The second-class list opens in a popup, which the shadow application records as its
        // latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals(Arrays.asList("饼干", "糖果"), texts(pop.getContentView(), R.id.pop_goods_class_rv,
                R.id.item_goods_second_class_name_tv));
        // Choosing 糖果 closes the popup, narrows the list to that second class and puts its name in
        // the header label.
        click(rowIn(pop.getContentView(), R.id.pop_goods_class_rv, R.id.item_goods_second_class_name_tv, "糖果"));
        assertFalse(pop.isShowing());
        waitFor(main, "水果硬糖", "薄荷糖");
        assertEquals("糖果", text(main.getWindow().getDecorView(), R.id.all_second_class_tv));

        // The status tabs keep the class: off sale, on sale, no stock, all (each list differs from
        // the one before, so each wait sees its own answer).
        tab(main, R.id.not_buy_rb);
        waitFor(main, "薄荷糖");
        tab(main, R.id.can_buy_rb);
        waitFor(main, "水果硬糖");
        tab(main, R.id.no_stock_rb);
        // With 糖果 still chosen, 薄荷糖 appears both off sale and out of stock.
        waitFor(main, "薄荷糖");
        tab(main, R.id.all_rb);
        waitFor(main, "水果硬糖", "薄荷糖");

        // A class without children opens no second-class list.
        click(classRow(main, "日用品"));
        waitFor(main, "抽纸 3包装", "洗手液 500ml");
        // The earlier popup is dismissed first, so pop.isShowing() afterwards tells whether the
        // click showed it again for a class with no children.
        pop.dismiss();
        click(main.findViewById(R.id.all_second_class_ll));
        assertFalse(pop.isShowing());
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownStartsAgain() {
        Activity main = openGoods();
        // Five rows is the first page; the refused drag must not advance the page, so the next
        // successful pull-up adds exactly one row, 纯牛奶 250ml at index 5.
        assertEquals(5, names(main).size());
        View refresh = main.findViewById(R.id.goods_refresh_layout);
        // A failed pull asks for the same page again next time, which adds to the rows.
        whileSessionRefused(() -> drag(refresh, -600));
        drag(refresh, -600);
        waitUntil(() -> names(main).size() == 6);
        assertEquals("纯牛奶 250ml", names(main).get(5));
        // A downward drag loads from the first page again, dropping the extra row and going back
        // to five.
        drag(refresh, 600);
        waitUntil(() -> names(main).size() == 5);
    }

    @Test
    public void searchByKeywordAndScanAndBackReloadsTheTab() throws Exception {
        Activity main = openGoods();
        click(classRow(main, "日用品"));
        waitFor(main, "抽纸 3包装", "洗手液 500ml");
        click(main.findViewById(R.id.title_left_ll));
        // The request intent is kept so that it can be handed back with the search's result at the
        // end, and next(main) then yields the search screen.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity search = next(main);
        assertTrue(search instanceof SearchGoodsActivity);
        // The search screen has the class column too, but hidden.
        assertEquals(View.GONE, search.findViewById(R.id.left_class_rv).getVisibility());

        EditText field = search.findViewById(R.id.search_goods_code_ed);
        field.setText("不存在的商品");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key; an unknown
        // keyword ends in the 暂无搜索结果 toast.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "暂无搜索结果".equals(latestToast()));
        field.setText("饼干");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(search, "苏打饼干", "巧克力夹心饼干");

        // The scanner hands back the barcode of 抽纸 and the screen searches it.
        click(search.findViewById(R.id.search_goods_scan_img));
        Activity capture = next(search);
        assertTrue(capture instanceof CaptureActivity);
        CaptureFragment camera = (CaptureFragment) ((FragmentActivity) capture).getSupportFragmentManager()
                .findFragmentById(R.id.fl_my_container);
        // A real 600 by 200 pixel barcode bitmap is decoded by the capture fragment, which
        // finishes the scanner with the code as its result.
        camera.decodeFrame(QRUtil.createBarcode("6901234500097", 600, 200));
        assertTrue(capture.isFinishing());
        // Robolectric does not pass results between activities by itself, so the scanner's result
        // code and intent are given to the search screen by hand.
        shadowOf(search).receiveResult(capture.getIntent(),
                shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitFor(search, "抽纸 3包装");

        // A change in the search makes the goods tab start again from its first class.
        click(row(search, "抽纸 3包装").findViewById(R.id.item_buy_or_not_tv));
        // Toggling the sale state in the search counts as a change, which makes cancel finish the
        // search with RESULT_OK.
        waitUntil(() -> "修改不可售成功".equals(latestToast()));
        click(search.findViewById(R.id.search_goods_cancel_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The result carries no data; RESULT_OK alone makes the goods tab reload the drinks of its
        // first class, even though 日用品 was chosen before.
        shadowOf(main).receiveResult(asked, shadowOf(search).getResultCode(), null);
        waitFor(main, "可口可乐 330ml", "雪碧 330ml", "矿泉水 550ml", "橙汁 1L", "苹果汁 1L");
    }

    @Test
    public void orderDetailGoodsNameOpensTheSearch() {
        Activity main = login("manager", "123456");
        // The order list loads first after login, so the test waits for at least one row before
        // opening the first order.
        waitUntil(() -> !rows(main, R.id.order_rv).isEmpty());
        click(rows(main, R.id.order_rv).get(0).findViewById(R.id.item_order_content_layout));
        Activity detail = next(main);
        assertTrue(detail instanceof OrderDetailActivity);
        waitUntil(() -> !rows(detail, R.id.order_detail_product_rv).isEmpty());
        View line = rows(detail, R.id.order_detail_product_rv).get(0);
        String name = text(line, R.id.item_order_detail_product_name_tv);
        click(line.findViewById(R.id.item_order_detail_product_name_tv));
        Activity search = next(detail);
        // Tapping a product name in the order detail opens the search, which must then list that
        // same name.
        waitUntil(() -> names(search).contains(name));
    }

    @Test
    public void putGoodsOnAndOffSale() {
        Activity main = openGoods();
        click(row(main, "苹果汁 1L").findViewById(R.id.item_buy_or_not_tv));
        waitShown(main, "修改可售成功", "苹果汁 1L", R.id.item_buy_or_not_tv, "不可售");
        // After putting 苹果汁 on sale, its button offers the opposite action and the off-sale label
        // is hidden.
        assertEquals(View.GONE, row(main, "苹果汁 1L").findViewById(R.id.item_down_tv).getVisibility());

        click(row(main, "橙汁 1L").findViewById(R.id.item_buy_or_not_tv));
        waitShown(main, "修改不可售成功", "橙汁 1L", R.id.item_buy_or_not_tv, "可售");
        // Taking 橙汁 off sale shows 可售 on its button and brings the off-sale label back.
        assertEquals(View.VISIBLE, row(main, "橙汁 1L").findViewById(R.id.item_down_tv).getVisibility());
    }

    @Test
    public void editOneGoodsStockAndPriceInFen() {
        Activity main = openGoods();
        Dialog dialog = edit(main, "可口可乐 330ml");
        assertEquals("可口可乐 330ml", text(dialog.getWindow().getDecorView(), R.id.operation_title_tv));
        // The dialog opens with the row's current stock and its price in yuan with two decimals.
        assertEquals("50", text(dialog.getWindow().getDecorView(), R.id.operation_stock_num_ed));
        assertEquals("3.00", text(dialog.getWindow().getDecorView(), R.id.operation_price_ed));
        set(dialog, R.id.operation_stock_num_ed, "60");
        confirm(dialog);
        assertFalse(dialog.isShowing());
        // Only the stock changed, so the toast names the stock alone; a price-only change and a
        // combined change each have their own toast below.
        waitShown(main, "修改库存成功", "可口可乐 330ml", R.id.item_stock_tv, "库存60");

        // 9.9 yuan goes out as 990 fen and comes back as ¥9.90.
        dialog = edit(main, "可口可乐 330ml");
        set(dialog, R.id.operation_price_ed, "9.9");
        confirm(dialog);
        waitShown(main, "修改价格成功", "可口可乐 330ml", R.id.item_price_tv, "¥9.90");

        dialog = edit(main, "可口可乐 330ml");
        set(dialog, R.id.operation_stock_num_ed, "7");
        set(dialog, R.id.operation_price_ed, "0.05");
        confirm(dialog);
        // 0.05 yuan is 5 fen and still reads ¥0.05 after the round trip.
        waitShown(main, "修改库存价格成功", "可口可乐 330ml", R.id.item_price_tv, "¥0.05");
        assertEquals("库存7", text(row(main, "可口可乐 330ml"), R.id.item_stock_tv));

        // A good whose price the user may not change gets the stock field only.
        click(classRow(main, "日用品"));
        waitFor(main, "抽纸 3包装", "洗手液 500ml");
        dialog = edit(main, "洗手液 500ml");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.operation_stock_rl).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.operation_price_rl).getVisibility());
    }

    @Test
    public void editDialogChecksStockBoundsEmptyFieldsAndTwoDecimals() {
        Activity main = openGoods();
        Dialog dialog = edit(main, "雪碧 330ml");
        EditText stock = dialog.findViewById(R.id.operation_stock_num_ed);
        EditText price = dialog.findViewById(R.id.operation_price_ed);

        confirm(dialog);
        assertEquals("没有进行修改", latestToast());
        // Confirming with both fields untouched closes the dialog with the 没有进行修改 toast.
        assertFalse(dialog.isShowing());

        dialog = edit(main, "雪碧 330ml");
        stock.setText("");
        confirm(dialog);
        assertEquals("请填写库存", latestToast());
        stock.setText("1000");
        confirm(dialog);
        // 1000 is one over the limit of 999, and every refused confirm here leaves the dialog
        // open.
        assertEquals("库存不能大于999", latestToast());
        stock.setText("8");
        price.setText("");
        confirm(dialog);
        assertEquals("请填写价格", latestToast());
        assertTrue(dialog.isShowing());

        // The min button sets the stock to 0 and the max button sets it to 999; stepping past
        // either end keeps the value and shows that bound's toast.
        click(dialog.findViewById(R.id.operation_min_tv));
        assertEquals("0", stock.getText().toString());
        click(dialog.findViewById(R.id.operation_stock_num_dec_iv));
        assertEquals("库存不能低于0", latestToast());
        assertEquals("0", stock.getText().toString());
        click(dialog.findViewById(R.id.operation_max_tv));
        click(dialog.findViewById(R.id.operation_stock_num_add_iv));
        assertEquals("库存不能大于999", latestToast());
        assertEquals("999", stock.getText().toString());

        price.setText("3.456");
        // The price field cuts input to two decimals, so 3.456 becomes 3.45.
        assertEquals("3.45", price.getText().toString());
        // Typing in the middle of the amount goes on at the cursor.
        price.setSelection(1);
        // Traced: "3.45" with the cursor after "3" takes "0" to give "30.45", the cursor moving
        // past it, then "1" to give "301.45", so each edit lands at the cursor rather than at the
        // end.
        price.getText().insert(price.getSelectionStart(), "0");
        price.getText().insert(price.getSelectionStart(), "1");
        assertEquals("301.45", price.getText().toString());
    }

    @Test
    public void batchEditSavesSelectedGoodsInOneRequest() {
        Activity main = openGoods();
        // The right title button enters batch mode, showing the bottom edit bar, the save button
        // and select icons on the rows; the same button later saves.
        click(main.findViewById(R.id.title_right_ll));
        assertEquals(View.VISIBLE, main.findViewById(R.id.goods_modify_ll).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.modify_save_tv).getVisibility());
        View sprite = row(main, "雪碧 330ml");
        assertEquals(View.VISIBLE, sprite.findViewById(R.id.item_select_iv).getVisibility());

        // With nothing selected the batch stock button refuses, and saving with no changes refuses
        // too.
        click(main.findViewById(R.id.goods_stock_tv));
        assertEquals("请选择商品", latestToast());
        click(main.findViewById(R.id.title_right_ll));
        assertEquals("数据没有变动，无需保存", latestToast());

        click(sprite);
        click(row(main, "矿泉水 550ml"));
        // With two rows selected, the stock button opens the dialog with the price row hidden, and
        // the price button later opens it with the stock row hidden.
        click(main.findViewById(R.id.goods_stock_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.operation_price_rl).getVisibility());
        set(dialog, R.id.operation_stock_num_ed, "77");
        confirm(dialog);
        click(main.findViewById(R.id.goods_price_tv));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.operation_stock_rl).getVisibility());
        set(dialog, R.id.operation_price_ed, "5.5");
        confirm(dialog);
        // Before saving, the new stock already shows on the selected rows, while 橙汁, which was not
        // selected, keeps its stock of 20.
        assertEquals("库存77", text(row(main, "雪碧 330ml"), R.id.item_stock_tv));
        assertEquals("库存20", text(row(main, "橙汁 1L"), R.id.item_stock_tv));

        click(main.findViewById(R.id.title_right_ll));
        // The list reloads from the server, out of batch mode.
        waitShown(main, "商品保存成功", "雪碧 330ml", R.id.item_price_tv, "¥5.50");
        assertEquals(View.GONE, main.findViewById(R.id.goods_modify_ll).getVisibility());
        View water = row(main, "矿泉水 550ml");
        // 矿泉水 got both changes in the same save, and after the reload its row has no select icon.
        assertEquals("库存77 ¥5.50", text(water, R.id.item_stock_tv) + " " + text(water, R.id.item_price_tv));
        assertEquals(View.GONE, water.findViewById(R.id.item_select_iv).getVisibility());
    }

    @Test
    public void aRowTappedAfterBatchModeIsNotSelected() {
        Activity main = openGoods();
        click(main.findViewById(R.id.title_right_ll));
        // Batch mode ends while the reload is refused, so the rows keep their goods.
        whileSessionRefused(() -> click(main.findViewById(R.id.title_left_ll)));
        // performClick is called directly because click would also assert that the row has a click
        // listener; only the tap's effect on the selection matters here.
        row(main, "雪碧 330ml").performClick();
        click(main.findViewById(R.id.title_right_ll));
        click(main.findViewById(R.id.goods_stock_tv));
        assertEquals("请选择商品", latestToast());
    }

    // ------------------------------------------------------------------------------ helpers

    /** Logs in as the manager, taps the goods tab and waits for the first class's goods. */
    private Activity openGoods() {
        Activity main = login("manager", "123456");
        click(main.findViewById(R.id.main_goods));
        // The list is empty until the first class's goods arrive, so any name at all means the tab
        // has loaded.
        waitUntil(() -> !names(main).isEmpty());
        return main;
    }

    private void tab(Activity main, int id) {
        // Unlike click, this does not check performClick's return value, which is true only when
        // an OnClickListener ran.
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        // A tap on a view with no click listener fails the test here; idling then runs the work
        // the listener posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 编辑 on a goods row and returns the dialog it opens. */
    private Dialog edit(Activity screen, String name) {
        click(row(screen, name).findViewById(R.id.item_edit_stock_price_tv));
        // ShadowDialog keeps the most recently shown dialog, which is the one the edit button just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void confirm(Dialog dialog) {
        click(dialog.findViewById(R.id.operation_confirm_tv));
    }

    private static void set(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Waits for the toast and for the good's row to show the text in the given view. */
    private void waitShown(Activity screen, String toast, String name, int id, String shown) {
        // Both parts must hold in the same check, so the right toast with a stale row, or the
        // reverse, keeps waiting.
        waitUntil(() -> toast.equals(latestToast()) && shown.equals(text(row(screen, name), id)));
    }

    /** Waits until the goods list shows exactly these names. */
    private void waitFor(Activity screen, String... names) {
        // The match is exact and ordered, so an extra, missing or moved row keeps the wait going.
        waitUntil(() -> names(screen).equals(Arrays.asList(names)));
    }

    private static List<String> names(Activity screen) {
        return texts(screen, R.id.right_goods_rv, R.id.item_goods_name_tv);
    }

    private static View classRow(Activity screen, String name) {
        return rowIn(screen, R.id.left_class_rv, R.id.item_name_tv, name);
    }

    private static View row(Activity screen, String name) {
        return rowIn(screen, R.id.right_goods_rv, R.id.item_goods_name_tv, name);
    }

    /**
     * in may be an activity or a view tree such as a popup's content; rows() resolves either.
     */
    private static List<String> texts(Object in, int list, int label) {
        List<String> out = new ArrayList<>();
        rows(in, list).forEach(row -> out.add(text(row, label)));
        return out;
    }

    private static View rowIn(Object in, int list, int label, String text) {
        // indexOf picks the first row with that text, so the top one wins when names repeat; a
        // missing name fails with the text in the message.
        int at = texts(in, list, label).indexOf(text);
        assertTrue("no row " + text, at >= 0);
        return rows(in, list).get(at);
    }

    /** The rows of a list in an activity or a view tree, top to bottom, after a layout pass. */
    private static List<View> rows(Object in, int list) {
        // Anything other than an Activity or a View makes the cast throw ClassCastException.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        // The width is forced to the screen width and the height capped at the screen height, then
        // layout runs, so the RecyclerView attaches the rows that fit; the tall screen from
        // @Config leaves room for whole lists.
        root.measure(MeasureSpec.makeMeasureSpec(screen.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(screen.heightPixels, MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        ViewGroup rv = root.findViewById(list);
        List<View> out = new ArrayList<>();
        // A missing list gives an empty result rather than failing, and waits such as
        // !names(main).isEmpty() rely on that.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    private static String text(View in, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has that id.
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
