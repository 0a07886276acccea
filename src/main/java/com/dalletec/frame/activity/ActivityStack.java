package com.dalletec.frame.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in creation order. FinalActivity adds itself when created and removes
 * itself when destroyed.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every live activity that is not of the class kept. */
    public void finishAllExcept(Class<? extends Activity> kept) {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<Activity>(activities);
        }
        for (Activity activity : copy) {
            if (activity.getClass() != kept && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
