// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, old 3.x/4.x API), which no registry serves. There is no IM service here: the
// client never logs in (status UNLOGIN), holds no messages or profiles, and its observers are kept but
// never called.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile boolean notificationEnabled = true;

    static {
        final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
        final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
        final List<Observer<List<RecentContact>>> contactObservers = new CopyOnWriteArrayList<>();
        services.put(AuthServiceObserver.class, (AuthServiceObserver) (observer, register) ->
                register(statusObservers, observer, register));
        services.put(MsgService.class, new MsgService() {
            @Override
            public int getTotalUnreadCount() {
                return 0;
            }

            @Override
            public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
                // Not logged in: every send fails, reported on the main thread.
                return callback -> new Handler(Looper.getMainLooper()).post(() ->
                        callback.onException(new UnsupportedOperationException("IM service not available")));
            }
        });
        services.put(MsgServiceObserve.class, new MsgServiceObserve() {
            @Override
            public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
                register(messageObservers, observer, register);
            }

            @Override
            public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
                register(contactObservers, observer, register);
            }
        });
        services.put(UserService.class, new UserService() {
            @Override
            public NimUserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public void fetchUserInfo(List<String> accounts) {
            }
        });
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }
}
