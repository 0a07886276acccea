package com.braralor.cn.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.braralor.cn.api.AuthApi;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.cydezo.http.HttpCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.claw.ClawStandIns;
import standin.server.StandInServer;

/**
 * The start command (README): starts the stand-in servers, then lets Robolectric create the
 * application and the manifest's launcher activity, runs the main looper, follows each activity
 * that comes to the front, prints its class and writes a PNG of its window to target/screens/
 * as it stands when the next one comes, or when the run ends.
 * Input: -Dstart.permissions=deny refuses the permissions the app asks for (granted otherwise);
 * -Dstart.launches=N is how often the launcher is opened (2: the splash banner fetched on the first
 * start shows on the next); -Dstart.seconds=N is how long each start runs (15).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.braralor.cn.MainApplication.class, qualifiers = "w360dp-h640dp")
public class AppStart {
    private static final String PACKAGE = "com.braralor.cn";
    public static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** The app API's stand-in, once started. */
    public static StandInServer server;
    /** The claw library's API and both gateways' stand-ins, once started. */
    public static ClawStandIns claw;

    @BeforeClass
    public static void startServers() throws Exception {
        hostAsDevice();
        Context packageOnly = new ContextWrapper(null) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        };
        server = StandInServer.start(packageOnly);
        System.setProperty("claw.cdn.url", server.baseUrl() + "cdn/");
        claw = ClawStandIns.start(packageOnly, System.getProperty("claw.app.id", "start-app"),
                System.getProperty("claw.app.key", "start-key"));
        server.linkRooms(claw.getClawApi());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        boolean deny = "deny".equals(System.getProperty("start.permissions"));
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        Intent next = launch;
        Activity front = null;
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = null;
        int shown = 0;
        int launches = Integer.getInteger("start.launches", 2);
        long seconds = Integer.getInteger("start.seconds", 15);
        long end = System.currentTimeMillis() + 1000L * seconds;
        while (true) {
            if (System.currentTimeMillis() >= end) {
                if (--launches <= 0) {
                    break;
                }
                // the user opens the app again from the launcher
                System.out.println("launcher again");
                next = new Intent(launch);
                end = System.currentTimeMillis() + 1000L * seconds;
            }
            if (next != null && PERMISSIONS.equals(next.getAction()) && front != null) {
                answerPermissions(front, next, deny);
                next = null;
            }
            if (next != null && next.getComponent() == null) {
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                if (info == null || !PACKAGE.equals(info.activityInfo.packageName)) {
                    System.out.println("outside the app: " + next);
                    next = null;
                } else {
                    next.setClassName(PACKAGE, info.activityInfo.name);
                }
            }
            if (next != null) {
                if (front != null) {
                    screenshot(front, new File(screens, shown + "-" + front.getClass().getSimpleName() + ".png"));
                    leave(controller);
                }
                Class<?> type = Class.forName(next.getComponent().getClassName());
                controller = Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup();
                front = controller.get();
                shown++;
                System.out.println("front: " + type.getName());
            }
            settle(200);
            next = shadowApp.getNextStartedActivity();
            if (front != null && front.isFinishing() && next == null) {
                System.out.println("finished: " + front.getClass().getName());
                leave(controller);
                front = null;
            }
        }
        if (front != null) {
            screenshot(front, new File(screens, shown + "-" + front.getClass().getSimpleName() + ".png"));
        }
    }

    /** Answers the permission request the front activity made, as a user would. */
    static void answerPermissions(Activity activity, Intent request, boolean deny) {
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        if (deny) {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        System.out.println((deny ? "refused: " : "granted: ") + String.join(", ", names));
        Intent result = new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** The activity leaves the front: paused and stopped, and destroyed when it has finished. */
    private static void leave(org.robolectric.android.controller.ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        if (activity.isDestroyed()) {
            return;
        }
        controller.pause().stop();
        if (activity.isFinishing()) {
            controller.destroy();
        }
    }

    /**
     * Logs a WeChat user in as the login screen does, and waits until the claw library has too (event
     * 1); the login's data.
     */
    public static LoginData login(String openId) throws Exception {
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", openId, new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        for (int i = 0; i < 100 && login.get() == null; i++) {
            settle(50);
        }
        UserSession.login(login.get());
        for (int i = 0; i < 100 && !UserSession.isLoggedIn(); i++) {
            settle(50);
        }
        return login.get();
    }

    /**
     * The host's media and frames as a device's; Robolectric resets them after each test, so a
     * test that is not a class's first and plays sounds sets them again.
     */
    public static void hostAsDevice() {
        // the host's media player: sounds play (a device's decoder), and a call in a wrong state
        // is an error, not a crash, as on a device
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(
                ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // frames come with the clock, as on a device: a running animation (the game's 30 s ring)
        // does not move the clock to its end
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /** Runs the main looper for a while of real time, so replies from the servers arrive. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
