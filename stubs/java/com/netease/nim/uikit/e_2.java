// Stand-in for the NetEase NIM UIKit (a customised source module of the app, never published; the
// shrunk names are kept since the real ones are unknown): the UIKit facade. A login goes to the SDK's
// AuthService (the in-memory IM stand-in) and its result to the callback on the main thread. While the
// SDK's notifications are on, an incoming message raises a system notification that opens the
// notification entrance (a).
package com.netease.nim.uikit;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.netease.nim.uikit.app.g_2;
import com.netease.nim.uikit.app.i_2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.List;

public final class e_2 {
    /** Activity opened from an IM notification. */
    public static Class<? extends Activity> a;
    /** Notification icon resource. */
    public static int b;
    /** Cache directory. */
    public static String c;

    private static Application application;
    private static String appKey;
    static UserInfoProvider userInfoProvider;
    private static com.netease.nim.uikit.a.b_2 contactProvider;
    static i_2 sessionCheckHandler;
    private static g_2 uiOptions;
    private static final LoginHelper loginHelper = new LoginHelper();

    private e_2() {
    }

    public static void a(Application app, String key, UserInfoProvider provider, com.netease.nim.uikit.a.b_2 contacts) {
        application = app;
        appKey = key;
        userInfoProvider = provider;
        contactProvider = contacts;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(e_2::notifyIncoming, true);
    }

    private static void notifyIncoming(List<IMMessage> messages) {
        if (a == null || !NIMClient.isNotificationEnabled()) {
            return;
        }
        IMMessage last = messages.get(messages.size() - 1);
        Intent open = new Intent(application, a).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(a.hashCode(), new NotificationCompat.Builder(application)
                .setSmallIcon(b)
                .setContentTitle(last.getFromAccount())
                .setContentText(last.getContent())
                .setContentIntent(PendingIntent.getActivity(application, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build());
    }

    public static void a(i_2 handler) {
        sessionCheckHandler = handler;
    }

    public static void a(g_2 options) {
        uiOptions = options;
    }

    public static LoginHelper a() {
        return loginHelper;
    }

    /** Login result callback: a(account, token) on success, a(code) on failure, a(exception). */
    public interface a_2 {
        void a(String account, String token);

        void a(int code);

        void a(Throwable exception);
    }

    public static final class LoginHelper {
        public void a(final String account, final String token, final a_2 callback) {
            NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo info) {
                    callback.a(account, token);
                }

                @Override
                public void onFailed(int code) {
                    callback.a(code);
                }

                @Override
                public void onException(Throwable exception) {
                    callback.a(exception);
                }
            });
        }

        public void f() {
            NIMClient.getService(AuthService.class).logout();
        }
    }
}
