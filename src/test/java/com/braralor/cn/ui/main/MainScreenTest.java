package com.braralor.cn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.api.AuthApi;
import com.braralor.cn.config.AppPreferences;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.SchemeHandlerActivity;
import com.braralor.cn.ui.live.LiveActivity;
import com.braralor.cn.ui.main.profile.WawaCenterActivity;
import com.cydezo.http.HttpCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.claw.ClawApiStandIn;

/**
 * The main screen's jobs, each from a logged-in start of MainActivity with the stand-ins on
 * 127.0.0.1: J-07 session check, J-10 rooms, J-11 banner, J-12 quick start, J-13 crashed game,
 * J-14 marquee, J-15 navigation and exit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class MainScreenTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** Logs openid in as the login screen does, and waits until the claw library has too. */
    static LoginData login(String openid) throws Exception {
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", openid, new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        await(() -> login.get() != null);
        UserSession.login(login.get());
        // the user is stored on another thread, which the claw library's login after it may miss;
        // then the next start of the app logs it in (as SplashLoggedInTest)
        await(() -> UserSession.getUser() != null);
        AppStart.settle(500);
        if (!UserSession.isLoggedIn()) {
            RuntimeEnvironment.getApplication().onCreate();
        }
        await(UserSession::isLoggedIn);
        return login.get();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            AppStart.settle(50);
        }
        assertTrue("timed out", done.call());
    }

    static ActivityController<MainActivity> openMain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle(300);
        return main;
    }

    /** The next activity started, waiting for it. */
    static Intent nextStarted() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            Intent i = app.getNextStartedActivity();
            if (i != null) {
                next.set(i);
            }
            return next.get() != null;
        });
        return next.get();
    }

    /** Finger down and up on the view's centre, as a user's tap. */
    static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View target = view.getRootView();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
    }

    static RecyclerView rooms(Activity main) {
        return main.findViewById(R.id.recycler_view);
    }

    /** J-14: another player's catch comes over the app gateway into the marquee; a tap opens its room. */
    @Test
    public void grantNotifyShowsInMarqueeAndOpensItsRoom() throws Exception {
        login("open-j14");
        MainActivity main = openMain().get();
        await(() -> AppStart.claw.getAppGateway().loggedInCount() > 0);

        String text = ClawApiStandIn.announceCatch(3, "小美");
        View notice = main.findViewById(R.id.notice);
        await(() -> notice.getVisibility() == View.VISIBLE && texts(notice).contains("小美 在3号房间抓中了柴犬"));
        AppStart.settle(1000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        touch(notice);
        Intent live = nextStarted();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(text, text.startsWith("小美"));
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
