package com.calvolor.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.time.Duration;

public class OrderProbeTest extends AppTestBase {
    @Test
    public void probe() {
        Activity main = login("manager", "123456");
        System.out.println("MAIN " + main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Fragment h = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> true);
        try { Thread.sleep(1500);} catch (Exception e) {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        System.out.println("TEXTS\n" + visibleTexts(main.getWindow().getDecorView()));
        for (Fragment c : h.getChildFragmentManager().getFragments()) {
            System.out.println("CHILD " + c + " hidden=" + c.isHidden());
            RecyclerView rv = c.getView().findViewById(R.id.order_rv);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 8000);
            System.out.println("ROWS " + rv.getChildCount() + " adapter=" + rv.getAdapter().getItemCount());
            System.out.println(visibleTexts(c.getView()));
        }
        System.out.println("TOAST " + latestToast());
    }
}
