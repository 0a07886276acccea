package com.braralor.cn.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.doll.DisplayTransBean;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.SchemeHandlerActivity;
import com.braralor.cn.ui.displaycase.DisplayActivity;
import com.braralor.cn.ui.fishball.FishBallActivity;
import com.braralor.cn.ui.live.LiveActivity;
import com.braralor.cn.ui.main.profile.WawaCenterActivity;
import com.braralor.cn.ui.prizes.MyPrizesActivity;
import com.braralor.cn.ui.recharge.RechargeActivity;
import com.braralor.cn.ui.setting.SettingActivity;
import com.braralor.cn.util.ApiConstants;
import com.prinonix.lib.sdk.util.JsonUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

/** The task center, invitation pages, deep links and the in-app pages' JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WebLinkTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    private static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null && next.getData() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The screen a link opens, after SchemeHandlerActivity has routed it. */
    private static Intent open(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what opened before
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SchemeHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        AppStart.settle(600);
        return next();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String url(Intent intent) {
        return intent.getStringExtra("BrowserActivity:Url");
    }

    /** The personal center's task center opens the task page. */
    @Test
    public void taskCenterFromPersonalCenter() throws Exception {
        AppStart.login("open-61");
        WawaCenterActivity center = Robolectric.buildActivity(WawaCenterActivity.class).setup().get();
        AppStart.settle(300);
        next();
        center.findViewById(R.id.profile_task_center).performClick();
        Intent page = next();
        assertEquals(BrowserActivity.class.getName(), screen(page));
        assertEquals(ApiConstants.WebUrls.taskUrl, url(page));
    }

    /** Invite friends and enter a code open their pages without a toolbar. */
    @Test
    public void invitationPagesFromPersonalCenter() throws Exception {
        AppStart.login("open-62");
        WawaCenterActivity center = Robolectric.buildActivity(WawaCenterActivity.class).setup().get();
        AppStart.settle(300);
        next();
        center.findViewById(R.id.profile_invitation).performClick();
        Intent share = next();
        assertEquals(ApiConstants.WebUrls.invitationShareUrl, url(share));
        assertEquals(false, share.getBooleanExtra("BrowserActivity:KEY_TOOLBAR", true));
        center.findViewById(R.id.profile_invitation_number).performClick();
        assertEquals(ApiConstants.WebUrls.useCodeUrl, url(next()));
    }

    /** Each path of a cymevio:// link opens its screen with what it needs. */
    @Test
    public void linksOpenTheirScreens() throws Exception {
        AppStart.login("open-63");
        assertEquals(ApiConstants.WebUrls.taskUrl, url(open("cymevio://app/taskcenter")));
        assertEquals(ApiConstants.WebUrls.wishListUrl, url(open("cymevio://app/wish")));
        Intent invite = open("cymevio://app/inviterewards");
        assertEquals(ApiConstants.WebUrls.invitationShareUrl, url(invite));
        assertEquals(false, invite.getBooleanExtra("BrowserActivity:KEY_TOOLBAR", true));
        assertEquals(SettingActivity.class.getName(), screen(open("cymevio://app/settings")));
        assertEquals(RechargeActivity.class.getName(), screen(open("cymevio://app/charge")));
        assertEquals(MyPrizesActivity.class.getName(), screen(open("cymevio://app/minedoll")));
        assertEquals(FishBallActivity.class.getName(), screen(open("cymevio://app/fishball")));
        Intent display = open("cymevio://app/displaycase?uid=10002");
        assertEquals(DisplayActivity.class.getName(), screen(display));
        assertEquals(10002, ((DisplayTransBean) display.getSerializableExtra(DisplayActivity.EXTRA_DISPLAY_TRANS_BEAN)).uid);
        Intent live = open("cymevio://app/live?id=3");
        assertEquals(LiveActivity.class.getName(), screen(live));
        assertEquals(3, JsonUtil.fromJson(live.getStringExtra("room_info"), Room.class).getId());
        assertEquals(LiveActivity.class.getName(), screen(open("cymevio://app/quickstart")));
        // quick start's page stays while its progress dialog shows, and closes with it
        Activity quick = Robolectric.buildActivity(SchemeHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("cymevio://app/quickstart"))).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(quick.isFinishing() && progress.isShowing());
        AppStart.settle(600);
        assertTrue(quick.isFinishing() && !progress.isShowing());
        Intent other = open("cymevio://app/news?id=3");
        assertEquals("cymevio://app/news?id=3", url(other));
        assertEquals(false, other.getBooleanExtra("BrowserActivity:sharable", true));
        assertEquals(true, open("cymevio://app/news?target=app").getBooleanExtra("BrowserActivity:sharable", false));
        Intent external = open("cymevio://app/wish?target=browser");
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(null, external.getComponent());
    }

    /**
     * A page's bridge call gets its answer in the page; a page's share ends done; a file
     * input opens the chooser and hands the pick back; downloads and cymevio links leave the page.
     */
    @Test
    public void pageBridgeAnswersAndShares() throws Exception {
        AppStart.login("open-64");
        Intent intent = BrowserActivity.buildIntentFrom(RuntimeEnvironment.getApplication(), ApiConstants.WebUrls.taskUrl,
                false, true, null, null);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        AppStart.settle(500);
        SyWebView web = (SyWebView) browser.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(ApiConstants.WebUrls.taskUrl, shadow.getLastLoadedUrl());
        Object bridge = shadow.getJavascriptInterface("AppBridge");

        callFromPage(bridge, "getUserInfo", 1);
        AppStart.settle(100);
        assertEquals("window.onAppBridgeResult({\"uid\":" + UserSession.getUid() + ",\"nickname\":\""
                + UserSession.getUser().nickname + "\",\"portrait\":\"" + UserSession.getUser().portrait + "\"},1)",
                shadow.getLastEvaluatedJavascript());

        callFromPage(bridge, "share", "{\"title\":\"邀请好友\",\"description\":\"一起抓娃娃\",\"shareUrl\":\"http://127.0.0.1/h5/x.html\"}", "onShared");
        AppStart.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tapRow(find(sheet.getWindow().getDecorView(), RecyclerView.class), 2);
        AppStart.settle(300);
        assertEquals("onShared(1)", shadow.getLastEvaluatedJavascript());

        // the page's file input: the chooser opens; the picked file goes back to the page
        // (the host has no media scanner, which Android asks for the camera's file:// target)
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        final AtomicReference<Uri[]> picked = new AtomicReference<>();
        shadow.getWebChromeClient().onShowFileChooser(web, picked::set, null);
        AppStart.settle(100);
        ShadowActivity.IntentForResult chooser = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(browser).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // (Android makes the camera's target file when the chooser starts, so that file is what the page gets)
        assertEquals(1, picked.get().length);
        // a download goes to another app
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1/h5/about/app.apk", "", "", "application/vnd.android.package-archive", 0);
        assertEquals("http://127.0.0.1/h5/about/app.apk", next().getData().toString());

        shadow.performSuccessfulPageLoadClientCallbacks();
        callFromPage(bridge, "openUrl", "cymevio://app/charge");
        AppStart.settle(200);
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("cymevio://app/charge", link.getData().toString());
        assertTrue(browser.isFinishing());
    }

    /** The media provider's scan call, which answers a content Uri for a file. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/0"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Calls the bridge method as a page's script does: on the WebView's bridge thread. */
    private static void callFromPage(final Object bridge, String name, Object... args) throws Exception {
        Method method = null;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                method = m;
            }
        }
        final Method call = method;
        final Throwable[] failed = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.invoke(bridge, args);
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
