package com.braralor.cn;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.braberex.socket.control.ConnectionManager;
import com.braralor.cn.push.PushHelper;
import com.braralor.cn.util.AppInitializer;
import com.cymevio.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application (the manifest's android:name). Runs the app-wide init and keeps track of
 * the started activities, so that the push service can tell whether the app is in front and Main
 * can close the whole app.
 */
public class MainApplication extends BaseApplication {

    /**
     * True while at least one activity of the app is started (visible).
     */
    public static boolean isForeground = false;

    private static final List<Activity> activities = new ArrayList<>();
    private static int startedCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        AppInitializer.init(this);
        PushHelper.init(this);
    }

    /**
     * Finishes every activity still open and stops the gateway socket.
     */
    public static void exitApp() {
        List<Activity> open = new ArrayList<>(activities);
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        // The gateway socket exists only once AppInitializer set it up (main process).
        ConnectionManager connectionManager = ConnectionManager.getInstance();
        if (connectionManager != null) {
            connectionManager.stopLink();
        }
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            isForeground = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            isForeground = startedCount > 0;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
