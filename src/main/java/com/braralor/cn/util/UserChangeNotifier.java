package com.braralor.cn.util;

import com.braralor.cn.session.UserSession;
import com.cymevio.base.event.EventBusTop;

/**
 * Tells the screens that the logged-in user changed: posts the current User on the app's event
 * bus.
 */
public final class UserChangeNotifier {

    private UserChangeNotifier() {
    }

    public static void notifyChanged() {
        if (UserSession.getUser() != null) {
            EventBusTop.getDefault().post(UserSession.getUser());
        }
    }
}
