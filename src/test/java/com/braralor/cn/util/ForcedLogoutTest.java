package com.braralor.cn.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braralor.cn.MainApplication;
import com.braralor.cn.api.AuthApi;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.switches.SwitchManager;
import com.braralor.cn.ui.login.LoginActivity;
import com.cydezo.http.HttpCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.atomic.AtomicReference;

/** A reply with code -2050 (session expired) logs the user out and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ForcedLogoutTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", "open-09", new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        for (int i = 0; i < 100 && login.get() == null; i++) {
            AppStart.settle(50);
        }
        UserSession.login(login.get());
        AppStart.settle(500);

        AppStart.server.state.expireSessions();
        SwitchManager.getInstance().loadSwitches();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            AppStart.settle(50);
            next = app.getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, UserSession.isSessionValid());
    }
}
