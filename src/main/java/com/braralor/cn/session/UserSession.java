/*
 * Holds the signed-in user's state in static fields and mirrors most of it to UserPrefs: the user,
 * balance, session id, and token. Badge counts and the user list live only in memory. loadSession
 * restores the user and balance at start. login stores balance, token, and sid, updates the push
 * alias, saves the user, then calls ClientProxy.autoLogin. logout clears the user, sid, counts,
 * and list when the session is valid. Balance setters change currentRich only while a user is
 * present, and saveUser and addBalance finish their writes on the io scheduler after returning.
 */
package com.braralor.cn.session;

import android.text.TextUtils;

import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.models.user.Rich;
import com.braralor.cn.models.user.User;
import com.braralor.cn.push.PushHelper;
import com.braralor.cn.util.NimLoginManager;
import com.braralor.cn.util.UserChangeNotifier;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UserSession {

    private static final String TAG = UserSession.class.getSimpleName();
    /**
     * Keys are built from the class's simple name, e.g. UserSession:Session and UserSession:Token,
     * so renaming the class changes where the values are looked up.
     */
    private static final String sidKey = TAG + ":Session";
    private static final String tokenKey = TAG + ":Token";
    /**
     * Empty means not cached in memory, so getSid and getToken fall back to the stored value.
     */
    private static String sid = "";
    private static String token = "";

    /**
     * currentRich can differ from currentUser.rich. getRich reads the user's copy, while getCoin,
     * getFishball, and getCoupon read currentRich.
     */
    private static User currentUser;
    private static Rich currentRich;
    private static int badgeCount, unreadCount;

    /**
     * Bit masks over User.status; e.g. status 12 has both bits set, so that user is both VIP and
     * super.
     */
    private static final int VIP_FLAG = 4;
    private static final int SUPER_FLAG = 8;
    /**
     * null until the first addUser, and logout sets it back to null.
     */
    private static List<User> userList = null;


    public static void loadSession() {
        loadUser();
        loadRich();
    }

    private static void loadUser() {
        String userJson = UserPrefs.getInstance().getString("user_info", null);
        // A missing key leaves currentUser unchanged.
        if (userJson != null) {
            currentUser = JsonUtil.fromJson(userJson, User.class);
        }
    }

    /**
     * Reads unreadCount through getUnreadTotal, so it is false after logout resets the counts to 0
     * until setBadgeCounts stores a positive value.
     */
    public static boolean isLoggedIn() {
        // True only with a valid session and the claw library's user (its WUid, set from event 1).
        return isSessionValid() && getUnreadTotal() > 0;
    }

    public static boolean isSessionValid() {
        // Uid 0 counts as no user, matching getUid's result when currentUser is null.
        return getUser() != null && getUid() > 0 && !TextUtils.isEmpty(getSid());
    }

    public static User getUser() {
        return currentUser;
    }

    public static void saveUser(final User user) {
        // Runs on the io scheduler, so currentUser is assigned and the JSON written only after
        // saveUser has returned.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                save((Subscriber) o);
            }

            public void save(Subscriber<? super Void> subscriber) {
                currentUser = user;
                UserPrefs.getInstance().putString("user_info", JsonUtil.toJson(user));
                subscriber.onNext(null);
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static int getUid() {
        return getUser() == null ? 0 : getUser().uid;
    }

    private static void loadRich() {
        String richJson = UserPrefs.getInstance().getString("rich_nfo", null);
        if (!TextUtils.isEmpty(richJson)) {
            currentRich = JsonUtil.fromJson(richJson, Rich.class);
        }
    }

    public static Rich getRich() {
        User user = getUser();
        // Never returns null, falling back to a fresh Rich when there is no user or the user has
        // no rich. It does not read currentRich.
        return user == null ? new Rich() : user.rich != null ? user.rich : new Rich();
    }

    public static void saveRich(Rich rich) {
        currentRich = rich;
        if (currentUser != null) {
            currentUser.rich = rich;
        }
        // Written under rich_nfo, the key loadRich reads back.
        UserPrefs.getInstance().putString("rich_nfo", JsonUtil.toJson(rich));
    }

    public static void setCoin(int coin) {
        User user = getUser();
        if (user != null) {
            // Seeds currentRich from the user's rich, or else an empty Rich, so fishball and
            // coupon keep their values. Without a user the call does nothing.
            if (currentRich == null) {
                currentRich = user.rich;
            }
            if (currentRich == null) {
                currentRich = new Rich();
            }
            currentRich.coin = coin;
            UserPrefs.getInstance().putString("rich_nfo", JsonUtil.toJson(currentRich));
        }
    }

    public static void addBalance(int coin, int fishball) {
        // The subscription runs applyBalanceDelta on the io scheduler, so the new balance is
        // visible only some time after this call returns.
        Observable.create(RichAdder.create(coin, fishball))
                .subscribeOn(Schedulers.io()).subscribe(NoopVoidAction.getInstance());
    }

    // Adds the deltas to the stored balance, then completes the subscriber
    static synchronized void applyBalanceDelta(int coin, int fishball, Subscriber subscriber) {
        // synchronized makes each read-add-write one step across concurrent addBalance calls; e.g.
        // coin 100 with delta -30 stores 70. With no user, both setters do nothing and the deltas
        // are dropped.
        setCoin(getCoin() + coin);
        setFishball(getFishball() + fishball);
        // onNext then onCompleted ends the stream that addBalance subscribed to.
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    // The result of addBalance is not used
    static void ignoreResult(Void result) {
    }

    public static int getCoin() {
        return currentRich == null ? 0 : currentRich.coin;
    }

    public static int getFishball() {
        return currentRich == null ? 0 : currentRich.fishball;
    }

    public static void setFishball(int fishball) {
        User user = getUser();
        if (user != null) {
            // Same seeding as setCoin, so coin and coupon are kept.
            if (currentRich == null) {
                currentRich = user.rich;
            }
            if (currentRich == null) {
                currentRich = new Rich();
            }
            currentRich.fishball = fishball;
            UserPrefs.getInstance().putString("rich_nfo", JsonUtil.toJson(currentRich));
        }
    }

    public static void setCoupon(int coupon) {
        User user = getUser();
        if (user != null) {
            // Same seeding as setCoin, so coin and fishball are kept.
            if (currentRich == null) {
                currentRich = user.rich;
            }
            if (currentRich == null) {
                currentRich = new Rich();
            }
            currentRich.coupon = coupon;
            UserPrefs.getInstance().putString("rich_nfo", JsonUtil.toJson(currentRich));
        }
    }

    public static int getCoupon() {
        return currentRich == null ? 0 : currentRich.coupon;
    }

    public static void setBadgeCounts(int newUnreadCount, int newBadgeCount) {
        // Plain static fields with no locking; isLoggedIn depends on unreadCount.
        unreadCount = newUnreadCount;
        badgeCount = newBadgeCount;
    }

    public static int getBadge() {
        return getBadgeCount();
    }

    public static int getBadgeCount() {
        return badgeCount;
    }

    public static int getUnreadTotal() {
        return getUnreadCount();
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Super users (status bit 8) get the operators' room list and no home banners.
     */
    public static boolean isSuperUser() {
        User user = getUser();
        // SUPER_FLAG is the single bit of value 8, so this is true for any status with that bit
        // set, e.g. 8 or 12.
        return user != null && (user.status & SUPER_FLAG) == SUPER_FLAG;
    }

    public static boolean isBannerHidden() {
        return isSuperUser();
    }

    public static boolean isVip() {
        User user = getUser();
        return user != null && (user.status & VIP_FLAG) == VIP_FLAG;
    }

    public static String getSid() {
        // Falls back to the stored sid when the in-memory one is empty, e.g. after a restart, and
        // returns null if neither exists.
        return !TextUtils.isEmpty(sid) ? sid : UserPrefs.getInstance().getString(sidKey, null);
    }

    public static void setSid(String newSid) {
        sid = newSid;
        UserPrefs.getInstance().putString(sidKey, newSid);
    }

    public static String getToken() {
        return !TextUtils.isEmpty(token) ? token : UserPrefs.getInstance().getString(tokenKey, null);
    }

    public static void setToken(String newToken) {
        token = newToken;
        UserPrefs.getInstance().putString(tokenKey, newToken);
    }

    public static void saveLoginData(LoginData loginData) {
        // Sets in-memory fields only; unlike setSid and setToken it writes nothing to prefs.
        sid = loginData.sid;
        token = loginData.token;
        currentUser = loginData.userInfo;
    }

    public static synchronized List<User> getUserList() {
        return userList;
    }

    public static synchronized boolean addUser(User user) {
        // Duplicates are found with List.contains, which uses User.equals; a duplicate is not
        // added and false is returned.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (userList.contains(user)) {
            return false;
        }
        userList.add(user);
        return true;
    }

    public static synchronized void removeUser(User user) {
        if (userList != null) {
            userList.remove(user);
        }
    }

    public static void login(LoginData loginData) {
        // Balance, token, and sid are stored first, so they are already in place when
        // ClientProxy.autoLogin is called at the end.
        saveRich(loginData.richInfo);
        setToken(loginData.token);
        setSid(loginData.sid);
        PushHelper.updateAlias(loginData.userInfo);
        persistUser(loginData.userInfo);
        // in memory at once, so the claw library logs in with this account as it does at init
        saveLoginData(loginData);
        ClientProxy.autoLogin();
    }

    private static void persistUser(User user) {
        // Sets currentUser at once because saveUser assigns it only later on the io thread, then
        // notifies UserChangeNotifier.
        currentUser = user;
        UserSession.saveUser(user);
        UserChangeNotifier.notifyChanged();
    }

    public static void logout() {
        // Does nothing without a valid session.
        if (UserSession.isSessionValid()) {
            // Logs out of the WawaClient user manager and NimLoginManager, resets badge counts,
            // then removes the stored user and sid and clears the in-memory user and list.
            WawaClient.getManager(WwUserManager.class).logout();
            UserSession.setBadgeCounts(0, 0);
            NimLoginManager.getInstance().logout();
            UserPrefs.getInstance().remove("user_info");
            UserPrefs.getInstance().remove("user_info");
            sid = "";
            UserPrefs.getInstance().remove(sidKey);
            com.umeng.analytics.MobclickAgent.onProfileSignOff();
            PushHelper.updateAlias(null);
            currentUser = null;
            if (userList != null) {
                userList.clear();
                userList = null;
            }
        }
    }

}
