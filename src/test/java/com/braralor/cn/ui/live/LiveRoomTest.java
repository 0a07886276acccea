package com.braralor.cn.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.api.AuthApi;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.cydezo.http.HttpCallback;
import com.prinonix.lib.sdk.util.JsonUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** J-16 to J-21: the live room, from its opening to a game's result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LiveRoomTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    static void login(String openId) throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE");
        AppStart.settle(1000);
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", openId, new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        for (int i = 0; i < 100 && login.get() == null; i++) {
            AppStart.settle(50);
        }
        UserSession.login(login.get());
        AppStart.settle(1000);
    }

    static ActivityController<LiveActivity> open(int roomId) {
        Room room = JsonUtil.fromJson("{\"id\":" + roomId + ",\"state\":1,\"streamMaster\":\"front-1\","
                + "\"streamSlave\":\"right-1\",\"wawa\":{\"id\":1,\"name\":\"bear\",\"coin\":10,\"level\":1}}", Room.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("room_info", JsonUtil.toJson(room));
        return Robolectric.buildActivity(LiveActivity.class, intent).setup();
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append('«').append(((TextView) v).getText()).append("» ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    static void tap(LiveActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppStart.settle(600);
    }

    @Test
    public void playAGame() throws Exception {
        login("open-16");
        ActivityController<LiveActivity> controller = open(1);
        LiveActivity activity = controller.get();
        AppStart.settle(3000);
        System.out.println("TEXTS " + texts(activity.getWindow().getDecorView()));
        com.prinonix.lib.sdk.WawaClient.getManager(com.prinonix.lib.sdk.game.WwGameManager.class).regist(new com.prinonix.lib.sdk.game.GameStatusListener() {
            public void onStatusChange(com.prinonix.lib.sdk.constants.GameStatus st) { System.out.println("STATUS " + st + " " + android.os.SystemClock.elapsedRealtime() + " " + System.currentTimeMillis()); new Throwable().printStackTrace(System.out); }
            public void onStageChange(com.prinonix.lib.sdk.constants.GameState st) { System.out.println("STAGE " + st); }
            public void onErr(int c, String m) { System.out.println("ERR " + c + m); }
        }, true);
        System.out.println("CLICK " + android.os.SystemClock.elapsedRealtime() + " " + System.currentTimeMillis());
        tap(activity, com.braralor.cn.R.id.im_start);
        AppStart.settle(2000);
        System.out.println("TEXTS " + texts(activity.getWindow().getDecorView()));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(activity, com.braralor.cn.R.id.right);
        tap(activity, com.braralor.cn.R.id.up);
        tap(activity, com.braralor.cn.R.id.game_play_claw);
        AppStart.settle(3000);
        System.out.println("TEXTS " + texts(activity.getWindow().getDecorView()));
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            System.out.println("DIALOG " + d.getClass() + " " + d.isShowing() + " " + texts(d.getWindow().getDecorView()));
        }
        System.out.println("CALLS " + AppStart.claw.getClawApi().getCalls());
    }
}
