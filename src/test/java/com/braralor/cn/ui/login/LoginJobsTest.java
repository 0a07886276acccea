package com.braralor.cn.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.login.mobile.LoginByPhoneActivity;
import com.braralor.cn.ui.main.MainActivity;
import com.braralor.cn.ui.setting.BindPhoneActivity;
import com.braralor.cn.ui.setting.BindPhoneSucceedActivity;
import com.braralor.cn.ui.setting.SettingActivity;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.user.WwUserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** Logging in with WeChat or a phone, binding a phone and logging out, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LoginJobsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /**
     * Each test is a new start of the app with nobody logged in (the session an earlier test left
     * in static state is gone), and the user looks at the screen a moment while the claw library
     * starts.
     */
    @Before
    public void freshStart() throws Exception {
        UserSession.logout();
        WawaClient.getManager(WwUserManager.class).logout();
        AppStart.settle(1500);
    }

    @Test
    public void phoneLoginChecksNumberAndCodeThenOpensMain() throws Exception {
        Activity login = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        submitPhoneLogin(login, "1380013800", "1234");
        assertEquals("请输入有效的手机号", latestMessage());
        submitPhoneLogin(login, "13800138000", "12");
        assertEquals("请输入有效的验证码", latestMessage());

        submitPhoneLogin(login, "13800138000", "1234");
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        // the claw library logs in after the app's login, so "login required" checks pass
        for (int i = 0; i < 100 && !UserSession.isLoggedIn(); i++) {
            AppStart.settle(50);
        }
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void weChatLoginNeedsTheAgreementAndMakesTheUser() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = withText(login.getWindow().getDecorView(), login.getString(R.string.button_login));
        button.performClick();
        AppStart.settle(200);
        assertEquals("请先同意用户协议和隐私条款", latestMessage());

        ((CheckBox) login.findViewById(R.id.text_declaration)).setChecked(true);
        button.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        State.UserRec user = AppStart.server.state.users.get(UserSession.getUser().uid);
        assertTrue(user.account.startsWith("t2:"));
    }

    @Test
    public void bindPhoneRefusesAWrongCodeAndShowsTheSuccessPage() throws Exception {
        phoneLogin("13800138001");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.bind_phone_layout).performClick();
        assertEquals(BindPhoneActivity.class.getName(), nextScreen().getComponent().getClassName());

        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.edit_mobile)).setText("13900139000");
        bind.findViewById(R.id.button_send).performClick();
        AppStart.settle(1000);
        ((EditText) bind.findViewById(R.id.edit_verify)).setText("1111");
        bind.findViewById(R.id.button_next).performClick();
        AppStart.settle(1000);
        assertEquals("验证码错误", latestMessage());

        ((EditText) bind.findViewById(R.id.edit_verify)).setText("9000");
        bind.findViewById(R.id.button_next).performClick();
        Intent succeed = nextScreen();
        assertEquals(BindPhoneSucceedActivity.class.getName(), succeed.getComponent().getClassName());
        assertEquals("13900139000", AppStart.server.state.users.get(UserSession.getUser().uid).mobile);
    }

    @Test
    public void logoutAfterConfirmOpensLoginAndEndsTheSession() throws Exception {
        phoneLogin("13800138002");
        String sid = UserSession.getSid();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.settings_logout).performClick();
        CenterDialog confirm = (CenterDialog) ShadowDialog.getLatestDialog();
        confirm.getRootView().findViewById(R.id.confirm_tv).performClick();

        Intent login = nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserSession.isSessionValid());
        assertFalse(AppStart.server.state.sessions.containsKey(sid));
    }

    private static void phoneLogin(String mobile) throws Exception {
        Activity login = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        submitPhoneLogin(login, mobile, "1234");
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private static void submitPhoneLogin(Activity login, String mobile, String code) throws Exception {
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_verify)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        AppStart.settle(200);
    }

    /** The text of the last message shown (a toast, or the prompt bar that activities get). */
    private static String latestMessage() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view).getText().toString();
    }

    private static Intent nextScreen() throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            AppStart.settle(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && AppStart.PERMISSIONS.equals(next.getAction())) {
                next = null;
            }
        }
        assertNotNull(next);
        return next;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
