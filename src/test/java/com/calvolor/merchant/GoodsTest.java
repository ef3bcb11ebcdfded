package com.calvolor.merchant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

public class GoodsTest extends AppTestBase {

    @Test
    public void explore() {
        Activity main = login("manager", "123456");
        main.findViewById(R.id.main_goods).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TOAST " + latestToast());
        RecyclerView rv = main.findViewById(R.id.right_goods_rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("TEXTS\n" + visibleTexts(main.findViewById(R.id.home_container)));
    }
}
