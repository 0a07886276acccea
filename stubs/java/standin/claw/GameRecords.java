// Stand-in for the game backend's record of finished games, which we don't have: one list in
// memory, filled when a game ends on ClawApiStandIn, that everything about played games reads: the
// app API's game history and complaints (user/game/history, game/complain/get), the claw API's
// complaints, catch counts, room catches and display cases (WardrobeStandIn). add() and
// WardrobeStandIn.addCatch() are a drive run's "a game played before".
package standin.claw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GameRecords {

    /** The reasons a player may give (game/complain/reason). */
    public static final String[] REASONS = {"爪子没有下抓", "抓中了却显示失败", "画面卡住了"};

    /** One finished game. */
    public static class Game {
        public String orderId;
        /** The claw library's uid of the player. */
        public int uid;
        /** The player's account: the app's uid (0 for a player the app API doesn't know). */
        public int account;
        public int roomId;
        /** The doll played for: its id and name. */
        public int wawaId;
        public String wawaName;
        public boolean caught;
        /** What the start cost. */
        public int coin;
        /** When it ended, in ms. */
        public long time;
        /** The complaint: empty reason until one is filed. */
        public String reason = "";
        public int complainState;
        public String suggestion = "";
        public long complainTime;
    }

    private static final List<Game> games = new ArrayList<>();
    private static int nextOrder = 1;

    private GameRecords() {
    }

    /**
     * A game that ended now: orderId (null for a new one) of the claw library's user uid, whose
     * account is the app's uid, in roomId for the doll of wawa (its id and name), at coin coins.
     */
    static synchronized Game finished(String orderId, int uid, int account, int roomId, Map<?, ?> wawa,
                                      boolean caught, int coin) {
        Game g = new Game();
        g.orderId = orderId != null ? orderId : "game-" + (nextOrder++);
        g.uid = uid;
        g.account = account;
        g.roomId = roomId;
        g.wawaId = (Integer) wawa.get("id");
        g.wawaName = (String) wawa.get("name");
        g.caught = caught;
        g.coin = coin;
        g.time = System.currentTimeMillis();
        games.add(g);
        return g;
    }

    /**
     * A game the app user account played before in room roomId of the running claw API stand-in
     * (a run's seed); returns its order id.
     */
    public static String add(int account, int roomId, boolean caught) {
        ClawApiStandIn api = ClawApiStandIn.current;
        Map<String, Object> room = api.getRoom(roomId);
        return finished(null, api.uidFor(String.valueOf(account)), account, roomId, (Map<?, ?>) room.get("wawa"),
                caught, ClawApiStandIn.price(room)).orderId;
    }

    /** Every finished game, oldest first (a copy). */
    public static synchronized List<Game> all() {
        return new ArrayList<>(games);
    }

    public static synchronized Game find(String orderId) {
        for (Game g : games) {
            if (g.orderId.equals(orderId)) {
                return g;
            }
        }
        return null;
    }

    /** The games of the app user account, newest first. */
    public static synchronized List<Game> of(int account) {
        List<Game> out = new ArrayList<>();
        for (int i = games.size() - 1; i >= 0; i--) {
            if (games.get(i).account == account) {
                out.add(games.get(i));
            }
        }
        return out;
    }

    /**
     * Files a complaint, once per game: the game keeps the reason. "A catch shown as a failure"
     * about a failed game is upheld at once; any other stays in review (no suggestion yet).
     */
    static synchronized boolean complain(String orderId, String reason) {
        Game g = find(orderId);
        if (g == null || !g.reason.isEmpty()) {
            return false;
        }
        g.reason = reason;
        g.complainTime = System.currentTimeMillis();
        g.complainState = 1;
        g.suggestion = REASONS[1].equals(reason) && !g.caught ? "申诉成立，已核实" : "";
        return true;
    }

    /** A game as the history's GameHistoryBean reads it; the replay is a video under cdnBase. */
    public static synchronized Map<String, Object> bean(Game g, String cdnBase) {
        Map<String, Object> wawa = new LinkedHashMap<>();
        wawa.put("id", g.wawaId);
        wawa.put("name", g.wawaName);
        wawa.put("pic", cdnBase + "wawa/" + g.wawaId + ".png");
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("id", g.orderId.hashCode() & 0xffff);
        video.put("url", cdnBase + "replay/" + g.orderId + ".mp4");
        video.put("startTime", g.time / 1000 - 30);
        video.put("endTime", g.time / 1000);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", g.orderId);
        m.put("status", g.caught ? 1 : 0);
        m.put("wawaId", g.wawaId);
        m.put("coin", g.coin);
        m.put("dateline", date(g.time));
        m.put("wawa", wawa);
        m.put("video", video);
        return m;
    }

    /** The complaint as GameComplainBean reads it. */
    public static synchronized Map<String, Object> complaint(Game g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reason", g.reason);
        m.put("state", g.complainState);
        m.put("suggestion", g.suggestion);
        m.put("dateline", g.complainTime == 0 ? "" : date(g.complainTime));
        return m;
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
