package com.calvolor.merchant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

public class OrderDetailTest extends AppTestBase {

    private RecyclerView rows(Activity main, int listId) {
        RecyclerView rv = main.findViewById(listId);
        return rv;
    }

    @Test
    public void explore() {
        Activity main = login("manager", "123456");
        waitUntil(() -> {
            RecyclerView rv = main.findViewById(R.id.order_rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        RecyclerView rv = main.findViewById(R.id.order_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        System.out.println("ROWS " + rv.getChildCount());
        rv.getChildAt(0).findViewById(R.id.item_order_content_layout).performClick();
        Activity detail = next(main);
        waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).contains("实付"));
        System.out.println("DETAIL\n" + visibleTexts(detail.getWindow().getDecorView()));
    }
}
