package com.dalletec.frame.util;

import android.app.Activity;

import com.dalletec.frame.activity.ActivityStack;

/**
 * Activity bookkeeping.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Puts the activity on the ActivityStack (once; FinalActivity screens are already on it). */
    public static void init(Activity activity) {
        ActivityStack.getInstance().add(activity);
    }
}
