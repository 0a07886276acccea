/*
 * Sets up the push SDK and keeps the device's push alias in step with the user. init must run
 * first: it stores the context that getClientId reads and registers PushIntentService for push
 * events. updateAlias unbinds the old uid at once and binds the new uid 10 seconds later via
 * BindAliasRunnable, which calls back into bindAlias.
 */
package com.braralor.cn.push;

import android.content.Context;

import common.log.util.LogUtil2;

import com.igexin.sdk.PushManager;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.util.ThreadUtils;
import com.braralor.cn.models.user.User;
import com.cymevio.base.AppCache;

public class PushHelper {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
        // 初始化SDK
        PushManager.getInstance().initialize(context.getApplicationContext(), GetuiPushService.class);
        // 注册个推推送的 IntentService
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(),
                PushIntentService.class);

    }

    public static String getClientId() {
        return PushManager.getInstance().getClientid(appContext.getApplicationContext());
    }

    /**
     * The uid that gets unbound is whichever user UserSession holds at call time. Passing null
     * only unbinds, and the alias is always the decimal uid string.
     */
    public static void updateAlias(User user) {
        User oldUser = UserSession.getUser();
        if (oldUser != null) {
            LogUtil2.debug("PushReceiver", "unBindAlias");
            PushManager.getInstance().unBindAlias(AppCache.getContext(), Integer.toString(oldUser.uid), true);
        }

        if (user != null) {
            LogUtil2.debug("PushReceiver", "bindAlias");
            ThreadUtils.postDelayed(BindAliasRunnable.create(user), 10000L);
        }
    }

    static void bindAlias(User user) {
        PushManager.getInstance().bindAlias(AppCache.getContext(), Integer.toString(user.uid));
    }
}
