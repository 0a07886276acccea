package com.braralor.cn.ui.game;

import static com.braralor.cn.ui.live.LiveRoomTest.await;
import static com.braralor.cn.ui.live.LiveRoomTest.shownDialog;
import static com.braralor.cn.ui.live.LiveRoomTest.tap;
import static com.braralor.cn.ui.profile.PersonalCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.displaycase.DisplayActivity;
import com.braralor.cn.ui.live.LiveActivity;
import com.braralor.cn.ui.live.LiveRoomTest;
import com.braralor.cn.ui.main.profile.WawaCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.ui.profile.PersonalCenterTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import standin.claw.GameRecords;

/**
 * The games played, one game's replay and share, and a complaint about it; the display case of
 * the dolls caught.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class GameRecordTest {

    private Application app;
    private int uid;

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        uid = PersonalCenterTest.logIn("open-47");
    }

    private RecyclerView history() throws Exception {
        return history(new Intent(app, GameHistoryActivity.class));
    }

    /** The game history opened with intent, its rows laid out. */
    private RecyclerView history(Intent intent) throws Exception {
        GameHistoryActivity screen = Robolectric.buildActivity(GameHistoryActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private GameDetailActivity open(RecyclerView list, int position) {
        // drop what earlier steps started
        shadowOf(app).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GameDetailActivity.class, next).setup().get();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A catch and then a miss played in room 1 show in the personal center's game
     * history, this player's games only, and the catch (小熊, level 1) in its display case.
     */
    @Test
    public void gamesPlayedInARoomShowInHistoryAndDisplayCase() throws Exception {
        LiveRoomTest.login("open-47");
        GameRecords.add(uid + 1000, 3, true);
        // the other tests' games of this player (room 1's doll is of theirs none)
        int games = GameRecords.of(uid).size();
        long catches = GameRecords.of(uid).stream().filter(g -> g.caught).count();
        LiveActivity live = LiveRoomTest.open(1);
        View room = live.getWindow().getDecorView();
        tap(room, R.id.im_start);
        assertTrue(await(() -> live.mBinding.operateView.getVisibility() == View.VISIBLE));
        tap(room, R.id.right);
        tap(room, R.id.up);
        tap(room, R.id.game_play_claw);
        assertTrue(await(() -> shownDialog() != null && LiveRoomTest.texts(shownDialog().getWindow().getDecorView()).contains("再来一局")));
        Dialog result = shownDialog();
        LiveRoomTest.pump(1000);
        tap(result.getWindow().getDecorView(), R.id.again_button);
        assertTrue(await(() -> !result.isShowing() && live.mBinding.countdownView.getVisibility() == View.VISIBLE));
        tap(room, R.id.game_play_claw);
        assertTrue(await(() -> GameRecords.of(uid).size() == games + 2));

        Activity center = Robolectric.buildActivity(WawaCenterActivity.class).setup().get();
        AppStart.settle(1500);
        shadowOf(app).clearNextStartedActivities();
        center.findViewById(R.id.profile_game_record).performClick();
        RecyclerView list = history(shadowOf(app).getNextStartedActivity());
        assertEquals(games + 2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View miss = list.findViewHolderForAdapterPosition(0).itemView;
        View caught = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("抓取失败", text(miss, R.id.state_tv));
        assertEquals("抓取成功", text(caught, R.id.state_tv));
        assertEquals("10", text(caught, R.id.coin_count_tv));

        center.findViewById(R.id.ll_display_case).performClick();
        Activity display = Robolectric.buildActivity(DisplayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppStart.settle(1500);
        assertEquals("1", text(display.getWindow().getDecorView(), R.id.doll_level_1));
        assertEquals(display.getString(R.string.display_doll_num, String.valueOf(catches + 1)), text(display.getWindow().getDecorView(), R.id.spoils_tv));
    }

    @Test
    public void detailPlaysReplayAndShares() throws Exception {
        String order = GameRecords.add(uid, 4, true);
        GameDetailActivity detail = open(history(), 0);
        assertEquals(order, ((TextView) detail.findViewById(R.id.game_id_tv)).getText().toString());
        detail.findViewById(R.id.game_video_play_btn).performClick();
        Intent replay = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue(replay.getExtras().toString().contains("replay/" + order));
        // the phone has WeChat, which the share goes to
        android.content.pm.PackageInfo weixin = new android.content.pm.PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weixin);
        detail.findViewById(R.id.share_btn).performClick();
        waitFor(() -> PersonalCenterTest.shown("分享成功"));
    }

    @Test
    public void complaintIsFiledAndItsResultShows() throws Exception {
        String order = GameRecords.add(uid, 5, false);
        GameDetailActivity detail = open(history(), 0);
        Button complain = (Button) detail.findViewById(R.id.complain_btn);
        assertTrue(complain.isEnabled());
        complain.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(GameRecords.REASONS.length, reasons.getAdapter().getCount());
        reasons.performItemClick(null, 1, 1);
        waitFor(() -> !complain.isEnabled());
        assertEquals("申诉成立，已核实", complain.getText().toString());
        assertEquals(GameRecords.REASONS[1], GameRecords.find(order).reason);

        // opened again, the game shows its complaint's result instead of the button
        GameDetailActivity again = open(history(), 0);
        Button shown = (Button) again.findViewById(R.id.complain_btn);
        waitFor(() -> !shown.isEnabled());
        assertEquals("申诉成立，已核实", shown.getText().toString());
    }
}
