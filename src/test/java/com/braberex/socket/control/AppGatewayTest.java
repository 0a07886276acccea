package com.braberex.socket.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.braberex.socket.AfdSocket;
import com.braralor.cn.gateway.GatewayRegistry;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.prinonix.lib.proto.gateway.LoginReq;
import com.prinonix.lib.proto.gateway.LoginResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandIns;
import standin.gateway.GatewayStandIn;

/**
 * The app gateway stack (ConnectionManager, SocketThreadControl, NettyClient,
 * HeartbeatKeeper) against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGatewayTest {

    /**
     * Receives grant notices the way MainPresenter does.
     */
    public static class GrantReceiver {
        final List<GrantNotify> notices = new CopyOnWriteArrayList<>();

        @Config2
        public void onGrant(GrantNotify notify) {
            notices.add(notify);
        }
    }

    private final AtomicInteger logins = new AtomicInteger();
    private final AtomicInteger refusals = new AtomicInteger();
    private volatile String token = "app-session";

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        SocketThreadControl.getInstance().init(app);
        GatewayRegistry.registerProtoAdapters();
        ConnectionManager.init(app);
        ConnectionManager.getInstance().setServer(new ServerAddress(StandIns.appGateway.getHost(),
                StandIns.appGateway.getPort()));
        ConnectionManager.setConnectListener(new SocketThreadControl.SessionListener<LoginResp>() {
            @Override
            public boolean verifyResponse(LoginResp response) {
                return response.code == 0;
            }

            @Override
            public Object createLoginRequest(SocketThreadControl control) {
                long rt = System.currentTimeMillis() / 1000;
                byte[] vk = AfdSocket.marks(RuntimeEnvironment.getApplication(),
                        ("-1" + rt + token).getBytes(Charset.forName("utf-8")));
                return new LoginReq.Builder().uid(-1).pwd(token).rt(rt).app("android")
                        .vk(Base64.encodeToString(vk, Base64.NO_WRAP)).build();
            }

            @Override
            public void onAuthenticated() {
                logins.incrementAndGet();
            }

            @Override
            public void onError(int error, String errorDesc) {
                if (error == ERROR_VERIFY_FAILED) {
                    refusals.incrementAndGet();
                }
            }
        });
    }

    @Test
    public void connectsLogsInKeepsHeartbeatsAndReconnects() throws Exception {
        GrantReceiver receiver = new GrantReceiver();
        SocketThreadControl.getInstance().register(receiver);
        ConnectionManager.getInstance().keepConnection();

        assertTrue("login", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logins.get() == 1 && ConnectionManager.getInstance().isLinked();
            }
        }, 20, 10000));
        assertEquals(1, StandIns.appGateway.loggedInCount());

        final GatewayStandIn.Link link = StandIns.appGateway.getLinks().get(0);
        final int heartbeats = link.getHeartbeats();
        assertTrue("heartbeats", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return link.getHeartbeats() >= heartbeats + 2;
            }
        }, 1000, 10000));
        assertTrue(ConnectionManager.getInstance().isLinked());

        StandIns.appGateway.sendGrantNotify(new GrantNotify.Builder().type(1).rid(3).action(1).build());
        assertTrue("grant notice", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return receiver.notices.size() == 1;
            }
        }, 20, 5000));
        assertEquals(Integer.valueOf(3), receiver.notices.get(0).rid);

        StandIns.appGateway.dropLinks();
        assertTrue("reconnect", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logins.get() == 2 && StandIns.appGateway.loggedInCount() == 1
                        && ConnectionManager.getInstance().isLinked();
            }
        }, 100, 15000));

        // a login the gateway refuses drops the link and is reported as a verify failure
        token = "";
        ConnectionManager.getInstance().relink();
        assertTrue("refused", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refusals.get() >= 1;
            }
        }, 20, 10000));
        ConnectionManager.getInstance().stopLink();
    }
}
