/*
 * Offers a static shortcut that hands a Wire message to the shared WwSocketThreadController and
 * returns its boolean result.
 */
package com.prinonix.lib.util;

import com.quararen.core.WwSocketThreadController;
import com.squareup.wire.Message;

/**
 * 长连接工具
 */
public class SocketUtil {

    @SuppressWarnings("unused")
    private static final String TAG = SocketUtil.class.getSimpleName();

    public static boolean send(Message message) {
        return WwSocketThreadController.getInstance().send(message);
    }
}
