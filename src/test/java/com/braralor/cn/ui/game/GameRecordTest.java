package com.braralor.cn.ui.game;

import static com.braralor.cn.ui.profile.PersonalCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.start.AppStart;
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

/** J-47 to J-49: the games played before, one game's replay and share, and a complaint about it. */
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
        GameHistoryActivity screen = Robolectric.buildActivity(GameHistoryActivity.class).setup().get();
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

    @Test
    public void historyListsGamesPlayedBefore() throws Exception {
        GameRecords.add(uid, 1, false);
        GameRecords.add(uid, 2, true);
        GameRecords.add(uid + 1000, 3, true);
        RecyclerView list = history();
        // this player's games only, newest first
        assertEquals(GameRecords.of(uid).size(), ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("抓取成功", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.state_tv));
        assertEquals("抓取失败", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.state_tv));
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
