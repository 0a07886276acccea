package com.braralor.cn.util;

import com.braralor.cn.MainApplication;
import com.braralor.cn.session.UserSession;

/**
 * Tells Main's popup chain (daily login, novice offer, lucky draw, debris) when not to open a
 * popup: nothing is shown while the app is in the background, and the reward popups wait for a
 * logged-in user.
 */
public final class PopupGuard {
    private PopupGuard() {
    }

    /**
     * True while no screen of the app is in front.
     */
    public static boolean isBusy() {
        return !MainApplication.isForeground;
    }

    /**
     * True while busy or while no user is logged in.
     */
    public static boolean isBlocked() {
        return isBusy() || !UserSession.isLoggedIn();
    }

    /**
     * The novice offer follows the same rule as the other reward popups.
     */
    public static boolean isNoviceBlocked() {
        return isBlocked();
    }
}
