// Stand-in for the game backend's record of finished games (the game history, its replays and the
// complaints about a game), which we don't have: one list in memory that the app API
// (user/game/history, game/complain/get) and the claw API (game/complain/reason,
// game/logic/complain) both read. add() is also a drive run's "a game played before".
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
        public int uid;
        public int roomId;
        public boolean caught;
        public int coin;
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

    /** A finished game of the app user uid in room roomId; returns its order id. */
    public static synchronized String add(int uid, int roomId, boolean caught) {
        Game g = new Game();
        g.orderId = "game-" + (nextOrder++);
        g.uid = uid;
        g.roomId = roomId;
        g.caught = caught;
        g.coin = 20;
        g.time = System.currentTimeMillis();
        games.add(g);
        return g.orderId;
    }

    public static synchronized Game find(String orderId) {
        for (Game g : games) {
            if (g.orderId.equals(orderId)) {
                return g;
            }
        }
        return null;
    }

    /** The games of uid, newest first. */
    public static synchronized List<Game> of(int uid) {
        List<Game> out = new ArrayList<>();
        for (int i = games.size() - 1; i >= 0; i--) {
            if (games.get(i).uid == uid) {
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
        wawa.put("id", g.roomId);
        wawa.put("name", "房间" + g.roomId + "的娃娃");
        wawa.put("pic", cdnBase + "wawa/" + g.roomId + ".png");
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("id", g.orderId.hashCode() & 0xffff);
        video.put("url", cdnBase + "replay/" + g.orderId + ".mp4");
        video.put("startTime", g.time / 1000 - 30);
        video.put("endTime", g.time / 1000);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", g.orderId);
        m.put("status", g.caught ? 1 : 0);
        m.put("wawaId", g.roomId);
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
