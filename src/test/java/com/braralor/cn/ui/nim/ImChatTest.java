package com.braralor.cn.ui.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.nim.NimSessionCheckHandler;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.login.mobile.LoginByPhoneActivity;
import com.braralor.cn.ui.main.MainActivity;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.NimLoginManager;
import com.netease.nim.uikit.P2PMessageActivity;
import com.netease.nim.uikit.app.i_2;
import com.netease.nim.uikit.g_2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.im.ImStandIn;
import standin.push.NotificationShade;
import standin.server.ImRoutes;

/** The IM login, the message center with Main's badge, the check before a private message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ImChatTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** Logs in on the phone-login screen, as a user does; returns the IM account (the uid). */
    static String loginByPhone(String phone) throws Exception {
        NIMClient.getService(AuthService.class).logout();
        ActivityController<LoginByPhoneActivity> login = Robolectric.buildActivity(LoginByPhoneActivity.class).setup();
        Activity screen = login.get();
        ((EditText) screen.findViewById(R.id.edit_mobile)).setText(phone);
        ((EditText) screen.findViewById(R.id.edit_verify)).setText("1234");
        screen.findViewById(R.id.btn_login).performClick();
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        return String.valueOf(UserSession.getUid());
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            AppStart.settle(50);
        }
        assertTrue("timed out", done.call());
    }

    static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            AppStart.settle(50);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void imLoginHoldsAndRetriesWithAFreshToken() throws Exception {
        String account = loginByPhone("13800000030");
        assertEquals(account, ImStandIn.loggedInAccount());
        assertNotEquals("消息服务登录失败", ShadowToast.getTextOfLatestToast());

        // The IM service drops the client and its token changes: the cached one is refused (302),
        // so the retry stage fetches a fresh token from grant/im/token and logs in again.
        NIMClient.getService(AuthService.class).logout();
        ImStandIn.issueToken(account, "renewed");
        NimLoginManager.getInstance().keepAliveIfLoggedIn();
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        assertEquals(account, ImStandIn.loggedInAccount());
    }

    @Test
    public void messageCenterListsConversationsAndMainShowsTheBadge() throws Exception {
        String account = loginByPhone("13800000031");
        MainActivity main = next(MainActivity.class);
        MenuItem messages = main.getToolbar().getMenu().findItem(R.id.nim_message);
        assertFalse(messages.isChecked());

        ImStandIn.sendFrom("30031", account, "你好");
        await(messages::isChecked);

        main.onMenuItemClick(messages);
        ContactActivity center = next(ContactActivity.class);
        RecyclerView list = (RecyclerView) center.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = texts(center);
        assertTrue(rows.toString(), rows.contains("30031  (1)\n你好"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        P2PMessageActivity session = next(P2PMessageActivity.class);
        assertTrue(texts(session).contains("30031: 你好"));
        await(() -> !messages.isChecked());

        // outside a room the IM raises a notification, whose tap opens the message center over Main
        ImStandIn.sendFrom("30032", account, "在吗");
        AppStart.settle(300);
        NotificationShade.tapLatest(RuntimeEnvironment.getApplication());
        next(NimPushActivity.class);
        List<String> opened = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.add(String.valueOf(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction()));
        }
        assertTrue(opened.toString(), opened.contains(MainActivity.class.getName()) && opened.contains(ContactActivity.class.getName()));
    }

    @Test
    public void sessionCheckDecidesAndABanShowsTheAppeal() throws Exception {
        String account = loginByPhone("13800000033");
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();

        // As the /message link opens it: the P2P session with another account.
        g_2.a(front, "30033", SessionTypeEnum.P2P, null);
        P2PMessageActivity session = next(P2PMessageActivity.class);
        ((EditText) session.findViewById(android.R.id.edit)).setText("在吗");
        clickSend(session);
        await(() -> ImStandIn.messages(account, "30033").size() == 1);

        // Not to oneself: a toast with the server's reason.
        g_2.a(front, account, SessionTypeEnum.P2P, null);
        P2PMessageActivity self = next(P2PMessageActivity.class);
        ((EditText) self.findViewById(android.R.id.edit)).setText("我自己");
        clickSend(self);
        await(() -> "不能给自己发私信".equals(ShadowToast.getTextOfLatestToast()));

        // Banned: the dialog, whose Appeal opens the appeal page; nothing is sent.
        ImRoutes.ban(UserSession.getUid());
        ((EditText) session.findViewById(android.R.id.edit)).setText("再来");
        clickSend(session);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserActivity appeal = next(BrowserActivity.class);
        assertTrue(appeal.getIntent().getExtras().toString().contains("appeal/appeal.html"));
        assertEquals(1, ImStandIn.messages(account, "30033").size());

        // Without an IM account the handler answers 2 once and asks the server nothing.
        final List<Integer> codes = new ArrayList<>();
        new NimSessionCheckHandler().a("", "30033", "hi", new i_2.a_2() {
            @Override
            public void a(int code, String message) {
                codes.add(code);
            }
        });
        AppStart.settle(500);
        assertEquals("[2]", codes.toString());
    }

    private static void clickSend(Activity session) {
        ArrayList<android.view.View> found = new ArrayList<>();
        session.getWindow().getDecorView().findViewsWithText(found, "发送", android.view.View.FIND_VIEWS_WITH_TEXT);
        ((Button) found.get(0)).performClick();
    }
}
