package com.calvolor.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.module.handlerorder.HandlerOrderFragment;

import java.time.Duration;

/** The order tabs of the main screen, as a user sees and touches them. */
abstract class OrderTestBase extends AppTestBase {

    protected MainActivity main;
    protected HandlerOrderFragment tabs;

    /** Logs in and waits for the first list (待接单) to show. */
    protected void open(String user) {
        main = (MainActivity) login(user, "123456");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HandlerOrderFragment) {
                tabs = (HandlerOrderFragment) f;
            }
        }
        waitUntil(() -> rows().getChildCount() > 0);
    }

    /** The child list on show under the order tabs. */
    protected Fragment shown() {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The rows of the list on show, laid out on a tall screen so that every row is there. */
    protected RecyclerView rows() {
        RecyclerView rv = shown().getView().findViewById(R.id.order_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The shown row whose texts contain text, or null. */
    protected View row(String text) {
        RecyclerView rv = rows();
        if (rv.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (visibleTexts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    protected View waitForRow(String text) {
        waitUntil(() -> row(text) != null);
        return row(text);
    }

    /** Taps a radio button of the order tabs and waits for its list to answer. */
    protected void tab(int radioId, String rowText) {
        tabs.getView().findViewById(radioId).performClick();
        waitForRow(rowText);
    }

    /** Taps the row's button that reads label. */
    protected void press(View row, String label) {
        for (int id : new int[]{R.id.item_order_bottom_right_tv, R.id.item_order_call_tv, R.id.item_order_cancel_tv}) {
            TextView b = row.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && label.contentEquals(b.getText())) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + visibleTexts(row));
    }

    protected static void assertContains(View row, String... texts) {
        String shown = visibleTexts(row);
        for (String t : texts) {
            if (!shown.contains(t)) {
                throw new AssertionError(t + " not in " + shown);
            }
        }
    }

    protected String radio(int id) {
        return ((TextView) tabs.getView().findViewById(id)).getText().toString();
    }

    /** Lets the clock run, e.g. for the counts asked for 1 s after each list result. */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Drags the list on show by dy pixels (positive: pull down to refresh; negative: pull up for more). */
    protected void pull(int dy) {
        rows(); // the whole list is in view, so it can neither scroll up nor down
        drag(shown().getView().findViewById(R.id.order_refresh_layout), dy);
    }
}
