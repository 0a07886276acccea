// Stand-in for the game backend's doll fragments (user/splinter/depot, info, share and
// shareoperation, in DollFragmentsDataBean's and ShareInfo's shapes) and the fish-ball mall's
// goods (mall/goods/lists, as FishBallModel), with each user's fragments kept here and the
// fish-ball balance in State.UserRec.fishball. The dolls are the claw stand-in's catalogue
// (standin.claw.WardrobeStandIn), which also takes the mall's exchanges and pays them through
// exchange() below.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.claw.WardrobeStandIn;

public final class CollectionRoutes {

    /** Fragments that make a whole doll. */
    static final int TOTAL_SCORE = 4;
    /** How long a started collection keeps its fragments. */
    static final long COLLECT_MILLIS = 72 * 3600 * 1000L;
    private static final int PAGE_SIZE = 20;
    /** The routes of the server started last (drive steps and the claw stand-in reach it here). */
    private static CollectionRoutes current;

    /** One user's fragments of one doll. */
    static final class Fragments {
        int score;
        int wawaNum;
        long expireAt;
        final List<String> dates = new ArrayList<>();
        /** The share link issued in this round of collecting, and whether it was redeemed. */
        String shareUrl;
        boolean shareRedeemed;
    }

    private final StandInServer server;
    private final Map<Integer, Map<Integer, Fragments>> fragments = new LinkedHashMap<>();

    private CollectionRoutes(StandInServer server) {
        this.server = server;
    }

