package com.braralor.cn.start;

import static org.junit.Assert.assertEquals;

import com.braralor.cn.MainApplication;
import com.braralor.cn.api.AuthApi;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.main.MainActivity;
import com.cydezo.http.HttpCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** When someone is logged in, the splash opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SplashLoggedInTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    @Test
    public void loggedInGoesToMain() throws Exception {
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", "open-01", new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        for (int i = 0; i < 100 && login.get() == null; i++) {
            AppStart.settle(50);
        }
        UserSession.login(login.get());

        // The next start of the app finds the stored session: the claw library, started again,
        // logs the user in as well (event 1) while the splash counts down.
        RuntimeEnvironment.getApplication().onCreate();
        SplashStartTest splash = new SplashStartTest();
        splash.launchAndAnswer(false);
        assertEquals(MainActivity.class.getName(), splash.nextScreen().getComponent().getClassName());
    }
}
