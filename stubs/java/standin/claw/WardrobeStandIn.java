// Stand-in for the claw library's backend: its doll catalogue (common/wawa/info/{id}), users'
// display cases (common/user/wardrobe/{uid}/{page}, from the catches in GameRecords) and the
// fish-ball mall's exchange (mall/goods/exchange), which the app API's stand-in
// (standin.server.CollectionRoutes) pays for from the user's fish-ball balance. ClawApiStandIn
// hands these endpoints on to answer().
package standin.claw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.CollectionRoutes;

public final class WardrobeStandIn {

    private static final int CODE_REFUSED = 40201;
    private static final int PAGE_SIZE = 20;
    /** The first eight are the dolls in ClawApiStandIn's rooms 1 to 8 (ids 101 to 108). */
    private static final String[] NAMES = {"小熊", "兔子", "柴犬", "企鹅", "海豚", "恐龙", "猫咪", "独角兽",
            "吉祥猴", "米其鹅", "玩玩狗", "皮皮猪"};
    private static final String[] COLOURS = {"", "大号"};

    /** One doll of the catalogue: level 1 (common) to 5 (rare), its coin and fish-ball prices. */
    public static final class Doll {
        public final int id;
        public final String name;
        public final int level;
        public final int coin;
        public final int fishball;
        public final boolean hot;

        Doll(int id, String name, int level, int coin, int fishball, boolean hot) {
            this.id = id;
            this.name = name;
            this.level = level;
            this.coin = coin;
            this.fishball = fishball;
            this.hot = hot;
        }
    }

    private static final Map<Integer, Doll> DOLLS = new LinkedHashMap<>();

    static {
        int id = 101;
        for (String colour : COLOURS) {
            for (int i = 0; i < NAMES.length; i++, id++) {
                int level = 1 + (id - 101) % 5;
                DOLLS.put(id, new Doll(id, colour + NAMES[i], level, 10 + 10 * level, 40 + 20 * level, level == 5));
            }
        }
    }

    private WardrobeStandIn() {
    }

    /** The catalogue, in id order. */
    public static synchronized List<Doll> dolls() {
        return new ArrayList<>(DOLLS.values());
    }

    public static synchronized Doll doll(int id) {
        return DOLLS.get(id);
    }

    /**
     * The app user uid caught the doll wawaId now, in a game of the running claw API stand-in (in
     * the room that holds the doll, 0 for none) at the doll's price; a drive step.
     */
    public static void addCatch(int uid, int wawaId) {
        Doll doll = doll(wawaId);
        if (doll == null) {
            throw new IllegalArgumentException("no doll " + wawaId);
        }
        ClawApiStandIn api = ClawApiStandIn.current;
        int roomId = 0;
        for (Map<String, Object> room : api.getRooms()) {
            if (Integer.valueOf(wawaId).equals(((Map<?, ?>) room.get("wawa")).get("id"))) {
                roomId = (Integer) room.get("id");
            }
        }
        Map<String, Object> wawa = new LinkedHashMap<>();
        wawa.put("id", doll.id);
        wawa.put("name", doll.name);
        GameRecords.finished(null, api.uidFor(String.valueOf(uid)), uid, roomId, wawa, true, doll.coin);
    }

    static boolean answers(String endpoint) {
        return endpoint.startsWith("common/user/wardrobe/") || endpoint.startsWith("common/wawa/info/")
                || endpoint.equals("mall/goods/exchange");
    }

    static Object answer(ClawApiStandIn api, String endpoint, Map<String, String> params) {
        if (endpoint.startsWith("common/wawa/info/")) {
            Doll doll = doll(Integer.parseInt(endpoint.substring("common/wawa/info/".length())));
            return doll == null ? ClawApiStandIn.envelope(ClawApiStandIn.CODE_NOT_FOUND, "no such doll", null)
                    : ClawApiStandIn.envelope(0, "ok", detail(doll));
        }
        if (endpoint.startsWith("common/user/wardrobe/")) {
            String[] parts = endpoint.split("/");
            return ClawApiStandIn.envelope(0, "ok", wardrobe(Integer.parseInt(parts[3]), Integer.parseInt(parts[4])));
        }
        // mall/goods/exchange: the claw session's user is the app account it logged in with
        String account = api.accountOf(api.uidOf(params.get("sid")));
        if (account == null) {
            return ClawApiStandIn.envelope(40003, "login required", null);
        }
        String refused = CollectionRoutes.exchange(Integer.parseInt(account), Integer.parseInt(params.get("wid")));
        return refused == null ? ClawApiStandIn.envelope(0, "ok", new LinkedHashMap<String, Object>())
                : ClawApiStandIn.envelope(CODE_REFUSED, refused, null);
    }

    /** The doll's fields as WwWawaDetail reads them. */
    private static Map<String, Object> detail(Doll doll) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", doll.id);
        m.put("name", doll.name);
        m.put("coin", doll.coin);
        m.put("icon", "i:wawa/icon/" + doll.id + ".png");
        m.put("pic", "i:wawa/pic/" + doll.id + ".png");
        m.put("brand", "抓抓乐");
        m.put("suitAge", "3岁以上");
        m.put("size", (20 + 5 * doll.level) + "cm");
        m.put("material", "短毛绒");
        m.put("filler", "PP棉");
        m.put("level", doll.level);
        m.put("detailPics", "i:wawa/detail/" + doll.id + "-1.png,i:wawa/detail/" + doll.id + "-2.png");
        m.put("recoverCoin", doll.coin / 2);
        return m;
    }

    /**
     * One page of the display case of the player uid: one item per catalogue doll caught (with
     * the count and the last catch), rarest level first; stats count the catches per level.
     */
    private static synchronized Map<String, Object> wardrobe(int uid, int page) {
        final Map<Integer, long[]> byDoll = new LinkedHashMap<>();
        int[] levels = new int[6];
        for (GameRecords.Game game : GameRecords.all()) {
            if (game.uid != uid || !game.caught || !DOLLS.containsKey(game.wawaId)) {
                continue;
            }
            long[] item = byDoll.get(game.wawaId);
            if (item == null) {
                byDoll.put(game.wawaId, item = new long[]{0, 0});
            }
            item[0]++;
            item[1] = Math.max(item[1], game.time);
            levels[DOLLS.get(game.wawaId).level]++;
        }
        List<Integer> ids = new ArrayList<>(byDoll.keySet());
        Collections.sort(ids, (a, b) -> {
            int byLevel = DOLLS.get(b).level - DOLLS.get(a).level;
            return byLevel != 0 ? byLevel : a - b;
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < ids.size() && i < page * PAGE_SIZE; i++) {
            Doll doll = DOLLS.get(ids.get(i));
            Map<String, Object> wawa = new LinkedHashMap<>();
            wawa.put("id", doll.id);
            wawa.put("name", doll.name);
            wawa.put("pic", "i:wawa/pic/" + doll.id + ".png");
            wawa.put("icon", "i:wawa/icon/" + doll.id + ".png");
            wawa.put("coin", doll.coin);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", uid);
            item.put("wawaId", doll.id);
            item.put("total", byDoll.get(doll.id)[0]);
            item.put("dateline", format.format(new Date(byDoll.get(doll.id)[1])));
            item.put("wawa", wawa);
            list.add(item);
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        int spoils = 0;
        for (int level = 1; level <= 5; level++) {
            stats.put("level" + level, levels[level]);
            spoils += levels[level];
        }
        stats.put("spoils", spoils);
        Map<String, Object> data = ClawApiStandIn.list(list, byDoll.size());
        data.put("stats", stats);
        return data;
    }
}
