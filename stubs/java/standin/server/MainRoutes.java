// Stand-in for the game backend's endpoints behind the main screen's popups: the app version
// (and its download), the new-player gift bag and the daily login card (task/mission/*), the lucky
// debris draw and the synthesis of completed dolls (user/splinter/luckydraw, obtain, synthesis).
// Answers are the app's UpdateInfo, GiftBag, DailyTaskItem, DebrisDialogEntity and DebrisItem.
package standin.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MainRoutes {

    /** Fragments that one lucky chance draws at most (the draw screen's cards). */
    static final int CARDS = 4;

    /** A user's tasks and fragments. */
    static final class TaskRec {
        boolean registerReceived;
        /** Days of the login card received, and the day (yyyyDDD) of the last. */
        int loginDays;
        int lastLoginDay;
        int chances;
        /** Drawn, not yet obtained: draw id to wawa id. */
        final Map<Integer, Integer> drawn = new LinkedHashMap<>();
        /** Obtained fragments per wawa id. */
        final Map<Integer, Integer> shards = new LinkedHashMap<>();
    }

    /** The newest version; its versionCode 0 until one is published. */
    static final class VersionRec {
        int versionCode;
        String version;
        int force;
        String content;
        long publishTime;
        byte[] apk;
    }

    private static final Map<Integer, TaskRec> tasks = new LinkedHashMap<>();
    private static final VersionRec latest = new VersionRec();
    private static int nextDraw = 1;

    private MainRoutes() {
    }

    static void install(final StandInServer server) {
        final State state = server.state;

        server.routePrefix("GET", "common/version/info/", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) {
                String[] parts = call.path.split("/");
                int client = Integer.parseInt(parts[parts.length - 2]);
                int versionCode = Integer.parseInt(parts[parts.length - 1]);
                Map<String, Object> m = new LinkedHashMap<>();
                synchronized (latest) {
                    boolean newer = latest.versionCode > versionCode;
                    m.put("client", client);
                    m.put("force", newer ? latest.force : 0);
                    m.put("versionCode", newer ? latest.versionCode : versionCode);
                    if (newer) {
                        m.put("version", latest.version);
                        m.put("content", latest.content);
                        m.put("publishTime", latest.publishTime);
                        m.put("size", String.format("%.1fK", latest.apk.length / 1024f));
                        m.put("md5", StandInServer.md5Of(latest.apk));
                        m.put("openUrl", server.baseUrl() + "download/app-" + latest.versionCode + ".apk");
                    }
                }
                return m;
            }
        });

        server.route("GET", "task/mission/register", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                synchronized (tasks) {
                    return bag("register", task(u).registerReceived ? 2 : 1, state.firstRegCoin, 0);
                }
            }
        });

        server.route("GET", "task/mission/login", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                synchronized (tasks) {
                    TaskRec t = task(u);
                    boolean today = t.lastLoginDay == today();
                    int day = today ? t.loginDays : t.loginDays % 7 + 1;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("identity", "login-" + day);
                    m.put("status", today ? 2 : 1);
                    Map<String, Object> process = new LinkedHashMap<>();
                    process.put("current", day);
                    process.put("count", 7);
                    m.put("process", process);
                    Map<String, Object> awards = new LinkedHashMap<>();
                    for (int d = 1; d <= 7; d++) {
                        awards.put(String.valueOf(d), award(loginCoin(d), loginFishball(d)));
                    }
                    m.put("awards", awards);
                    return m;
                }
            }
        });

        server.route("POST", "task/mission/receive", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                String dev = call.param("dev");
                if (dev == null || !StandInServer.md5(dev).equalsIgnoreCase(String.valueOf(call.param("sign")))) {
                    throw new StandInServer.ApiError(-1, "签名错误");
                }
                String identity = String.valueOf(call.param("identity"));
                synchronized (tasks) {
                    TaskRec t = task(u);
                    int coin;
                    int fishball = 0;
                    if (identity.equals("register") && !t.registerReceived) {
                        t.registerReceived = true;
                        coin = state.firstRegCoin;
                    } else if (identity.equals("login-" + (t.loginDays % 7 + 1)) && t.lastLoginDay != today()) {
                        t.loginDays = t.loginDays % 7 + 1;
                        t.lastLoginDay = today();
                        coin = loginCoin(t.loginDays);
                        fishball = loginFishball(t.loginDays);
                    } else {
                        throw new StandInServer.ApiError(-1, "奖励已领取");
                    }
                    synchronized (state) {
                        u.coin += coin;
                        u.fishball += fishball;
                    }
                    return bag(identity, 2, coin, fishball);
                }
            }
        });

        // one lucky chance draws four fragments of one of the rooms' dolls
        server.route("GET", "user/splinter/luckydraw", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                List<Map<String, Object>> dolls = server.rooms == null ? new ArrayList<Map<String, Object>>()
                        : server.rooms.getRooms();
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (tasks) {
                    TaskRec t = task(u);
                    t.drawn.clear();
                    for (int i = 0; i < t.chances * CARDS && !dolls.isEmpty(); i++) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> wawa = (Map<String, Object>) dolls.get((i / CARDS + u.uid) % dolls.size()).get("wawa");
                        int id = nextDraw++;
                        t.drawn.put(id, (Integer) wawa.get("id"));
                        list.add(debris(id, wawa, 1));
                    }
                    t.chances = 0;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("num", list.size());
                m.put("list", list);
                return m;
            }
        });

        server.route("POST", "user/splinter/obtain", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                synchronized (tasks) {
                    TaskRec t = task(u);
                    Integer wawaId = t.drawn.remove(call.intParam("id", 0));
                    if (wawaId == null) {
                        throw new StandInServer.ApiError(-1, "碎片不存在");
                    }
                    Integer n = t.shards.get(wawaId);
                    t.shards.put(wawaId, n == null ? 1 : n + 1);
                    CollectionRoutes.addFragments(u.uid, wawaId, 1);
                }
                return null;
            }
        });

        // every doll with enough fragments is made whole: the fragments are used up
        server.route("GET", "user/splinter/synthesis", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (tasks) {
                    TaskRec t = task(u);
                    for (Map.Entry<Integer, Integer> e : t.shards.entrySet()) {
                        if (e.getValue() >= CollectionRoutes.TOTAL_SCORE) {
                            Map<String, Object> wawa = wawa(server, e.getKey());
                            e.setValue(e.getValue() - CollectionRoutes.TOTAL_SCORE);
                            list.add(debris(e.getKey(), wawa, CollectionRoutes.TOTAL_SCORE));
                        }
                    }
                }
                return StandInServer.listData(list, list.size());
            }
        });
    }

    /**
     * Publishes a newer version of the app (an update for any older one): force 1 offers it,
     * 2 insists. For a run's static: step; returns its download's MD5.
     */
    public static String publishVersion(int versionCode, String version, int force) {
        synchronized (latest) {
            latest.versionCode = versionCode;
            latest.version = version;
            latest.force = force;
            latest.content = "版本 " + version + "：修复问题，提升体验";
            latest.publishTime = System.currentTimeMillis() / 1000;
            latest.apk = ("stand-in package " + version + " (" + versionCode + ")").getBytes(StandInServer.UTF8);
            StandInServer.current.download("download/app-" + versionCode + ".apk", latest.apk);
            return StandInServer.md5Of(latest.apk);
        }
    }

    /** Gives every user n lucky chances (as a game would); for a run's static: step. */
    public static int giveChances(int n) {
        synchronized (tasks) {
            State state = StandInServer.current.state;
            synchronized (state) {
                for (State.UserRec u : state.users.values()) {
                    task(u).chances += n;
                }
            }
            return tasks.size();
        }
    }

    private static TaskRec task(State.UserRec u) {
        TaskRec t = tasks.get(u.uid);
        if (t == null) {
            t = new TaskRec();
            tasks.put(u.uid, t);
        }
        return t;
    }

    private static int today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    private static int loginCoin(int day) {
        return 5 * day;
    }

    private static int loginFishball(int day) {
        return day == 7 ? 20 : 2 * day;
    }

    private static Map<String, Object> award(int coin, int fishball) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coin", coin);
        m.put("fishball", fishball);
        return m;
    }

    private static Map<String, Object> bag(String identity, int status, int coin, int fishball) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("identity", identity);
        m.put("status", status);
        m.put("award", award(coin, fishball));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> wawa(StandInServer server, int wawaId) {
        for (Map<String, Object> room : server.rooms.getRooms()) {
            Map<String, Object> wawa = (Map<String, Object>) room.get("wawa");
            if (Integer.valueOf(wawaId).equals(wawa.get("id"))) {
                return wawa;
            }
        }
        Map<String, Object> none = new LinkedHashMap<>();
        none.put("id", wawaId);
        none.put("name", "娃娃" + wawaId);
        return none;
    }

    private static Map<String, Object> debris(int id, Map<String, Object> wawa, int num) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("wawaId", wawa.get("id"));
        m.put("shard", wawa.get("pic"));
        m.put("name", wawa.get("name"));
        m.put("level", 1 + ((Integer) wawa.get("id")) % 3);
        m.put("num", num);
        return m;
    }
}
