package com.cydezo.snakebar;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows a text as a Snackbar at the bottom of an activity's content.
 */
public final class SnakeBarHelper {

    private SnakeBarHelper() {
    }

    /**
     * @param duration Snackbar.LENGTH_SHORT (-1), LENGTH_LONG (0) or LENGTH_INDEFINITE (-2)
     */
    public static void show(Context context, CharSequence text, int duration) {
        if (!(context instanceof Activity)) {
            return;
        }
        View content = ((Activity) context).findViewById(android.R.id.content);
        if (content != null) {
            Snackbar.make(content, text, duration).show();
        }
    }
}
