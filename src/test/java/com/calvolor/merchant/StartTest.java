/*
 * Checks where the app's first screen leads: launch() with no cached user must end on the login
 * screen showing its login label, and a splash destroyed before its delay has run must start no
 * activity.
 */
package com.calvolor.merchant;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calvolor.merchant.module.SplashActivity;
import com.calvolor.merchant.module.mine.activity.LogInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void launcherLeadsToLoginWhenNoUserIsCached() {
        Activity screen = launch();
        assertTrue(screen instanceof LogInActivity);
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("登录"));
    }

    @Test
    public void leavingTheSplashBeforeItsTimeOpensNothing() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        // Advancing the main looper by 2000 ms runs any start the splash had posted; after destroy
        // none may be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
