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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.claw.ClawStandIns;
import standin.server.StandInServer;

/**
 * The start command (README): starts the stand-in servers, then lets Robolectric create the
 * application and the manifest's launcher activity, runs the main looper, follows each activity
 * that comes to the front, prints its class and writes a PNG of its window to target/screens/.
 * Input: -Dstart.permissions=deny refuses the permissions the app asks for (granted otherwise);
 * -Dstart.seconds=N is how long it runs (20).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.braralor.cn.MainApplication.class, qualifiers = "w360dp-h640dp")
public class AppStart {
    private static final String PACKAGE = "com.braralor.cn";
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    @BeforeClass
    public static void startServers() throws Exception {
        Context packageOnly = new ContextWrapper(null) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        };
        StandInServer.start(packageOnly);
        ClawStandIns.start(packageOnly, System.getProperty("claw.app.id", "start-app"),
                System.getProperty("claw.app.key", "start-key"));
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        boolean deny = "deny".equals(System.getProperty("start.permissions"));
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent next = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        Activity front = null;
        int shown = 0;
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 20);
        while (System.currentTimeMillis() < end) {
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
                Class<?> type = Class.forName(next.getComponent().getClassName());
                front = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get();
                shown++;
                System.out.println("front: " + type.getName());
                settle(1000);
                screenshot(front, new File(screens, shown + "-" + type.getSimpleName() + ".png"));
            }
            settle(200);
            next = shadowApp.getNextStartedActivity();
            if (front != null && front.isFinishing() && next == null) {
                System.out.println("finished: " + front.getClass().getName());
                front = null;
            }
        }
    }

    /** Answers the permission request the front activity made, as a user would. */
    private static void answerPermissions(Activity activity, Intent request, boolean deny) {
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

    /** Runs the main looper for a while of real time, so replies from the servers arrive. */
    private static void settle(long millis) throws InterruptedException {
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
