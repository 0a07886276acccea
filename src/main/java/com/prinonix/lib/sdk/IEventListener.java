package com.prinonix.lib.sdk;

import android.os.Bundle;

/**
 * SDK events: 0 init done, 1 logged in (user under "user_info"), negative codes for failures.
 */
public interface IEventListener {

    void onMessage(int what, String msg, Bundle data);
}
