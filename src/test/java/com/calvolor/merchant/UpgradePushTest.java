/*
 * Covers the upgrade check and APK download, and the handling of JPush broadcasts. Upgrade tests
 * log in, wait for UpgradeAppDialog and drive it; the version name set on HeaderValues decides
 * between an optional, a forced or no offer, and the download is checked through the install
 * intent it starts and its progress dialog. Push tests send the SDK's broadcast with a JSON extra
 * through push(), fake the running tasks through the ActivityManager shadow, and deliver the
 * resulting intent to MainActivity or SplashActivity by hand, checking which order tab ends up
 * selected. Before each test the default EventBus and OrderFragment's static push flags are reset.
 */
package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvolor.merchant.bean.result.event.RefreshOrderListEvent;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.module.SplashActivity;
import com.calvolor.merchant.module.handlerorder.OrderFragment;
import com.calvolor.merchant.module.mine.activity.LogInActivity;
import com.calvolor.merchant.widget.UpgradeAppDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The upgrade check and download, and JPush notices (sound, open the app, act on the order). */
public class UpgradePushTest extends AppTestBase {

    @Before
    public void freshEventBus() throws Exception {
        // Screens of earlier tests stay registered on the default bus and would take the push events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Nulling the private defaultInstance by reflection makes getDefault() build a new bus
        // without the old subscribers. The application is registered again so its own handlers
        // still receive events.
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(RuntimeEnvironment.getApplication());
        // These flags are static, so a value set by one test's push would otherwise carry into the
        // next test.
        OrderFragment.sReceiptOrderFromPush = OrderFragment.sRefundOrderFromPush = false;
    }

    // ---------------------------------------------------------------- upgrade

