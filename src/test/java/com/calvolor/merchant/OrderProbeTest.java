package com.calvolor.merchant;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;

public class OrderProbeTest extends OrderTestBase {
    static Object f(Object o, String n) throws Exception {
        java.lang.reflect.Field fl = com.scwang.smartrefresh.layout.SmartRefreshLayout.class.getDeclaredField(n);
        fl.setAccessible(true); return fl.get(o);
    }
    @Test
    public void probe() throws Exception {
        server.verbose = true;
        open("manager");
        View layout = shown().getView().findViewById(R.id.order_refresh_layout);
        android.support.v7.widget.RecyclerView rv = rows();
        System.out.println("P rv " + rv.getHeight() + " canScroll " + rv.canScrollVertically(1) + " " + rv.canScrollVertically(-1) + " kids " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("P kid " + rv.getChildAt(i).getTop() + "-" + rv.getChildAt(i).getBottom());
        long t = SystemClock.uptimeMillis();
        System.out.println("P down=" + layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0)) + " downY=" + f(layout, "mDownY"));
        System.out.println("P move=" + layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0)) + " drag=" + f(layout, "mDragging") + " state=" + f(layout, "mState"));
        System.out.println("P up=" + layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200, 0)) + " state=" + f(layout, "mState"));
    }
}
