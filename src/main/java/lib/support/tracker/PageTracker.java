package lib.support.tracker;

import android.app.Application;
import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

import common.log.util.LogUtil2;

/**
 * Tracks how long each page (activity or fragment) stays in the foreground: onResume starts the
 * clock for a page, onPause logs the time it was visible. Nothing is tracked before init.
 */
public final class PageTracker {
    private static final String TAG = "PageTracker";
    private static final Map<Object, Long> resumedAt = new WeakHashMap<Object, Long>();
    private static Application application;

    private PageTracker() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static synchronized void onResume(Object page) {
        if (application == null) {
            return;
        }
        resumedAt.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Object page) {
        Long start = resumedAt.remove(page);
        if (start != null) {
            LogUtil2.debug(TAG, page.getClass().getSimpleName() + " visible "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
