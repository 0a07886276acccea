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
 * 127.0.0.1: the session check, the rooms, the banner, quick start, a crashed game, the marquee,
 * navigation and exit.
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
        await(done, () -> "");
    }

    static void await(Callable<Boolean> done, Callable<String> state) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            AppStart.settle(50);
        }
        assertTrue("timed out " + state.call(), done.call());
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

    /** Another player's catch comes over the app gateway into the marquee; a tap opens its room. */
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

    /** A second catch that comes while the first is held shows after it. */
    @Test
    public void secondNoticeShowsAfterTheFirst() throws Exception {
        login("open-j14b");
        MainActivity main = openMain().get();
        await(() -> AppStart.claw.getAppGateway().loggedInCount() > 0);
        View notice = main.findViewById(R.id.notice);
        ClawApiStandIn.announceCatch(3, "小美");
        await(() -> notice.getVisibility() == View.VISIBLE && texts(notice).contains("小美 在3号房间抓中了"));
        AppStart.settle(1500);
        String second = ClawApiStandIn.announceCatch(5, "小明");
        String shown = second.substring(0, second.lastIndexOf(" ("));
        await(() -> notice.getVisibility() == View.VISIBLE && texts(notice).contains(shown), () -> texts(notice));
    }

    /** Opening Main checks the session, then keeps the app gateway linked and starts the popup chain. */
    @Test
    public void sessionCheckStartsHomeTasks() throws Exception {
        login("open-j07");
        openMain();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_receive) != null);
        assertTrue(AppStart.claw.getAppGateway().loggedInCount() > 0);
    }

    /** The stand-in's rooms with names and prices, a second page at the end of the list. */
    @Test
    public void roomsListWithSecondPage() throws Exception {
        login("open-j10");
        MainActivity main = openMain().get();
        RecyclerView list = rooms(main);
        com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter();
        await(() -> adapter.getData().size() >= 6);
        Room first = (Room) adapter.getData().get(0);
        assertEquals("小熊", first.getWawa().getName());
        assertEquals(10, first.getWawa().getCoin());
        assertTrue(texts(list), texts(list).contains("小熊空闲中10/次"));
        // the user scrolls to the end: the second page (2 rooms) is the last
        list.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() == 8;
        });
        assertEquals("独角兽", ((Room) adapter.getData().get(7)).getWawa().getName());
    }

    /** A touch on the list that the pull-to-refresh takes over (cancelled) leaves the 15 s refresh on. */
    @Test
    public void roomsRefreshAfterACancelledTouch() throws Exception {
        login("open-j10b");
        MainActivity main = openMain().get();
        RecyclerView list = rooms(main);
        await(() -> texts(list).contains("小熊空闲中10/次"));
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
        ClawApiStandIn.occupyAllRooms();
        try {
            await(() -> texts(list).contains("小熊游戏中10/次"), () -> texts(list));
        } finally {
            ClawApiStandIn.freeAllRooms();
        }
    }

    /** A tap on a home banner opens its link. */
    @Test
    public void bannerOpensItsLink() throws Exception {
        login("open-j11");
        MainActivity main = openMain().get();
        RecyclerView list = rooms(main);
        await(() -> {
            list.scrollToPosition(0);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return main.findViewById(R.id.img_banner) != null;
        }, () -> "banner " + main.findViewById(R.id.banner));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.img_banner).performClick();
        Intent open = nextStarted();
        assertEquals(SchemeHandlerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(String.valueOf(open.getData()), String.valueOf(open.getData()).startsWith("cymevio://web?url=h5/"));
    }

    /** Start enters a free room; with every machine taken the busy dialog shows. */
    @Test
    public void startEntersAFreeRoomOrShowsBusy() throws Exception {
        login("open-j12");
        MainActivity main = openMain().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.btn_start).performClick();
        Intent live = nextStarted();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        Room room = com.prinonix.lib.sdk.util.JsonUtil.fromJson(live.getStringExtra("room_info"), Room.class);
        assertEquals(2, room.getState());
        assertEquals("小熊", room.getWawa().getName());

        ClawApiStandIn.occupyAllRooms();
        try {
            AppStart.settle(500);
            main.findViewById(R.id.btn_start).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.room_busy_tv) != null);
        } finally {
            ClawApiStandIn.freeAllRooms();
        }
    }

    /** A game left running when the app died puts its player back into that room. */
    @Test
    public void crashedGameReentersItsRoom() throws Exception {
        LoginData user = login("open-j13");
        String order = AppStart.claw.getClawApi().startGameOf(String.valueOf(user.uid), 5);
        try {
            assertTrue(order != null);
            AppPreferences.getInstance().putInt("crash_room_id", 5);
            openMain();
            Intent live = nextStarted();
            while (live.getComponent() == null || !LiveActivity.class.getName().equals(live.getComponent().getClassName())) {
                live = nextStarted();
            }
            assertEquals(0, AppPreferences.getInstance().getInt("crash_room_id", 0));
        } finally {
            AppStart.claw.getClawApi().endGame(order, false);
        }
    }

    /** The logo opens the personal center; Back twice leaves the app. */
    @Test
    public void logoOpensCenterAndBackTwiceExits() throws Exception {
        LoginData user = login("open-j15");
        MainActivity main = openMain().get();
        await(() -> AppStart.claw.getAppGateway().getLinks().stream()
                .anyMatch(l -> l.isLoggedIn() && l.getUid() == user.uid));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        java.util.ArrayList<View> logo = new java.util.ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(logo, main.getString(R.string.app_name),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        logo.get(0).performClick();
        assertEquals(WawaCenterActivity.class.getName(), nextStarted().getComponent().getClassName());

        main.onBackPressed();
        assertEquals(false, main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        await(() -> AppStart.claw.getAppGateway().getLinks().stream()
                .noneMatch(l -> l.isLoggedIn() && l.getUid() == user.uid));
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