    @Test
    public void startOffersTheOptionalUpgrade() {
        // With the default version name the offer is optional: the dialog lists its notes, is
        // cancelable, and closes on the cancel button.
        login("manager", "123456");
        Dialog dialog = waitForUpgradeDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("新增退单仲裁提醒"));
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.update_cancel_tv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpgradeCannotBeCancelledAndNoneShowsNothing() {
        // An old version name makes the offer forced: there is no cancel button, and back or an
        // outside tap cannot cancel it.
        HeaderValues.setVersionName("1.1.0"); // an old install
        login("manager", "123456");
        Dialog forced = waitForUpgradeDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.update_cancel_tv).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());

        HeaderValues.setVersionName("1.4.0"); // the newest
        // With the newest version, opening Mine also checks and reports that nothing is newer. The
        // version line says the same.
        Activity main = launch();
        main.findViewById(R.id.main_mine).performClick();
        waitUntil(() -> "已是最新版本".equals(latestToast()));
        assertTrue(((TextView) main.findViewById(R.id.mine_version)).getText().toString().startsWith("当前最新版本"));
        // A manual check toasts at once on the click, then again with the result.
        main.findViewById(R.id.mine_version_layout).performClick();
        assertEquals("检查版本中。。。", latestToast());
        waitUntil(() -> "已是最新版本".equals(latestToast()));
        // getShownDialogs keeps every dialog shown in this test, so a count of one means only the
        // forced offer from the first login came up.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpgradeAppDialog).count());
    }

    @Test
    public void downloadInstallsTheUpgradeFromTheServer() throws Exception {
        Activity main = login("manager", "123456");
        Dialog dialog = waitForUpgradeDialog();
        // Accepting starts the download. The test waits until the install intent has been started.
        dialog.findViewById(R.id.update_sure_tv).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data is a file path. The file is read back to prove it holds what the
        // server sent.
        File apk = new File(install.getData().getPath());
        assertEquals("new_merchant.apk", apk.getName());
        // ISO-8859-1 maps each byte to one char, so a zip entry name stored in the archive can be
        // found in the raw bytes.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").contains("release-notes.txt"));
        ProgressDialog progress = downloadProgress();
        // Progress ends at 100, and the progress and offer dialogs are both closed once the
        // install starts.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing() || dialog.isShowing());
    }

    @Test
    public void downloadWithoutALengthInstallsTooWhenItEnds() {
        Activity main = login("manager", "123456");
        Dialog dialog = waitForUpgradeDialog();
        // Setting streamFiles and clearing it again in finally means the setting is undone even if
        // the wait fails.
        server.streamFiles = true;
        try {
            dialog.findViewById(R.id.update_sure_tv).performClick();
            waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        } finally {
            server.streamFiles = false;
        }
        // Without a known length the download still ends by installing and closes both dialogs.
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
        assertFalse(downloadProgress().isShowing() || dialog.isShowing());
    }

    @Test
    public void failedDownloadSaysSo() {
        login("manager", "123456");
        Dialog dialog = waitForUpgradeDialog();
        // Pointing the JVM-wide proxy port at port 1 makes the download's connection fail.
        // pointJvmAtMe in finally resets the proxy settings even if the wait fails.
        System.setProperty("http.proxyPort", "1"); // the network is gone
        try {
            dialog.findViewById(R.id.update_sure_tv).performClick();
            waitUntil(() -> "更新失败，请稍后重再试".equals(latestToast()));
        } finally {
            server.pointJvmAtMe();
        }
        // After the failure the progress dialog is closed as well.
        assertFalse(downloadProgress().isShowing());
    }

    private static ProgressDialog downloadProgress() {
        // The progress dialog is found among all shown dialogs by its title. get() fails the test
        // if none was shown.
        return (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> "版本更新中".equals(String.valueOf(shadowOf(d).getTitle()))).findFirst().get();
    }

    private Dialog waitForUpgradeDialog() {
        // The offer arrives asynchronously, so the test waits until the latest dialog is a showing
        // UpgradeAppDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeAppDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    // ---------------------------------------------------------------- push

    @Test
    public void arrivingPushPlaysTheSoundOfItsKind() {
        List<MediaPlayer> players = new ArrayList<>();
        // a phone that can play the files, with its ringer on (Robolectric starts at volume 0)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Collects the players the app creates, in order of creation.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Action 5 plays no sound. Actions 0 and 1 each create one player, playing fdml and fdmm
        // in turn.
        push("NOTIFICATION_RECEIVED", "{\"action\":\"5\"}");
        assertTrue(players.isEmpty());
        push("NOTIFICATION_RECEIVED", "{\"action\":\"0\"}");
        push("NOTIFICATION_RECEIVED", "{\"action\":\"1\"}");
        assertEquals(2, players.size());
        assertPlaying(players.get(0), R.raw.fdml);
        assertPlaying(players.get(1), R.raw.fdmm);
    }

    private static void assertPlaying(MediaPlayer player, int sound) {
        // The expected source is the app's raw resource URI built from the package name and the
        // resource id, compared as a Robolectric DataSource.
        Uri uri = Uri.parse("android.resource://com.calvolor.merchant/" + sound);
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void tappedPushActsInTheRunningApp() {
        Activity main = login("manager", "123456");
        // Reports a task based on MainActivity, so the receiver treats the app as running.
        appRunning();
        push("NOTIFICATION_OPENED", "{\"action\":\"0\",\"data\":{\"orderId\":\"100001\",\"deliveryType\":0}}");
        // The receiver starts MainActivity from outside an activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Robolectric does not route the started intent to the live activity, so onNewIntent is
        // called by hand.
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, open);
        // accepted on the server: the toast "接单成功" (then replaced by the ticket print's) and the tab moves
        waitUntil(() -> ((RadioButton) main.findViewById(R.id.order_send_rb)).isChecked());

        // Action 1 opens the refund tab even when its data object is empty.
        push("NOTIFICATION_OPENED", "{\"action\":\"1\",\"data\":{}}");
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.order_refund_rb)).isChecked());
    }

    @Test
    public void tappedPushStartsTheAppWhenItIsNotRunning() {
        // No tasks are set in this test, so the app counts as not running and the push starts the
        // splash with its own intent.
        logInAndClose();
        push("NOTIFICATION_OPENED", "{\"action\":\"0\",\"data\":{\"orderId\":\"100002\",\"deliveryType\":1}}");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        // 2000 ms of looper time lets the splash move on to MainActivity, which then selects the
        // pickup tab for delivery type 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Activity main = next(splash);
        waitUntil(() -> ((RadioButton) main.findViewById(R.id.order_pickup_rb)).isChecked());
    }

    @Test
    public void pushWithoutItsDataOpensNothingAndLoggedOutDropsIt() {
        // While the app runs, a refund push with no data object and order pushes missing
        // deliveryType or orderId must start nothing.
        appRunning();
        push("NOTIFICATION_OPENED", "{\"action\":\"1\"}");
        push("NOTIFICATION_OPENED", "{\"action\":\"0\",\"data\":{\"orderId\":\"100004\"}}");
        push("NOTIFICATION_OPENED", "{\"action\":\"0\",\"data\":{\"deliveryType\":0}}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With no tasks, a complete push starts the splash. But with no user it leads to login,
        // and the push leaves no sticky refresh event and no receipt flag behind.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        push("NOTIFICATION_OPENED", "{\"action\":\"0\",\"data\":{\"orderId\":\"100004\",\"deliveryType\":0}}");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(next(splash) instanceof LogInActivity);
        assertNull(EventBus.getDefault().getStickyEvent(RefreshOrderListEvent.class));
        assertFalse(OrderFragment.sReceiptOrderFromPush);
    }

    /** The broadcast the push SDK sends to the app's receiver. */
    private static void push(String action, String extra) {
        // The action is the JPush intent name and the category is the app's package. The JSON
        // travels in the SDK's EXTRA key, and idling runs the receiver before push returns.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory("com.calvolor.merchant");
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's task is alive, as the system reports it. */
    private static void appRunning() {
        // The shadow's task list is what the system reports as running. Only baseActivity is
        // filled in.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
    }

    /** Logs in, then the app is closed before its main screen comes up: the login stays cached. */
    private void logInAndClose() {
        // Logs in through the form instead of login(), so the test holds the login screen. Its
        // finishing and starting MainActivity prove the login succeeded, while MainActivity itself
        // is never created.
        Activity screen = launch();
        ((EditText) screen.findViewById(R.id.login_phone)).setText("manager");
        ((EditText) screen.findViewById(R.id.login_pwd)).setText("123456");
        screen.findViewById(R.id.login_btn).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