    static void install(final StandInServer server) {
        final CollectionRoutes routes = new CollectionRoutes(server);
        current = routes;

        server.route("GET", "user/splinter/depot", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                int page = call.intParam("flag", 1);
                List<WardrobeStandIn.Doll> dolls = WardrobeStandIn.dolls();
                List<Map<String, Object>> list = new ArrayList<>();
                for (WardrobeStandIn.Doll doll : StandInServer.page(dolls, page, PAGE_SIZE)) {
                    list.add(routes.bean(user.uid, doll));
                }
                return StandInServer.listData(list, dolls.size());
            }
        });

        server.route("GET", "user/splinter/info", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                WardrobeStandIn.Doll doll = doll(call.intParam("wawaId", 0));
                Map<String, Object> m = routes.bean(user.uid, doll);
                synchronized (routes) {
                    Fragments f = routes.of(user.uid, doll.id);
                    List<Map<String, Object>> dates = new ArrayList<>();
                    for (String d : f.dates) {
                        Map<String, Object> date = new LinkedHashMap<>();
                        date.put("dateline", d);
                        dates.add(date);
                    }
                    m.put("date", dates);
                    boolean canShare = f.score > 0 && !f.shareRedeemed;
                    m.put("shareSwitch", canShare ? 1 : 0);
                    m.put("tips", canShare ? "分享给好友，可再得1块" + doll.name + "碎片"
                            : f.score > 0 ? "本轮已分享，抓娃娃可获得更多碎片" : "抓娃娃有机会获得" + doll.name + "碎片");
                    int all = 0;
                    for (Map<Integer, Fragments> own : routes.fragments.values()) {
                        all += own.containsKey(doll.id) ? own.get(doll.id).wawaNum : 0;
                    }
                    m.put("allNum", all);
                }
                return m;
            }
        });

        server.route("POST", "user/splinter/share", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                WardrobeStandIn.Doll doll = doll(call.intParam("wawaId", 0));
                synchronized (routes) {
                    Fragments f = routes.of(user.uid, doll.id);
                    if (f.score == 0 || f.shareRedeemed) {
                        throw new StandInServer.ApiError(-1, "现在不能分享这个娃娃");
                    }
                    if (f.shareUrl == null) {
                        f.shareUrl = server.baseUrl() + "h5/activity/collecting_debris/share.html?wawaId=" + doll.id
                                + "&code=" + State.newId();
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", user.nickname + "正在集" + doll.name + "碎片");
                    m.put("description", "帮我点一下，一起集齐" + doll.name);
                    m.put("image", "c:shard/" + doll.id + ".png");
                    m.put("shareUrl", f.shareUrl);
                    return m;
                }
            }
        });

        server.route("POST", "user/splinter/shareoperation", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                String url = call.param("shareUrl");
                synchronized (routes) {
                    Map<Integer, Fragments> own = routes.fragments.get(user.uid);
                    if (own != null && url != null) {
                        for (Map.Entry<Integer, Fragments> e : own.entrySet()) {
                            Fragments f = e.getValue();
                            if (url.equals(f.shareUrl) && !f.shareRedeemed) {
                                f.shareRedeemed = true;
                                routes.add(user.uid, e.getKey(), 1);
                                Map<String, Object> m = new LinkedHashMap<>();
                                m.put("hasScore", f.score);
                                m.put("wawaNum", f.wawaNum);
                                return m;
                            }
                        }
                    }
                }
                throw new StandInServer.ApiError(-1, "分享链接无效或已领取");
            }
        });

        server.route("GET", "mall/goods/lists", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                call.user();
                int page = call.intParam("page", 1);
                List<WardrobeStandIn.Doll> dolls = WardrobeStandIn.dolls();
                List<Map<String, Object>> list = new ArrayList<>();
                for (WardrobeStandIn.Doll doll : StandInServer.page(dolls, page, PAGE_SIZE)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", doll.id);
                    m.put("name", doll.name);
                    m.put("code", "W" + doll.id);
                    m.put("pic", "i:wawa/pic/" + doll.id + ".png");
                    m.put("exchangeFishball", doll.fishball);
                    m.put("flag", doll.hot ? 4 : 0);
                    m.put("corner", doll.hot ? "c:corner/hot.png" : "");
                    list.add(m);
                }
                // the page's own count: fewer than a page tells the app it was the last
                return StandInServer.listData(list, list.size());
            }
        });
    }

    private static WardrobeStandIn.Doll doll(int id) throws StandInServer.ApiError {
        WardrobeStandIn.Doll doll = WardrobeStandIn.doll(id);
        if (doll == null) {
            throw new StandInServer.ApiError(-1, "娃娃不存在");
        }
        return doll;
    }

    /** uid's fragments of a doll; a collection past its time loses its fragments. */
    private synchronized Fragments of(int uid, int wawaId) {
        Map<Integer, Fragments> own = fragments.get(uid);
        if (own == null) {
            fragments.put(uid, own = new LinkedHashMap<>());
        }
        Fragments f = own.get(wawaId);
        if (f == null) {
            own.put(wawaId, f = new Fragments());
        }
        if (f.score > 0 && System.currentTimeMillis() >= f.expireAt) {
            f.score = 0;
            f.shareUrl = null;
            f.shareRedeemed = false;
        }
        return f;
    }

    /** A doll in DollFragmentsDataBean's fields, with uid's progress. */
    private synchronized Map<String, Object> bean(int uid, WardrobeStandIn.Doll doll) {
        Fragments f = of(uid, doll.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wawaId", doll.id);
        m.put("level", doll.level);
        m.put("shard", "c:shard/" + doll.id + ".png");
        m.put("name", doll.name);
        m.put("totalScore", TOTAL_SCORE);
        m.put("hasScore", f.score);
        m.put("wawaNum", f.wawaNum);
        m.put("expire", f.score > 0 ? (int) ((f.expireAt - System.currentTimeMillis()) / 1000) : 0);
        return m;
    }

    /** Adds count fragments; four make a doll, dated, and the next round starts empty. */
    private synchronized void add(int uid, int wawaId, int count) {
        Fragments f = of(uid, wawaId);
        if (f.score == 0) {
            f.expireAt = System.currentTimeMillis() + COLLECT_MILLIS;
        }
        f.score += count;
        while (f.score >= TOTAL_SCORE) {
            f.score -= TOTAL_SCORE;
            f.wawaNum++;
            f.dates.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            f.shareUrl = null;
            f.shareRedeemed = false;
        }
    }

    /**
     * Gives uid count fragments of the doll wawaId (a lucky draw, or a drive step); the collection
     * lists the catalogue's dolls only.
     */
    public static void addFragments(int uid, int wawaId, int count) {
        current.add(uid, wawaId, count);
    }

    /** Sets uid's fish-ball balance. */
    public static void setFishball(int uid, int fishball) {
        State state = current.server.state;
        synchronized (state) {
            state.users.get(uid).fishball = fishball;
        }
    }

    /**
     * The mall's exchange of the doll wid for uid: pays its price from the fish-ball balance.
     * Returns null when paid, or why it was refused.
     */
    public static String exchange(int uid, int wid) {
        WardrobeStandIn.Doll doll = WardrobeStandIn.doll(wid);
        State state = current.server.state;
        synchronized (state) {
            State.UserRec user = state.users.get(uid);
            if (doll == null || user == null) {
                return "商品不存在";
            }
            if (user.fishball < doll.fishball) {
                return "鱼丸不足";
            }
            user.fishball -= doll.fishball;
            return null;
        }
    }
}
