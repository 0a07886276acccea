package com.prinonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.prinonix.buildconfig.SdkBuildConfig;
import com.prinonix.lib.http.HttpUtil;
import com.prinonix.lib.http.ResultCallback;
import com.prinonix.lib.impl.WwUserManagerImpl;
import com.prinonix.lib.sdk.IEventListener;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwGameResult;
import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.bean.danmaku.BaseMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwClawResultMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwChatMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwRoomDataMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwRoomJoinMessage;
import com.prinonix.lib.sdk.danmaku.DanmakuCallback;
import com.prinonix.lib.sdk.danmaku.WwDanmakuManager;
import com.prinonix.lib.sdk.constants.GameOperate;
import com.prinonix.lib.sdk.constants.GameState;
import com.prinonix.lib.sdk.constants.GameStatus;
import com.prinonix.lib.sdk.game.GameResultCallback;
import com.prinonix.lib.sdk.game.GameStatusListener;
import com.prinonix.lib.sdk.game.MessageCallback;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.prinonix.lib.sdk.operate.WwOperateManager;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.StandIns;
import standin.gateway.GatewayStandIn;

/**
 * The claw library against the stand-in SDK server and gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class ClawLibraryTest {

    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private final List<String> eventMessages = new CopyOnWriteArrayList<>();
    private final List<UserInfoProvider.UserInfo> users = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        WawaClient.setUserProvider(new UserInfoProvider() {
            @Override
            public String getAccount() {
                return "4711";
            }

            @Override
            public String getNickName() {
                return "Mia";
            }

            @Override
            public String getPortrait() {
                return "";
            }
        });
    }

    /**
     * A token cached by an earlier init lets the library start without authenticating (as on a
     * phone that ran it before), so the refusal tests start without one.
     */
    private static void forgetCachedToken() {
        try {
            PreferenceUtil.getInstance().saveData("avatar_accessToken", null);
        } catch (IllegalStateException notInitializedYet) {
            // nothing cached in this process
        }
    }

    private void init(String appId, String appKey) {
        Application app = RuntimeEnvironment.getApplication();
        WawaClient.init(app, appId, appKey, new IEventListener() {
            @Override
            public void onMessage(int what, String msg, Bundle data) {
                events.add(what);
                eventMessages.add(msg);
                if (what == 1) {
                    users.add((UserInfoProvider.UserInfo) data.getSerializable("user_info"));
                }
            }
        });
    }

    @Test
    public void initLogsInJoinsARoomAndKeepsTheGateway() throws Exception {
        init(SdkBuildConfig.APP_ID, SdkBuildConfig.APP_KEY);

        assertTrue("event 1", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !users.isEmpty();
            }
        }, 20, 10000));
        assertTrue(events.contains(0));
        UserInfoProvider.UserInfo user = users.get(0);
        assertTrue(user.getWUid() > 0);
        assertEquals("Mia", user.getNickName());
        assertEquals(user.getWUid(), WwUserManagerImpl.getInstance().getUid());

        // after the login the socket relinks and logs in to the gateway as this user
        final int uid = user.getWUid();
        assertTrue("gateway login", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loggedInLink(uid) != null;
            }
        }, 20, 10000));

        final WwRoom[] room = new WwRoom[1];
        HttpUtil.getRoomInfo(1, new ResultCallback<WwRoom>() {
            @Override
            protected void onSuccess(WwRoom data) {
                room[0] = data;
            }
        });
        assertTrue(StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return room[0] != null;
            }
        }, 20, 5000));

        final List<BaseMessage> messages = new CopyOnWriteArrayList<>();
        WawaClient.getManager(WwDanmakuManager.class).regist(new MessageCallback() {
            @Override
            public void revMessage(BaseMessage message) {
                messages.add(message);
            }
        }, true);
        WawaClient.getManager(WwGameManager.class).enterRoom(room[0]);

        assertTrue("RoomJoinResp and RoomData", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(messages, WwRoomJoinMessage.class) != null
                        && find(messages, WwRoomDataMessage.class) != null;
            }
        }, 20, 10000));
        assertTrue(StandIns.sdkGateway.getReceived().contains("Gateway.RoomJoin.Req"));
        WwRoomJoinMessage joined = find(messages, WwRoomJoinMessage.class);
        assertEquals(1, joined.getRoomId());
        assertEquals(1, find(messages, WwRoomDataMessage.class).getState());
        // a chat line goes up and comes back to the room
        final List<String> errors = new CopyOnWriteArrayList<>();
        WawaClient.getManager(WwDanmakuManager.class).sendDanmakuMsg("hello room", null, new DanmakuCallback() {
            @Override
            public void onErr(int code, String msg) {
                errors.add(code + " " + msg);
            }
        });
        assertTrue("chat", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WwChatMessage chat = find(messages, WwChatMessage.class);
                return chat != null && "hello room".equals(chat.getContent());
            }
        }, 20, 5000));
        assertTrue(errors.isEmpty());

        // a game: the claw comes down, catches, and the result reaches the player
        StandIns.clawApi.setNextCatch(true);
        final List<WwGameResult> results = new CopyOnWriteArrayList<>();
        GameResultCallback resultCallback = new GameResultCallback() {
            @Override
            public void onCatchResult(WwGameResult result) {
                results.add(result);
            }

            @Override
            public void onClawResult(WwClawResultMessage message) {
            }
        };
        final List<GameStatus> statuses = new CopyOnWriteArrayList<>();
        GameStatusListener statusListener = new GameStatusListener() {
            @Override
            public void onStatusChange(GameStatus status) {
                statuses.add(status);
            }

            @Override
            public void onStageChange(GameState state) {
            }

            @Override
            public void onErr(int code, String msg) {
            }
        };
        WwGameManager game = WawaClient.getManager(WwGameManager.class);
        game.regist(resultCallback, true);
        game.regist(statusListener, true);
        game.requestStartGame();
        assertTrue("playing", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return statuses.contains(GameStatus.Playing);
            }
        }, 20, 5000));
        WawaClient.getManager(WwOperateManager.class).click(GameOperate.Claw);
        assertTrue("result", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !results.isEmpty();
            }
        }, 100, 10000));
        assertEquals(WwGameResult.RESULT_CAUGHT_IN, results.get(0).getState());
        game.regist(resultCallback, false);
        game.regist(statusListener, false);
        WawaClient.getManager(WwGameManager.class).exitRoom();

        // the gateway link keeps its heartbeats and comes back, logged in, after a drop
        final GatewayStandIn.Link link = loggedInLink(uid);
        final int heartbeats = link.getHeartbeats();
        assertTrue("heartbeats", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return link.getHeartbeats() >= heartbeats + 2;
            }
        }, 1000, 10000));
        StandIns.sdkGateway.dropLinks();
        assertTrue("reconnect", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GatewayStandIn.Link again = loggedInLink(uid);
                return again != null && again != link;
            }
        }, 100, 15000));

        // leaving the room mid-game stops the play countdown and the result polling
        game.enterRoom(room[0]);
        statuses.clear();
        game.regist(statusListener, true);
        game.requestStartGame();
        assertTrue("playing again", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return statuses.contains(GameStatus.Playing);
            }
        }, 20, 5000));
        game.exitRoom();
        int resultCalls = Collections.frequency(StandIns.clawApi.getCalls(), "game/logic/result");
        statuses.clear();
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no Waiting after leaving: " + statuses, !statuses.contains(GameStatus.Waiting));
        assertEquals(resultCalls, Collections.frequency(StandIns.clawApi.getCalls(), "game/logic/result"));
        game.regist(statusListener, false);
    }

    private static GatewayStandIn.Link loggedInLink(int uid) {
        for (GatewayStandIn.Link link : StandIns.sdkGateway.getLinks()) {
            if (link.isLoggedIn() && link.getUid() == uid) {
                return link;
            }
        }
        return null;
    }

    @Test
    public void aWrongAppKeyIsRefused() throws Exception {
        forgetCachedToken();
        init(SdkBuildConfig.APP_ID, "not-the-key");

        assertTrue(StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !events.isEmpty();
            }
        }, 20, 10000));
        assertEquals(Integer.valueOf(40101), events.get(0));
        assertEquals("invalid appId or appKey", eventMessages.get(0));
        assertTrue(users.isEmpty());
    }

    @Test
    public void aWrongAppIdIsRefused() throws Exception {
        forgetCachedToken();
        init("someone-else", SdkBuildConfig.APP_KEY);

        assertTrue(StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !events.isEmpty();
            }
        }, 20, 10000));
        assertEquals(Integer.valueOf(40101), events.get(0));
        assertTrue(users.isEmpty());
    }

    private static <T> T find(List<BaseMessage> messages, Class<T> type) {
        for (BaseMessage message : messages) {
            if (type.isInstance(message)) {
                return type.cast(message);
            }
        }
        return null;
    }
}
