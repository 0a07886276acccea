package com.braralor.cn.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braralor.cn.MainApplication;
import com.braralor.cn.ui.login.LoginActivity;
import com.braralor.cn.ui.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** The launcher's splash asks for its permissions, counts down and opens login; refused, it closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SplashStartTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    private final java.util.List<Intent> started = new java.util.ArrayList<>();

    Activity launchAndAnswer(boolean deny) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.braralor.cn");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // the app and the claw library each ask; the user answers every request alike
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent request = app.getNextStartedActivity(); request != null; request = app.getNextStartedActivity()) {
            if (AppStart.PERMISSIONS.equals(request.getAction())) {
                AppStart.answerPermissions(splash, request, deny);
                AppStart.settle(100);
            } else {
                started.add(request);
            }
        }
        AppStart.settle(3000);
        return splash;
    }

    /** The next screen started, past any further permission request. */
    Intent nextScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next = started.isEmpty() ? app.getNextStartedActivity() : started.remove(0);
        while (next != null && AppStart.PERMISSIONS.equals(next.getAction())) {
            next = app.getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void grantedCountsDownToLogin() throws Exception {
        Activity splash = launchAndAnswer(false);
        Intent next = nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedClosesTheApp() throws Exception {
        Activity splash = launchAndAnswer(true);
        assertTrue(splash.isFinishing());
        assertNull(nextScreen());
    }
}
