package com.braralor.cn.ui.live;

import static com.braralor.cn.ui.live.LiveRoomTest.await;
import static com.braralor.cn.ui.live.LiveRoomTest.shownDialog;
import static com.braralor.cn.ui.live.LiveRoomTest.tap;
import static com.braralor.cn.ui.live.LiveRoomTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.displaycase.DisplayActivity;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.game.WwGameManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import standin.claw.LiveRoomRoutes;
import standin.server.LiveRoutes;

/**
 * A spectator's visit: the audience, another player's game and catch, the player's user card
 * with a report, the catch in the doll page's recent catches, a share, and the catch in the
 * display case the player's user card opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LiveRoomSpectatorTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** A finger's tap on row pos of a list whose rows take taps by touch. */
    static void tapRow(RecyclerView list, int pos) {
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        LiveRoomTest.pump(300);
    }

    @Test
    public void spectatorVisit() throws Exception {
        LiveRoomTest.login("open-20");
        LiveActivity activity = LiveRoomTest.open(2);
        View root = activity.getWindow().getDecorView();
        int room = WawaClient.getManager(WwGameManager.class).getCurrentRoom().getId();

        // the viewer count from the gateway and the avatars from public/onlinelist
        // (the list is asked for again every 10 s)
        assertTrue(texts(root), await(() -> texts(root).contains("1人围观")) || await(() -> texts(root).contains("1人围观")));
        RecyclerView viewers = root.findViewById(R.id.live_recycler_view_users);
        assertTrue(await(() -> viewers.getAdapter().getItemCount() == 1));
        // a tap on the count shows the network for 2 s, then the count the room's join gave
        findText(root, "1人围观").performClick();
        assertTrue(texts(root), texts(root).contains("网络"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(texts(root), texts(root).contains("1人围观"));

        // another player takes the machine
        LiveRoomRoutes.otherPlayerStarts(room);
        assertTrue(await(() -> texts(root).contains("" + LiveRoomRoutes.OTHER_PLAYER)));

        // the player's card opens the user card; Report sends a reason
        ((android.view.ViewGroup) activity.mBinding.playerCardView).getChildAt(0).performClick();
        assertTrue(await(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("举报")));
        int reports = LiveRoomRoutes.reports.size();
        View card = shownDialog().getWindow().getDecorView();
        LiveRoomTest.pump(300);
        findText(card, "举报").performClick();
        assertTrue(await(() -> shownDialog() != null && shownDialog().findViewById(R.id.report_type_ad) != null));
        tap(shownDialog().getWindow().getDecorView(), R.id.report_type_ad);
        assertTrue(await(() -> LiveRoomRoutes.reports.contains(LiveRoomRoutes.OTHER_PLAYER + " 3")));
        while (shownDialog() != null) {
            shownDialog().dismiss();
        }

        // its catch shows
        LiveRoomRoutes.otherPlayerGrabs(room, true);
        assertTrue(await(() -> shownDialog() != null));
        shownDialog().dismiss();

        // on the second page, the doll's "recently caught" tab lists that catch
        activity.mBinding.pageSwitchLayout.showSecondPage();
        LiveRoomTest.pump(500);
        findText(root, "最近抓中").performClick();
        com.braralor.cn.ui.fragment.DollFragment doll = (com.braralor.cn.ui.fragment.DollFragment)
                activity.getSupportFragmentManager().findFragmentByTag("dollFragment");
        RecyclerView records = null;
        for (android.support.v4.app.Fragment f : doll.getChildFragmentManager().getFragments()) {
            if (f instanceof com.braralor.cn.ui.fragment.record.CatchRecordFragment) {
                records = f.getView().findViewById(R.id.recycler_view);
            }
        }
        RecyclerView list = records;
        assertTrue(await(() -> list.getAdapter().getItemCount() > 0));
        assertEquals("玩家" + LiveRoomRoutes.OTHER_PLAYER, ((com.braralor.cn.ui.fragment.record.CatchRecordAdapter) list.getAdapter())
                .getData().get(0).getUser().getNickName());
        activity.mBinding.pageSwitchLayout.showFirstPage();
        LiveRoomTest.pump(300);

        // Share goes to the share stand-in; the share log reaches the app stand-in
        int shares = LiveRoutes.getShares().size();
        activity.mBinding.bottomView.notifySwitchPrimary();
        assertTrue(await(() -> shownDialog() != null && shownDialog().findViewById(R.id.share_rv) != null));
        LiveRoomTest.pump(600);
        tapRow((RecyclerView) shownDialog().findViewById(R.id.share_rv), 1);
        assertTrue(await(() -> LiveRoutes.getShares().size() > shares));
        while (shownDialog() != null) {
            shownDialog().dismiss();
        }

        // the display case the player's user card opens shows his catch
        LiveRoomRoutes.otherPlayerStarts(room);
        assertTrue(await(() -> WawaClient.getManager(WwGameManager.class).isGameOnline()));
        ((android.view.ViewGroup) activity.mBinding.playerCardView).getChildAt(0).performClick();
        assertTrue(await(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("展示柜")));
        LiveRoomTest.pump(300);
        findText(shownDialog().getWindow().getDecorView(), "展示柜").performClick();
        android.app.Activity display = Robolectric.buildActivity(DisplayActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String spoils = display.getString(R.string.display_other_doll_num, "1");
        assertTrue(await(() -> texts(display.getWindow().getDecorView()).contains(spoils)));
    }

    /**
     * The doll's pictures in the pager: opened past the list's end it shows the first of
     * them as 1/3, its pages load their pictures, and opened without saving it has no Save button.
     */
    @Test
    public void imagePager() throws Exception {
        ArrayList<String> pics = new ArrayList<>(Arrays.asList(
                "i:wawa/detail/101-1.png", "i:wawa/detail/101-2.png", "i:wawa/detail/101-3.png"));
        ActivityController<ImagePagerActivity> pager = Robolectric.buildActivity(ImagePagerActivity.class,
                ImagePagerActivity.newIntent(RuntimeEnvironment.getApplication(), pics, 5)).setup();
        View root = pager.get().getWindow().getDecorView();
        assertEquals("1/3", ((TextView) root.findViewById(R.id.page_tv)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.handle_btn).getVisibility());
        ViewPager pages = root.findViewById(R.id.viewPager);
        assertTrue(await(() -> pages.getChildCount() == 2 && ((ImageView) pages.getChildAt(0)).getDrawable() != null
                && ((ImageView) pages.getChildAt(1)).getDrawable() != null));
        pager.pause().stop().destroy();

        ActivityController<ImagePagerActivity> noSave = Robolectric.buildActivity(ImagePagerActivity.class,
                ImagePagerActivity.newIntentWithSave(RuntimeEnvironment.getApplication(), pics, 1, false)).setup();
        assertEquals("2/3", ((TextView) noSave.get().findViewById(R.id.page_tv)).getText().toString());
        assertEquals("no Save button", View.GONE, noSave.get().findViewById(R.id.handle_btn).getVisibility());
        noSave.pause().stop().destroy();
    }

    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
