package com.braralor.cn.push;

import com.igexin.sdk.PushService;

/**
 * The app's own push service, named in the manifest and handed to PushManager.initialize. The
 * push SDK runs its connection inside it; the app adds nothing.
 */
public class GetuiPushService extends PushService {
}
