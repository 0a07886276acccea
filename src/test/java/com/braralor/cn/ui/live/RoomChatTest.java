package com.braralor.cn.ui.live;

import static com.braralor.cn.ui.live.LiveRoomSpectatorTest.findText;
import static com.braralor.cn.ui.live.LiveRoomTest.await;
import static com.braralor.cn.ui.live.LiveRoomTest.shownDialog;
import static com.braralor.cn.ui.live.LiveRoomTest.tap;
import static com.braralor.cn.ui.live.LiveRoomTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.login.LoginActivity;
import com.braralor.cn.ui.prizes.PrizeRig;
import com.braralor.cn.util.NimLoginManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.game.WwGameManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import standin.claw.RoomChatSide;
import standin.im.ImStandIn;

/** Chat lines and notices in a room, a private message from a user card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RoomChatTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** Frames come with the clock in every test (Robolectric resets the pause that startServers set). */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void leave() {
        new LiveRoomTest().leave();
    }

    private static int chatUps() {
        int n = 0;
        for (String name : AppStart.claw.getSdkGateway().getReceived()) {
            if ("Gateway.Chat.Up".equals(name)) {
                n++;
            }
        }
        return n;
    }

    /** The next screen the app started that is not a permission request. */
    private static Intent nextStarted() throws Exception {
        Intent intent = null;
        for (int i = 0; i < 50 && (intent == null || AppStart.PERMISSIONS.equals(intent.getAction())); i++) {
            LiveRoomTest.pump(100);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void aGuestsLineOpensLogin() throws Exception {
        UserSession.logout();
        LiveActivity activity = LiveRoomTest.open();
        View root = activity.getWindow().getDecorView();
        tap(root, R.id.btn_chat);
        ((EditText) root.findViewById(R.id.edt_content)).setText("你好");
        tap(root, R.id.tv_send);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void typedLineAndHotWordFlyAcrossTheVideo() throws Exception {
        LiveRoomTest.login("open-28");
        LiveActivity activity = LiveRoomTest.open();
        View root = activity.getWindow().getDecorView();
        tap(root, R.id.btn_chat);
        EditText input = root.findViewById(R.id.edt_content);
        input.setText("大家好");
        tap(root, R.id.tv_send);
        assertTrue(await(() -> findText(root, "大家好") != null));
        assertEquals("", input.getText().toString());

        // an empty line is not sent
        int sent = chatUps();
        input.setText("   ");
        tap(root, R.id.tv_send);
        assertTrue(PrizeRig.said("内容不能为空"));
        assertEquals(sent, chatUps());

        // a hot word from the stand-in sends at once
        tap(root, R.id.tv_hot);
        RecyclerView words = root.findViewById(R.id.ll_hot).findViewById(R.id.recycler_view);
        assertTrue(await(() -> words.getAdapter().getItemCount() > 0));
        words.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        words.layout(0, 0, 1000, 1000);
        words.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(await(() -> chatUps() == sent + 1));
        assertTrue(await(() -> findText(root, "加油") != null));
    }

    @Test
    public void othersLinesOpenTheUserCardAndANoticeItsRoom() throws Exception {
        LiveRoomTest.login("open-29");
        LiveActivity activity = LiveRoomTest.open();
        View root = activity.getWindow().getDecorView();
        int room = WawaClient.getManager(WwGameManager.class).getCurrentRoom().getId();

        RoomChatSide.chat(room, 20029, "小明", "有人吗");
        assertTrue(await(() -> findText(root, "有人吗") != null));
        findText(root, "有人吗").performClick();
        assertTrue(await(() -> shownDialog() != null && texts(shownDialog().getWindow().getDecorView()).contains("私聊")));
        shownDialog().dismiss();

        LiveRoomTest.claw().addRoom(900, "front-900", "right-900", "doll 900", 10);
        RoomChatSide.notice(900, "恭喜抓中");
        assertTrue(await(() -> findText(root, "恭喜抓中") != null));
        findText(root, "恭喜抓中").performClick();
        Intent next = nextStarted();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("room_info").contains("\"id\":900"));
    }

    @Test
    public void aPrivateMessageFromTheUserCardsSheet() throws Exception {
        String me = String.valueOf(LiveRoomTest.login("open-32").uid);
        // the IM logs in as Main's start has it
        NimLoginManager.getInstance().keepAliveIfLoggedIn();
        assertTrue(await(() -> NIMClient.getStatus() == StatusCode.LOGINED));
        LiveActivity activity = LiveRoomTest.open();
        View root = activity.getWindow().getDecorView();
        int room = WawaClient.getManager(WwGameManager.class).getCurrentRoom().getId();

        RoomChatSide.chat(room, 20032, "小红", "来私聊");
        assertTrue(await(() -> findText(root, "来私聊") != null));
        findText(root, "来私聊").performClick();
        assertTrue(await(() -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "私聊") != null));
        // the card's controls take taps once its bindings have run (its first frame)
        View card = shownDialog().getWindow().getDecorView();
        assertTrue(await(() -> findText(card, "私聊").hasOnClickListeners()));
        findText(card, "私聊").performClick();
        assertTrue(await(() -> shownDialog() != null && shownDialog().findViewById(android.R.id.edit) != null));
        View sheet = shownDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(android.R.id.edit)).setText("你好呀");
        findText(sheet, "发送").performClick();
        assertTrue(await(() -> ImStandIn.messages(me, "20032").size() == 1));
        assertEquals("你好呀", ImStandIn.messages(me, "20032").get(0).content);
        assertTrue(await(() -> texts(sheet).contains("你好呀")));

        // an answer shows in the sheet and in the room's notifier
        ImStandIn.sendFrom("20032", me, "收到");
        assertTrue(await(() -> texts(sheet).contains(": 收到»")));
        assertTrue(PrizeRig.said("你有1条新私信"));
    }
}
