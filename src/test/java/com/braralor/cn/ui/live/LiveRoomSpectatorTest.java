package com.braralor.cn.ui.live;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.braralor.cn.MainApplication;
import com.braralor.cn.start.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.claw.LiveRoomRoutes;

/** J-20 and J-22: a spectator sees the audience and another player's game and catch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LiveRoomSpectatorTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    @Test
    public void j20_spectatorSeesOtherPlayer() throws Exception {
        LiveRoomTest.login("open-20");
        LiveActivity activity = LiveRoomTest.open();
        View root = activity.getWindow().getDecorView();
        // J-22: the viewer count from the gateway
        assertTrue(LiveRoomTest.texts(root), LiveRoomTest.await(() -> LiveRoomTest.texts(root).contains("1人围观")));
        int room = com.prinonix.lib.sdk.WawaClient.getManager(com.prinonix.lib.sdk.game.WwGameManager.class).getCurrentRoom().getId();
        LiveRoomRoutes.otherPlayerStarts(room);
        assertTrue(LiveRoomTest.await(() -> LiveRoomTest.texts(root).contains("" + LiveRoomRoutes.OTHER_PLAYER)));
        LiveRoomRoutes.otherPlayerGrabs(room, true);
        assertTrue(LiveRoomTest.await(() -> LiveRoomTest.shownDialog() != null));
    }
}
