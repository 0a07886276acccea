package com.cydezo.snakebar;

import android.support.annotation.ColorRes;

/**
 * Look of a prompt bar: how long it stays and its background color. AppInitializer sets the three
 * app-wide styles.
 */
public class SnackbarStyle {

    public static final SnackbarStyle SUCCESS = new SnackbarStyle();
    public static final SnackbarStyle WARNING = new SnackbarStyle();
    public static final SnackbarStyle ERROR = new SnackbarStyle();

    private int duration;
    private int colorRes;

    public SnackbarStyle setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarStyle setColorRes(@ColorRes int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public int getColorRes() {
        return colorRes;
    }
}
