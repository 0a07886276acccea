package com.braralor.cn.util;

import android.content.Intent;

import com.braralor.cn.api.AuthApi;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.network.StandInRig;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.switches.SwitchManager;
import com.braralor.cn.ui.login.LoginActivity;
import com.cydezo.http.HttpCallback;
import com.cydezo.http.HttpClient2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J-09: a reply with code -2050 (token expired) logs the user out and opens the login screen.
 * Kept out of the test run (pom testExcludes) until LoginActivity compiles.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Test
    public void expiredTokenLogsOut() throws Exception {
        StandInServer server = StandInRig.start();
        HttpClient2.addErrorHandler(ResultCodeHandler.getInstance());
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", "open-09", new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        StandInRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.get() != null;
            }
        });
        UserSession.login(login.get());
        StandInRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserSession.isSessionValid();
            }
        });

        server.state.expireSessions();
        SwitchManager.getInstance().loadSwitches();
        StandInRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !UserSession.isSessionValid();
            }
        });

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
