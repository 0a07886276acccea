/*
 * Defines status codes for the two cameras (front and right) and an abstract callback that
 * receives them as plain ints; the static helpers test each code for exact equality.
 */
package com.prinonix.lib.sdk.widget;

public abstract class CameraStatusListener {

    public static final int Unready = 0;
    public static final int FrontReady = 1;
    public static final int RightReady = 2;
    public static final int AllReady = 3;

    public abstract void onCameraStatusChange(int status);

    public static boolean isAllReady(int status) {
        return status == 3;
    }

    /**
     * Matches only the exact value 1, so frontReady(3) is false even though AllReady means both
     * cameras are ready; use isAllReady for that case.
     */
    public static boolean frontReady(int status) {
        return status == 1;
    }

    public static boolean rightReady(int status) {
        return status == 2;
    }
}
