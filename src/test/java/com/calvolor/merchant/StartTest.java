package com.calvolor.merchant;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvolor.merchant.module.mine.activity.LogInActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void launcherLeadsToLoginWhenNoUserIsCached() {
        Activity screen = launch();
        assertTrue(screen instanceof LogInActivity);
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("登录"));
    }
}
