package com.braralor.cn.switches;

import com.braralor.cn.api.AuthApi;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.network.StandInRig;
import com.braralor.cn.session.UserSession;
import com.cydezo.http.HttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.State;
import standin.server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The user's switches come from user/switch/get and listeners hear of them.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchManagerTest {

    @Test
    public void switchesOfTheUserAreHeld() throws Exception {
        StandInServer server = StandInRig.start();
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", "open-70", new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        StandInRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.get() != null;
            }
        });
        UserSession.login(login.get());
        State.UserRec user = server.state.users.get(login.get().uid);
        user.novice = 2;
        user.invitation = false;

        final AtomicBoolean told = new AtomicBoolean();
        SwitchManager.getInstance().addListener(new SwitchManager.SwitchListener() {
            @Override
            public void onSwitchChanged() {
                told.set(true);
            }
        });
        SwitchManager.getInstance().loadSwitches();
        StandInRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return told.get();
            }
        });

        assertTrue(SwitchManager.getInstance().isNoviceLevelTwo());
        assertFalse(SwitchManager.getInstance().isNoviceLevelOne());
        assertFalse(SwitchManager.getInstance().isInvitationEnabled());
    }
}
