/*
 * Robolectric tests that open the store-operation screens directly and check what they show: the
 * business statistics screen's title, default day tab, income figures, area list and back button;
 * the order cash screen's text; and the store operation page's income and its link to statistics.
 * The two activities go through open(), which builds one from an explicit intent and drains the
 * main looper before the assertions read the views. The fragment test instead hosts the page in a
 * bare FragmentActivity and reads the started intent from the shadow.
 */
package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvolor.merchant.module.storeoperation.BusinessAnActivity;
import com.calvolor.merchant.module.storeoperation.StoreOperationFragment1;
import com.calvolor.merchant.module.storeoperation.StoreOrderCashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screens that no code of the app starts: each opened by an explicit intent. */
public class BusinessScreensTest extends AppTestBase {

    private static Activity open(Class<? extends Activity> type) {
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // before get() returns it.
        Activity screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type))
                .setup().get();
        // Idling runs whatever the screen posted to the main thread during setup, so the texts
        // read afterwards are settled.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void businessStatisticsShowTitleIncomeAndAreaList() {
        Activity screen = open(BusinessAnActivity.class);

        assertEquals("营业统计", ((TextView) screen.findViewById(R.id.common_title_text)).getText().toString());
        assertTrue(((RadioButton) screen.findViewById(R.id.yesterday_business_rb)).isChecked());
        String texts = visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts, texts.contains("今日总收入：¥123456"));
        assertTrue(texts, texts.contains("¥154752"));
        RecyclerView areas = screen.findViewById(R.id.area_manager_data_rv);
        // The adapter holds 10 areas, while a child count above zero shows that at least some rows
        // were actually laid out.
        assertEquals(10, areas.getAdapter().getItemCount());
        assertTrue(areas.getChildCount() > 0);
        assertTrue(texts, texts.contains("线上排名"));

        screen.findViewById(R.id.common_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderCashOpensWithItsLayout() {
        Activity screen = open(StoreOrderCashActivity.class);
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("订单现金"));
    }

    @Test
    public void storeOperationPageShowsIncomeAndLinksToBusinessStatistics() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StoreOperationFragment1 page = new StoreOperationFragment1();
        // commitNow attaches the fragment synchronously, so page.getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertTrue(visibleTexts(page.getView()).contains("今日总收入：¥123456"));
        page.getView().findViewById(R.id.business_st_tv).performClick();
        // The tap only records the intent in the shadow, and getNextStartedActivity reads it back
        // without launching the statistics screen.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BusinessAnActivity.class.getName(), started.getComponent().getClassName());
    }
}
