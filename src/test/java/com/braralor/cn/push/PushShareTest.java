package com.braralor.cn.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.braralor.cn.MainApplication;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.SchemeHandlerActivity;
import com.braralor.cn.ui.main.MainActivity;
import com.braralor.cn.ui.recharge.RechargeException;
import com.braralor.cn.wxapi.WXEntryActivity;
import com.igexin.sdk.PushManager;
import com.share.ShareContent;
import com.share.ShareManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.stat.StatConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import standin.server.Stats;

/** Push, WeChat callbacks, share and analytics: the outside services' paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PushShareTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    private static Notification latest(NotificationManager manager) {
        return manager.getActiveNotifications()[manager.getActiveNotifications().length - 1].getNotification();
    }

    /** A payload posts a notification (priority by foreground); its tap opens Main, then the link. */
    @Test
    public void pushNotificationOpensMainThenLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.login("open-65");
        // the alias (uid) is bound 10 s after the login
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(String.valueOf(UserSession.getUid()), PushManager.getInstance().getAlias());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PushManager.deliver("cymevio://app/wish", "心愿单有新娃娃");
        AppStart.settle(200);
        assertEquals(Notification.PRIORITY_LOW, latest(manager).priority);

        ActivityController<Activity> front = Robolectric.buildActivity(Activity.class).setup();
        String task = PushManager.deliver("cymevio://app/wish", "心愿单有新娃娃");
        AppStart.settle(200);
        Notification notification = latest(manager);
        assertEquals(Notification.PRIORITY_HIGH, notification.priority);
        assertEquals("心愿单有新娃娃", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(PushManager.getInstance().feedbacks.contains(task + "/msg2/90001"));
        assertTrue(PushManager.getInstance().feedbacks.contains(task + "/msg2/9001"));

        // what the app opened before the tap
        shadowOf(app).clearNextStartedActivities();
        notification.contentIntent.send();
        AppStart.settle(100);
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(PushResultActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(PushResultActivity.class, tap).setup();
        List<Intent> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                opened.add(0, next);
            }
        }
        assertEquals(MainActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(SchemeHandlerActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("cymevio://app/wish", opened.get(1).getData().toString());
        assertEquals(0, manager.getActiveNotifications().length);
        assertTrue(PushManager.getInstance().feedbacks.contains(task + "/msg2/9002"));
        front.pause().stop();
    }

    /** WeChat's pay result reaches the pending payment: paid, or cancelled as a RechargeException. */
    @Test
    public void weChatPayResultReachesPayment() throws Exception {
        final List<Object> results = new ArrayList<>();
        Subscriber<String> payment = new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                results.add("paid");
            }

            @Override
            public void onError(Throwable e) {
                results.add(e);
            }

            @Override
            public void onCompleted() {
                results.add("done");
            }
        };
        WXEntryActivity.setPendingSubscriber(payment);
        ActivityController<WXEntryActivity> paid = Robolectric.buildActivity(WXEntryActivity.class, payResult(BaseResp.ErrCode.ERR_OK)).setup();
        assertEquals("paid", results.get(0));
        assertEquals("done", results.get(1));
        assertTrue(paid.get().isFinishing());

        results.clear();
        WXEntryActivity.setPendingSubscriber(payment);
        Robolectric.buildActivity(WXEntryActivity.class, payResult(BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, ((RechargeException) results.get(0)).getCode());
    }

    private static Intent payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle);
    }

    /** A share is done; without content it fails, and offline it is not tried. */
    @Test
    public void shareCompletesOrSaysWhyNot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppStart.settle(300);
        final List<String> outcomes = new ArrayList<>();
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                outcomes.add("done " + platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                outcomes.add(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                outcomes.add("cancel");
            }
        };
        ShareContent content = new ShareContent();
        content.title = "抓娃娃";
        content.text = "来一起抓娃娃";
        content.targetUrl = "http://127.0.0.1/h5/invitation_code/shared_page.html";
        ShareManager.INSTANCE.share(activity, content, SHARE_MEDIA.WEIXIN, listener);
        AppStart.settle(100);
        ShareManager.INSTANCE.share(activity, null, SHARE_MEDIA.SINA, listener);
        AppStart.settle(100);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShareManager.INSTANCE.share(activity, content, SHARE_MEDIA.QQ, listener);
        AppStart.settle(100);
        assertEquals("done WEIXIN", outcomes.get(0));
        assertEquals("分享失败", outcomes.get(1));
        assertEquals("当前网络不可用", outcomes.get(2));
    }

    /**
     * MTA starts with the app; after a login the collector gets the device and the page
     * visits, and a crash report carries the user.
     */
    @Test
    public void analyticsRunFromTheApp() throws Exception {
        assertNotNull(StatConfig.getMid(RuntimeEnvironment.getApplication()));
        AppStart.login("open-72");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle(2000);
        main.pause().stop();
        AppStart.settle(1000);
        assertEquals(1, Stats.count("3"));
        assertTrue(Stats.hits(), Stats.count("2") > 0);

        // a crash is written down with the user's id
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash-72");
        });
        crashing.start();
        crashing.join();
        File[] reports = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash").listFiles();
        String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
        assertTrue(report, report.startsWith("uid: " + UserSession.getUid()) && report.contains("crash-72"));
    }
}
