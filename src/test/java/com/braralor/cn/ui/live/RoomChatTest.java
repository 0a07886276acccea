package com.braralor.cn.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.login.LoginActivity;
import com.braralor.cn.ui.login.mobile.LoginByPhoneActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.prinonix.lib.impl.WwUserManagerImpl;
import com.prinonix.lib.sdk.util.JsonUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.claw.RoomChatSide;
import standin.gateway.GatewayStandIn;

/** J-28, J-29: chat lines in a room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RoomChatTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** Logs in on the phone-login screen; the claw library and the IM log in after it. */
    static void loginByPhone(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE");
        NIMClient.getService(AuthService.class).logout();
        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_verify)).setText("1234");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        for (int i = 0; i < 20 && WwUserManagerImpl.getInstance().getUid() <= 0; i++) {
            AppStart.settle(500);
        }
        assertTrue(WwUserManagerImpl.getInstance().getUid() > 0);
    }

    static LiveActivity open(int roomId) throws Exception {
        Room room = JsonUtil.fromJson("{\"id\":" + roomId + ",\"state\":1,\"streamMaster\":\"front-" + roomId
                + "\",\"streamSlave\":\"right-" + roomId + "\",\"wawa\":{\"id\":1,\"name\":\"bear\",\"coin\":10,\"level\":1}}", Room.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("room_info", JsonUtil.toJson(room));
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        AppStart.settle(300);
        return activity;
    }

    /** The claw library's gateway link has joined roomId. */
    static void awaitJoined(final int roomId) throws Exception {
        await(() -> {
            for (GatewayStandIn.Link link : AppStart.claw.getSdkGateway().getLinks()) {
                if (link.isLoggedIn() && link.getRoomId() == roomId) {
                    return true;
                }
            }
            return false;
        });
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            AppStart.settle(50);
        }
        assertTrue("timed out", done.call());
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && !(root instanceof EditText)
                && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int chatUps() {
        int n = 0;
        for (String name : AppStart.claw.getSdkGateway().getReceived()) {
            if ("Gateway.Chat.Up".equals(name)) {
                n++;
            }
        }
        return n;
    }

    /** The next activity of the app started, skipping system requests (permissions). */
    static Intent nextStarted(Class<?> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            AppStart.settle(50);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                assertEquals(type.getName(), intent.getComponent().getClassName());
                return intent;
            }
        }
        throw new AssertionError("nothing started");
    }

    @Test
    public void typedLineAndHotWordComeBackAcrossTheVideo() throws Exception {
        // Not logged in: sending opens the login screen.
        UserSession.logout();
        LiveActivity guest = open(1);
        guest.findViewById(R.id.btn_chat).performClick();
        ((EditText) guest.findViewById(R.id.edt_content)).setText("你好");
        guest.findViewById(R.id.tv_send).performClick();
        nextStarted(LoginActivity.class);
        guest.finish();

        loginByPhone("13800000028");
        LiveActivity activity = open(1);
        awaitJoined(1);
        activity.findViewById(R.id.btn_chat).performClick();
        AppStart.settle(300);
        EditText input = (EditText) activity.findViewById(R.id.edt_content);
        input.setText("大家好");
        activity.findViewById(R.id.tv_send).performClick();
        final View decor = activity.getWindow().getDecorView();
        await(() -> find(decor, "大家好") != null);
        assertEquals("", input.getText().toString());

        // An empty line is not sent.
        int sent = chatUps();
        input.setText("   ");
        activity.findViewById(R.id.tv_send).performClick();
        AppStart.settle(500);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, chatUps());

        // A hot word from the stand-in sends at once.
        activity.findViewById(R.id.tv_hot).performClick();
        final RecyclerView words = (RecyclerView) activity.findViewById(R.id.recycler_view);
        await(() -> words.getAdapter().getItemCount() > 0);
        words.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        words.layout(0, 0, 1000, 1000);
        words.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> find(decor, "加油") != null);
        assertEquals(sent + 1, chatUps());
    }

    @Test
    public void othersLinesShowAndOpenTheUserCard() throws Exception {
        loginByPhone("13800000029");
        LiveActivity activity = open(1);
        awaitJoined(1);
        final View decor = activity.getWindow().getDecorView();

        RoomChatSide.chat(1, 20029, "小明", "有人吗");
        await(() -> find(decor, "有人吗") != null);
        find(decor, "有人吗").performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "私聊") != null);
    }
}
