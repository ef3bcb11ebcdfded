/*
 * Robolectric tests of login, start-up and logout. A successful login fills the user cache, the
 * HeaderValues globals and the printer table, and a fresh start with a cached session skips the
 * login screen. Empty fields or a wrong password keep the user on the login screen, and logout
 * clears the session, the push alias and the server's token. Back presses that should exit go
 * through assertExits, which installs a security manager that turns System.exit into a
 * SecurityException and restores the previous manager afterwards. The server is reached by the app
 * and, in logoutAnswer, directly over OkHttp.
 */
package com.calvolor.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvolor.merchant.base.CalvoLorApplication;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.module.mine.activity.LogInActivity;
import com.calvolor.merchant.module.mine.activity.SettingActivity;
import com.calvolor.merchant.stroage.impl.UserInfoCache;
import com.calvolor.merchant.utils.HeaderUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LoginTest extends AppTestBase {

    @Test
    public void loginCachesTheSessionWritesThePrinterRowAndOpensTheMainScreen() {
        Activity main = login("manager", "123456");

        assertTrue(main instanceof MainActivity);
        UserInfoBean user = UserInfoCache.getUserInfoCache(main).getUserInfoBean();
        assertEquals("u1001", user.getUserId());
        assertEquals("1001", user.getShopSn());
        assertFalse(user.getToken().isEmpty());
        assertEquals(user.getToken(), HeaderValues.TOKEN);
        assertEquals("1001", HeaderValues.SHOP_ID);
        assertTrue(HeaderValues.IS_LOGIN);
        // Logging in also stores printer 2001 in the local database, which is looked up here by
        // that key.
        assertNotNull(CalvoLorApplication.getDaoSession().getPrinterDataBaseBeanDao().load("2001"));
    }

    @Test
    public void aFreshStartAfterALoginGoesStraightToTheMainScreen() {
        login("clerk", "123456");
        String token = HeaderValues.TOKEN;
        // A new process: the globals are gone, the application start reads them from the cache.
        HeaderValues.IS_LOGIN = false;
        HeaderValues.TOKEN = null;
        HeaderValues.SHOP_ID = "";
        // init is called again as at application start, and the asserts below show that the token
        // and shop came back from the cache.
        HeaderUtils.init(RuntimeEnvironment.getApplication());

        assertTrue(launch() instanceof MainActivity);
        assertEquals(token, HeaderValues.TOKEN);
        assertEquals("1001", HeaderValues.SHOP_ID);
    }

    @Test
    public void anEmptyNameOrPasswordIsRefusedWithoutAsking() {
        Activity screen = launch();
        for (String[] entry : new String[][]{{"", "123456"}, {"manager", ""}}) {
            ((EditText) screen.findViewById(R.id.login_phone)).setText(entry[0]);
            ((EditText) screen.findViewById(R.id.login_pwd)).setText(entry[1]);
            screen.findViewById(R.id.login_btn).performClick();
            // Simulated time advances 500 ms, so any delayed work from the tap runs before the
            // toast is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("账号或者密码不能为空", latestToast());
            // No dialog was shown at all for either empty field.
            assertNull(ShadowDialog.getLatestDialog());
        }
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        Activity screen = launch();
        ((EditText) screen.findViewById(R.id.login_phone)).setText("manager");
        ((EditText) screen.findViewById(R.id.login_pwd)).setText("654321");
        screen.findViewById(R.id.login_btn).performClick();

        waitUntil(() -> "用户名或密码错误".equals(latestToast()));
        // A dialog comes up during the attempt and must be gone once the error has arrived.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A refused login leaves the login flag off and the user cache empty.
        assertFalse(HeaderValues.IS_LOGIN);
        assertNull(UserInfoCache.getUserInfoCache(screen).getUserInfoBean());
    }

    @Test
    public void settingsShowTheVersionAndLogOut() throws Exception {
        Activity main = login("manager", "123456");
        String token = HeaderValues.TOKEN;
        // The push alias is the user id after login and is cleared again at logout.
        assertEquals("u1001", pushAlias());
        main.findViewById(R.id.main_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_setting).performClick();
        Activity setting = next(main);
        assertTrue(setting instanceof SettingActivity);
        assertTrue(visibleTexts(setting.getWindow().getDecorView()).contains("版本1.3.0"));

        setting.findViewById(R.id.logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation dialog's title is the logout_sure string, and recharge_sure is its
        // confirm button.
        assertEquals(setting.getString(R.string.logout_sure),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.recharge_sure).performClick();
        waitUntil(() -> setting.isFinishing());

        assertFalse(dialog.isShowing());
        assertEquals("用户登出，注销成功!", latestToast());
        assertTrue(next(setting) instanceof LogInActivity);
        // Logout finishes the main screen too, and the next screen started is the login screen.
        assertTrue(main.isFinishing());
        assertFalse(HeaderValues.IS_LOGIN);
        assertNull(HeaderValues.TOKEN);
        assertNull(UserInfoCache.getUserInfoCache(setting).getUserInfoBean());
        assertNull(pushAlias());
        // The server ended the session: the token no longer logs out.
        assertTrue(logoutAnswer(token).contains("\"code\":\"1001\""));

        // A settings screen opened after logout hides its logout row.
        Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void backLeavesTheAppFromTheLoginScreenAndTwiceFromTheMainScreen() {
        Activity screen = launch();
        assertExits(screen);
        assertTrue(screen.isFinishing());

        Activity main = login("manager", "123456");
        // The first back press only warns with a toast; the second, inside assertExits, exits.
        pressBack(main);
        assertEquals("再按一次退出", latestToast());
        assertFalse(main.isFinishing());
        assertExits(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(Activity activity) {
        // Only ACTION_DOWN is sent, so the screen must act on the key-down event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Presses back and expects System.exit, which a security manager turns into an exception. */
    @SuppressWarnings("removal")
    private static void assertExits(Activity activity) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty so every other permission check passes; otherwise
        // installing this manager would block the test itself.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exit status goes into the message so that the caller can check it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            pressBack(activity);
            // Reached only if pressBack returned without calling System.exit.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restoring in finally keeps a failed assertion from leaving exits blocked for later
            // tests.
            System.setSecurityManager(before);
        }
    }

    /** The alias the push service has for this phone. */
    private static String pushAlias() {
        // Mode 0 is MODE_PRIVATE, and a missing alias reads as null.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", 0).getString("alias", null);
    }

    private static String logoutAnswer(String token) throws Exception {
        Request request = new Request.Builder().url("http://api.merchant.example/user/logout")
                .post(new FormBody.Builder().add("token", token).build()).build();
        // A separate OkHttpClient sends the logout outside the app, so only the server's view of
        // the token is checked; the body is returned as raw JSON text.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
