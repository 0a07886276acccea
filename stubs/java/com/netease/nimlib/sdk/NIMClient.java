// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, old 3.x/4.x API), which no registry serves. A
// small working client of the in-memory IM service standin.im.ImStandIn: it logs in with an account and
// the token the app API issued (a wrong one fails with code 302), sends P2P text messages, hands the
// messages for its account to the receive observers and the changed conversation to the recent-contact
// observers (on the main thread), and reports its status to the online-status observers.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.im.ImStandIn;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile boolean notificationEnabled = true;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<RecentContact>>> contactObservers = new CopyOnWriteArrayList<>();

    static {
        services.put(AuthServiceObserver.class, (AuthServiceObserver) (observer, register) ->
                register(statusObservers, observer, register));
        services.put(AuthService.class, new AuthService() {
            @Override
            public InvocationFuture<LoginInfo> login(final LoginInfo info) {
                return callback -> {
                    setStatus(StatusCode.LOGINING);
                    final boolean ok = ImStandIn.login(info.getAccount(), info.getToken(), NIMClient::receive);
                    setStatus(ok ? StatusCode.LOGINED : StatusCode.PWD_ERROR);
                    main.post(() -> {
                        if (ok) {
                            callback.onSuccess(info);
                        } else {
                            callback.onFailed(ImStandIn.CODE_BAD_TOKEN);
                        }
                    });
                };
            }

            @Override
            public void logout() {
                ImStandIn.logout();
                setStatus(StatusCode.UNLOGIN);
            }
        });
        services.put(MsgService.class, new MsgService() {
            @Override
            public int getTotalUnreadCount() {
                int total = 0;
                for (RecentContact contact : queryRecentContactsBlock()) {
                    total += contact.getUnreadCount();
                }
                return total;
            }

            @Override
            public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
                return callback -> {
                    final String from = ImStandIn.loggedInAccount();
                    if (status != StatusCode.LOGINED || from == null) {
                        main.post(() -> callback.onFailed(1000));
                        return;
                    }
                    ImStandIn.send(from, message.getSessionId(), message.getContent());
                    main.post(() -> {
                        callback.onSuccess(null);
                        notifyContacts();
                    });
                };
            }

            @Override
            public List<RecentContact> queryRecentContactsBlock() {
                List<RecentContact> list = new ArrayList<>();
                String account = ImStandIn.loggedInAccount();
                if (account != null) {
                    for (ImStandIn.Contact contact : ImStandIn.recentContacts(account)) {
                        list.add(recent(contact));
                    }
                }
                return list;
            }

            @Override
            public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
                String account = ImStandIn.loggedInAccount();
                if (account != null) {
                    ImStandIn.clearUnread(account, contactId);
                    notifyContacts();
                }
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
                return account == null ? null : userInfo(account, ImStandIn.nameOf(account));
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

    private static void setStatus(final StatusCode code) {
        status = code;
        main.post(() -> {
            for (Observer<StatusCode> observer : statusObservers) {
                observer.onEvent(code);
            }
        });
    }

    /** A message for the logged-in account: to the receive observers, then its conversation. */
    private static void receive(final ImStandIn.Msg msg) {
        final List<IMMessage> messages = Collections.singletonList(
                MessageBuilder.textMessage(msg.from, SessionTypeEnum.P2P, msg.from, msg.content));
        main.post(() -> {
            for (Observer<List<IMMessage>> observer : messageObservers) {
                observer.onEvent(messages);
            }
            notifyContacts();
        });
    }

    /** A conversation changed: the recent-contact observers get all the account's recent contacts. */
    private static void notifyContacts() {
        List<RecentContact> contacts = getService(MsgService.class).queryRecentContactsBlock();
        for (Observer<List<RecentContact>> observer : contactObservers) {
            observer.onEvent(contacts);
        }
    }

    private static RecentContact recent(final ImStandIn.Contact contact) {
        final String content = contact.lastContent;
        final int unread = contact.unread;
        return new RecentContact() {
            @Override
            public String getContactId() {
                return contact.account;
            }

            @Override
            public String getContent() {
                return content;
            }

            @Override
            public int getUnreadCount() {
                return unread;
            }
        };
    }

    private static NimUserInfo userInfo(final String account, final String name) {
        return new NimUserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAvatar() {
                return "";
            }

            @Override
            public String getSignature() {
                return "";
            }

            @Override
            public GenderEnum getGenderEnum() {
                return GenderEnum.UNKNOWN;
            }

            @Override
            public String getEmail() {
                return "";
            }

            @Override
            public String getBirthday() {
                return "";
            }

            @Override
            public String getMobile() {
                return "";
            }

            @Override
            public String getExtension() {
                return "";
            }

            @Override
            public Map<String, Object> getExtensionMap() {
                return null;
            }
        };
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

    /** Whether the UIKit raises system notifications for incoming messages. */
    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }
}
