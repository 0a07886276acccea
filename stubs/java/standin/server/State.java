// Stand-in for the game backend's data: users, sessions, balances, banners and settings, kept in
// memory for the life of the server.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    public static final int TOKEN_EXPIRED = -2050;
    public static final int BAD_SIGN = -2;

    /** A player: the fields the app's User and Rich beans read. */
    public static class UserRec {
        public int uid;
        public String nickname;
        public String account;
        /** The bound phone number, if any. */
        public String mobile;
        public String portrait = "";
        public int status;
        public int gender;
        public int level = 1;
        public int coin;
        public int fishball;
        public int coupon;
        /** user/switch/get: 0 none, 1 triggered, 2 owned. */
        public int novice;
        public boolean invitation = true;
        public boolean dpSwitch;
    }

    /** A home or splash banner. */
    public static class BannerRec {
        public int id;
        public String title;
        public String openUrl;
        public String resource;
        public int direction;
        public String place;
        /** Shown from startTime to endTime (seconds), at most viewTimes times on one device. */
        public long startTime;
        public long endTime;
        public int viewTimes;
    }

    private int nextUid = 10001;
    private int nextBannerId = 1;
    public final Map<Integer, UserRec> users = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new LinkedHashMap<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final List<BannerRec> banners = new ArrayList<>();
    /** /common/app/msg */
    public int firstRegCoin = 60;
    public int noviceCoinMin = 10;
    public int expressAmount = 1200;
    public boolean streamSwitch = true;
    public boolean audioSwitch = true;
    public boolean wxPay = true;
    public final List<String> goGateway = new ArrayList<>();
    /** Payment (PaymentRoutes): coin packages {pid, coin, price in fen, bonus %}. */
    public final List<int[]> coinPackages = new ArrayList<>(Arrays.asList(
            new int[]{1, 60, 600, 0}, new int[]{2, 300, 3000, 10}, new int[]{3, 980, 9800, 20}));
    /** The novice package: {coin, price in fen}. */
    final int[] novicePackage = {200, 100};
    public final Map<String, PaymentRoutes.OrderRec> orders = new LinkedHashMap<>();
    /** When each user's novice offer ends (seconds). */
    final Map<Integer, Long> noviceEnds = new LinkedHashMap<>();

    State() {
        addBanner("app-banner", "新人礼包", "cymevio://web?url=h5/task/task.html", "c:banner/novice.png");
        addBanner("app-banner", "邀请好友", "cymevio://web?url=h5/invitation_code/shared_page.html", "c:banner/invite.png");
        addBanner("app-splash", "欢迎", "", "c:splash/welcome.png");
    }

    public synchronized BannerRec addBanner(String place, String title, String openUrl, String resource) {
        BannerRec b = new BannerRec();
        b.id = nextBannerId++;
        b.place = place;
        b.title = title;
        b.openUrl = openUrl;
        b.resource = resource;
        b.startTime = System.currentTimeMillis() / 1000 - 24 * 3600;
        b.endTime = b.startTime + 30 * 24 * 3600;
        b.viewTimes = 100;
        banners.add(b);
        return b;
    }

    /** The user of account, made on first login with the first-registration coins. */
    public synchronized UserRec userOfAccount(String account) {
        for (UserRec u : users.values()) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        UserRec u = new UserRec();
        u.uid = nextUid++;
        u.account = account;
        u.nickname = "玩家" + u.uid;
        u.coin = firstRegCoin;
        users.put(u.uid, u);
        return u;
    }

    /** A new session for user: its sid. */
    public synchronized String openSession(UserRec user) {
        String sid = newId();
        sessions.put(sid, user.uid);
        tokens.put(sid, newId());
        return sid;
    }

    /** A new random id: a UUID's 32 hex digits. */
    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized UserRec userOfSid(String sid) {
        Integer uid = sid == null ? null : sessions.get(sid);
        return uid == null ? null : users.get(uid);
    }

    public synchronized void closeSession(String sid) {
        sessions.remove(sid);
        tokens.remove(sid);
    }

    /** Ends every session, so the next request with a sid gets code -2050. */
    public synchronized void expireSessions() {
        sessions.clear();
        tokens.clear();
    }
}
