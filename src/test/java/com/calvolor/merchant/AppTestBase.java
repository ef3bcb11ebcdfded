package com.calvolor.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.module.SplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app the way the phone does, with Robolectric as the phone: the application from the
 * manifest, the launcher activity, and each activity that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The merchant API and the cloud printer, fresh for each test class. */
    protected static StubServer server;

    @BeforeClass
    public static void startStubServer() throws Exception {
        server = StubServer.start();
        server.pointJvmAtMe();
    }

    @AfterClass
    public static void stopStubServer() throws Exception {
        server.stop();
    }

    /**
     * Runs the tasks a test left queued: a ButterKnife click turns clicks off (a static flag) until
     * a posted task turns them on again, so a test that ends right after a click would leave the
     * next tests' clicks dead.
     */
    @After
    public void runQueuedTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app and logs in on its login screen; returns the screen the login opened. */
    protected Activity login(String name, String password) {
        Activity screen = launch();
        ((EditText) screen.findViewById(R.id.login_phone)).setText(name);
        ((EditText) screen.findViewById(R.id.login_pwd)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> screen.isFinishing());
        return next(screen);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts SplashActivity as the launcher, lets its 2 s pass and opens the screen it leads to. */
    protected Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return next(splash);
    }

    /** Opens the activity that the app asked for last, as the system would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from);
        }
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run until the condition holds: network answers arrive from other threads. */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the action while the server refuses the session, and waits until the app has had the refusal. */
    protected void whileSessionRefused(Runnable action) {
        String token = HeaderValues.TOKEN;
        HeaderValues.TOKEN = "expired";
        try {
            action.run();
            waitUntil(() -> "登录已失效，请重新登录".equals(latestToast()) && ShadowDialog.getShownDialogs().stream()
                    .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        } finally {
            HeaderValues.TOKEN = token;
        }
    }

    /** A finger drags the view by dy pixels from its middle (down when positive) and lets go. */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The texts a user sees on a view tree (an empty field shows its hint). */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if (shown.length() == 0 && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
