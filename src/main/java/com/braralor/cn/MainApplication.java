package com.braralor.cn;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.braberex.socket.control.ConnectionManager;
import com.braralor.cn.push.PushHelper;
import com.braralor.cn.util.AppInitializer;
import com.cymevio.base.BaseApplication;
import com.dalletec.frame.activity.ActivityStack;

/**
 * The app's Application (the manifest's android:name). Runs the app-wide init and counts the
 * started activities, so that the push service can tell whether the app is in front; Main closes
 * the whole app through exitApp.
 */
public class MainApplication extends BaseApplication {

    /**
     * True while at least one activity of the app is started (visible).
     */
    public static boolean isForeground = false;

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
        ActivityStack.getInstance().finishAllExcept(null);
        // The gateway socket exists only once AppInitializer set it up (main process).
        ConnectionManager connectionManager = ConnectionManager.getInstance();
        if (connectionManager != null) {
            connectionManager.stopLink();
        }
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
        }
    }
}
