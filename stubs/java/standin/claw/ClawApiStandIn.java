// Stand-in for the claw library's HTTP API (the SDK server), which we don't have: an in-process
// HTTP server on 127.0.0.1 that keeps its state in memory and answers the endpoints the library
// calls in the {code, message, data} envelope, bodies encrypted with AfdSocket. Every request must
// carry a valid authKey: grant/auth/sdk signed with this server's own appKey for its own appId,
// the rest signed with a token it issued, and all for its own appId. Games it starts (start_v2) and
// ends (the claw button, release) are pushed through the gateway stand-in (RoomData, ClawResult,
// GlobalNotify) and, for a catch, the app gateway (GrantNotify).
// Its rule for a catch: each game's claw starts over the front-left corner (0,0) of a 5x5 grid;
// every rocker_start or rocker_click towards Up, Down, Left or Right moves it one square that way
// (Up: y+1, Down: y-1, Left: x-1, Right: x+1, kept inside the grid); rocker_stop and
// rocker_reverse move nothing. The doll lies on square (1,1): a claw dropped (Grab, direction 4,
// or a final click with forceRelease=1) on that square catches it, anywhere else it fails;
// setNextCatch(true) makes the next drop catch wherever the claw is. A start costs the room's
// price (the wawa's coin), taken from the player's balance on the app API's stand-in
// (StandInServer.current) when one runs; too few coins are refused.
// A finished game awards one fish ball per coin it cost; it is recorded in GameRecords.
package standin.claw;

import android.content.Context;

import com.braberex.socket.AfdSocket;
import com.braralor.cn.proto.gateway.Ext;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.braralor.cn.proto.gateway.WawaInfo;
import com.prinonix.lib.proto.gateway.User;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wawaencrypt.WawaEncryptHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import standin.gateway.GatewayStandIn;
import standin.server.StandInServer;
import standin.server.State;

public class ClawApiStandIn {

    public static final int CODE_BAD_APP = 40101;
    public static final int CODE_BAD_SIGN = 40102;
    public static final int CODE_NOT_FOUND = 40400;

    private static final Charset UTF8 = Charset.forName("utf-8");

    private final Context context;
    private final String appId;
    private final String appKey;
    /** The claw library's gateway and the app's; a run's other side (RoomChatSide) uses them too. */
    final GatewayStandIn gateway;
    GatewayStandIn appGateway;
    private final Gson gson = new Gson();
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Integer> uidsByAccount = new HashMap<>();
    private final Map<Integer, Map<String, Object>> rooms = new HashMap<>();
    private final Map<String, Integer> gamesByOrder = new HashMap<>();
    private final Map<String, Map<String, Object>> results = new HashMap<>();
    /** The claw of each running game, by order: {x, y} on the 5x5 grid. */
    private final Map<String, int[]> claws = new HashMap<>();
    private final Map<String, Long> startTimes = new HashMap<>();
    /**
     * The last one started, for the static methods a run calls (here, LiveRoomRoutes,
     * PrizeEndpoints, RoomChatSide).
     */
    static volatile ClawApiStandIn current;

    private boolean nextCatch;
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    public final PrizeEndpoints prizes = new PrizeEndpoints(this);

    /**
     * @param appId  the only appId this server knows
     * @param appKey its key
     */
    public ClawApiStandIn(Context context, String appId, String appKey, GatewayStandIn gateway) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.gateway = gateway;
        // eight rooms, whose dolls are the catalogue's first eight (ids 101 to 108)
        for (int i = 0; i < 8; i++) {
            addRoom(i + 1, "front-" + (i + 1), "right-" + (i + 1), WardrobeStandIn.doll(101 + i).name, 10 + 4 * i);
        }
    }

    public void setAppGateway(GatewayStandIn appGateway) {
        this.appGateway = appGateway;
    }

    /**
     * A room with its two camera streams, idle (state 1; 3 while a game runs).
     */
    public synchronized void addRoom(int id, String streamMaster, String streamSlave) {
        addRoom(id, streamMaster, streamSlave, "娃娃" + id, 20);
    }

    /**
     * A room whose machine holds the doll wawaName, coin coins a game (the fields of WwRoom and
     * WwWawa, which the app's Room and Wawa extend).
     */
    public synchronized void addRoom(int id, String streamMaster, String streamSlave, String wawaName, int coin) {
        Map<String, Object> wawa = new LinkedHashMap<>();
        wawa.put("id", 100 + id);
        wawa.put("name", wawaName);
        wawa.put("shortname", wawaName);
        wawa.put("pic", "c:wawa/" + (100 + id) + ".png");
        wawa.put("icon", "c:wawa/" + (100 + id) + "-icon.png");
        wawa.put("coin", coin);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("id", id);
        room.put("state", 1);
        room.put("streamMaster", streamMaster);
        room.put("streamSlave", streamSlave);
        room.put("wawa", wawa);
        rooms.put(id, room);
    }

    /** The rooms by id, each as room info answers it (a copy). */
    public synchronized List<Map<String, Object>> getRooms() {
        List<Integer> ids = new ArrayList<>(rooms.keySet());
        Collections.sort(ids);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer id : ids) {
            list.add(getRoom(id));
        }
        return list;
    }

    /** One room as room info answers it (a copy), or null. */
    public synchronized Map<String, Object> getRoom(int id) {
        Map<String, Object> room = rooms.get(id);
        return room == null ? null : new LinkedHashMap<>(room);
    }

    /** The account (the app's uid) that logged in as this library uid, or null. */
    public synchronized String accountOf(int uid) {
        for (Map.Entry<String, Integer> e : uidsByAccount.entrySet()) {
            if (e.getValue() == uid) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * The app API stand-in's user (StandInServer.current) behind the library uid, or null without
     * that server or such a user.
     */
    State.UserRec appUser(int uid) {
        String account = accountOf(uid);
        StandInServer app = StandInServer.current;
        return app == null || account == null ? null : app.state.users.get(Integer.valueOf(account));
    }

    /** The players leave: every machine without a game of this server's goes idle again. */
    public static int freeAllRooms() {
        ClawApiStandIn api = current;
        int freed = 0;
        synchronized (api) {
            for (Map<String, Object> room : api.rooms.values()) {
                if (!Integer.valueOf(1).equals(room.get("state")) && api.orderOfRoom((Integer) room.get("id")) == null) {
                    room.put("state", 1);
                    room.remove("uid");
                    api.gateway.updateRoom((Integer) room.get("id"), 1, null, 0);
                    freed++;
                }
            }
        }
        return freed;
    }

    /** A game of the library user of account (the app's uid) in roomId, as start_v2 starts it. */
    public synchronized String startGameOf(String account, int roomId) {
        Object reply = startGame(roomId, uidFor(account));
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) reply).get("data");
        return data == null ? null : (String) data.get("orderId");
    }

    /**
     * Another player (uid 1) takes every idle machine, so none is free; returns how many. For a
     * run's static: step, through the stand-in last started.
     */
    public static int occupyAllRooms() {
        ClawApiStandIn api = current;
        int taken = 0;
        synchronized (api) {
            for (Map<String, Object> room : api.rooms.values()) {
                if (Integer.valueOf(1).equals(room.get("state"))) {
                    room.put("state", 3);
                    room.put("uid", 1);
                    api.gateway.updateRoom((Integer) room.get("id"), 3, (String) room.get("streamMaster"), 1);
                    taken++;
                }
            }
        }
        return taken;
    }

    /**
     * Whether the next claw that comes down catches its doll (off unless set).
     */
    public synchronized void setNextCatch(boolean nextCatch) {
        this.nextCatch = nextCatch;
    }

    /**
     * Tokens accepted by the gateway: issued here. Use as the gateway's TokenCheck.
     */
    public boolean isIssuedToken(String token) {
        return token != null && tokens.contains(token);
    }

    public List<String> getCalls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public ClawApiStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        current = this;
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Base URL for the setting claw.api.url.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (exchange.getRequestURI().getRawAuthority() != null) {
            // a path that starts with "//" (BASE_URL + "/game/...") parses as an authority
            path = "//" + exchange.getRequestURI().getRawAuthority() + path;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(readBody(exchange.getRequestBody())));
        }
        String endpoint = path.replaceAll("^/+", "");
        calls.add(endpoint);
        Object reply;
        try {
            reply = answer(path, endpoint, params);
        } catch (RuntimeException e) {
            reply = envelope(500, e.toString(), null);
        }
        byte[] body = reply instanceof String ? ((String) reply).getBytes(UTF8)
                : AfdSocket.sendRequest(context, gson.toJson(reply).getBytes(UTF8));
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Object answer(String path, String endpoint, Map<String, String> params) {
        String[] authKey = String.valueOf(params.get("authKey")).split("-", 3);
        if (authKey.length != 3) {
            return envelope(CODE_BAD_SIGN, "missing authKey", null);
        }
        long time = Long.parseLong(authKey[0]);
        int nonce = Integer.parseInt(authKey[1]);
        // every request names the app; its tokens are good for this appId only
        if (!appId.equals(params.get("appId"))) {
            return envelope(CODE_BAD_APP, "invalid appId or appKey", null);
        }
        if (endpoint.equals("grant/auth/sdk")) {
            if (!WawaEncryptHelper.encrypt(path, time, nonce, appKey).equals(authKey[2])) {
                return envelope(CODE_BAD_APP, "invalid appId or appKey", null);
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("expireTime", System.currentTimeMillis() / 1000 + 7200);
            return envelope(0, "ok", data);
        }
        if (!signedWithToken(path, time, nonce, authKey[2])) {
            return envelope(CODE_BAD_SIGN, "invalid signature", null);
        }
        if (endpoint.equals("common/app/msg")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("firstRegCoin", 60);
            data.put("goGateway", Collections.singletonList(gateway.getHost() + ":" + gateway.getPort()));
            data.put("goPush", new ArrayList<String>());
            return envelope(0, "ok", data);
        }
        if (endpoint.equals("grant/auth/login")) {
            return login(params);
        }
        if (endpoint.equals("grant/ys/token")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessToken", "ys-" + UUID.randomUUID());
            data.put("expireTime", System.currentTimeMillis() / 1000 + 7200);
            return envelope(0, "ok", data);
        }
        if (endpoint.startsWith("servertime")) {
            return String.valueOf(System.currentTimeMillis() / 1000);
        }
        if (endpoint.startsWith("common/room/info/")) {
            Map<String, Object> room = getRoom(Integer.parseInt(endpoint.substring("common/room/info/".length())));
            return room == null ? envelope(CODE_NOT_FOUND, "no such room", null) : envelope(0, "ok", room);
        }
        if (endpoint.startsWith("public/onlinelist/")) {
            int roomId = Integer.parseInt(endpoint.split("/")[2]);
            List<Map<String, Object>> viewers = new ArrayList<>();
            for (GatewayStandIn.Link link : gateway.getLinks()) {
                if (link.isLoggedIn() && link.getRoomId() == roomId) {
                    Map<String, Object> viewer = new LinkedHashMap<>();
                    viewer.put("uid", link.getUid());
                    viewers.add(viewer);
                }
            }
            return envelope(0, "ok", list(viewers));
        }
        if (endpoint.equals("game/logic/start_v2")) {
            return startGame(Integer.parseInt(params.get("id")), uidOf(params.get("sid")));
        }
        if (endpoint.equals("game/logic/rocker_click")) {
            if ("4".equals(params.get("direction")) || "1".equals(params.get("forceRelease"))) {
                endGame(params.get("orderId"), takeNextCatch() || onDoll(params.get("orderId")));
            } else {
                move(params.get("orderId"), params.get("direction"));
            }
            return envelope(0, "ok", null);
        }
        if (endpoint.equals("game/logic/rocker_start")) {
            move(params.get("orderId"), params.get("direction"));
            return envelope(0, "ok", null);
        }
        if (endpoint.startsWith("game/logic/rocker_")) {
            return envelope(0, "ok", null);
        }
        if (endpoint.equals("game/logic/release")) {
            String orderId = orderOfRoom(Integer.parseInt(params.get("id")));
            if (orderId != null) {
                endGame(orderId, false);
            }
            return envelope(0, "ok", null);
        }
        if (endpoint.equals("game/logic/result")) {
            return result(params.get("orderId"));
        }
        Object live = LiveRoomRoutes.answer(this, endpoint, params);
        if (live != null) {
            return live;
        }
        if (WardrobeStandIn.answers(endpoint)) {
            return WardrobeStandIn.answer(this, endpoint, params);
        }
        Object records = ClawRecordRoutes.answer(endpoint, params, accountOf(uidOf(params.get("sid"))));
        if (records != null) {
            return records;
        }
        Object prize = prizes.answer(endpoint, uidOf(params.get("sid")), params);
        if (prize != null) {
            return prize;
        }
        System.out.println("no endpoint claw " + endpoint);
        return envelope(CODE_NOT_FOUND, "unknown endpoint " + endpoint, null);
    }

    private boolean signedWithToken(String path, long time, int nonce, String sign) {
        synchronized (tokens) {
            for (String token : tokens) {
                if (WawaEncryptHelper.encrypt(path, time, nonce, token).equals(sign)) {
                    return true;
                }
            }
        }
        return false;
    }

    private synchronized Object login(Map<String, String> params) {
        String account = params.get("uuid");
        if (account == null || account.isEmpty()) {
            return envelope(40001, "uuid required", null);
        }
        int uid = uidFor(account);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("nickname", params.get("nickname"));
        gateway.setNickname(uid, params.get("nickname"));
        user.put("portrait", params.get("portrait"));
        user.put("spoils", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", uid);
        data.put("sid", "sid-" + uid + "-" + UUID.randomUUID());
        data.put("userInfo", user);
        return envelope(0, "ok", data);
    }

    /**
     * The library uid of account (the app's uid): the same number, so that a player's display case
     * is one whether the app's uid (the personal center) or the library's (a user card) asks.
     */
    synchronized int uidFor(String account) {
        int uid = Integer.parseInt(account);
        uidsByAccount.put(account, uid);
        return uid;
    }

    /** The uid of the newest account (0 before any login). */
    synchronized int newestUid() {
        return uidsByAccount.isEmpty() ? 0 : Collections.max(uidsByAccount.values());
    }

    synchronized int uidOf(String sid) {
        if (sid != null && sid.startsWith("sid-")) {
            return Integer.parseInt(sid.split("-")[1]);
        }
        return 0;
    }

    private synchronized boolean takeNextCatch() {
        boolean caught = nextCatch;
        nextCatch = false;
        return caught;
    }

    private synchronized void move(String orderId, String direction) {
        int[] claw = claws.get(orderId);
        if (claw == null || direction == null) {
            return;
        }
        switch (direction) {
            case "0": claw[1] = Math.min(4, claw[1] + 1); break;
            case "1": claw[1] = Math.max(0, claw[1] - 1); break;
            case "2": claw[0] = Math.max(0, claw[0] - 1); break;
            case "3": claw[0] = Math.min(4, claw[0] + 1); break;
            default: break;
        }
    }

    private synchronized boolean onDoll(String orderId) {
        int[] claw = claws.get(orderId);
        return claw != null && claw[0] == 1 && claw[1] == 1;
    }

    synchronized String orderOfRoom(int roomId) {
        for (Map.Entry<String, Integer> game : gamesByOrder.entrySet()) {
            if (game.getValue() == roomId) {
                return game.getKey();
            }
        }
        return null;
    }

    /**
     * Stage 4 (game over) with state 2 (caught) or 1 (not caught) once the claw is down; stage 3
     * (clawing) while the game still runs.
     */
    private synchronized Object result(String orderId) {
        Map<String, Object> result = results.get(orderId);
        if (result != null) {
            return envelope(0, "ok", result);
        }
        if (gamesByOrder.containsKey(orderId)) {
            Map<String, Object> running = new LinkedHashMap<>();
            running.put("orderId", orderId);
            running.put("stage", 3);
            return envelope(0, "ok", running);
        }
        return envelope(CODE_NOT_FOUND, "no such order", null);
    }

    synchronized Object startGame(int roomId, int uid) {
        Map<String, Object> room = rooms.get(roomId);
        if (room == null) {
            return envelope(CODE_NOT_FOUND, "no such room", null);
        }
        if (uid <= 0) {
            return envelope(40003, "login required", null);
        }
        if (!Integer.valueOf(1).equals(room.get("state"))) {
            return envelope(40004, "machine busy", null);
        }
        State.UserRec player = appUser(uid);
        if (player != null) {
            int price = price(room);
            if (player.coin < price) {
                return envelope(40005, "金币不足", null);
            }
            player.coin -= price;
        }
        String orderId = "order-" + nextOrder.getAndIncrement();
        gamesByOrder.put(orderId, roomId);
        claws.put(orderId, new int[]{0, 0});
        startTimes.put(orderId, System.currentTimeMillis());
        room.put("state", 3);
        room.put("uid", uid);
        Map<String, Object> card = LiveRoomRoutes.user(this, uid);
        gateway.updateRoom(roomId, 3, (String) room.get("streamMaster"), new User.Builder()
                .uid(uid).nickname((String) card.get("nickname")).portrait((String) card.get("portrait")).build());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", orderId);
        data.put("pushUrl", RtmpStandIn.url(orderId));
        return envelope(0, "ok", data);
    }

    /**
     * The claw came down: the result is kept for game/logic/result, the room gets the ClawResult
     * and goes idle; a catch is also announced (GlobalNotify, and GrantNotify on the app gateway).
     */
    public synchronized void endGame(String orderId, boolean caught) {
        Integer roomId = gamesByOrder.remove(orderId);
        if (roomId == null) {
            return;
        }
        Map<String, Object> room = rooms.get(roomId);
        int uid = room.get("uid") == null ? 0 : (Integer) room.get("uid");
        room.put("state", 1);
        room.remove("uid");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderId", orderId);
        result.put("uid", uid);
        result.put("rid", roomId);
        result.put("stage", 4);
        result.put("state", caught ? 2 : 1);
        result.put("wawaSuccess", caught ? 1 : 0);
        result.put("coin", price(room));
        // every game awards a fish ball for each coin it cost
        result.put("awardFishball", price(room));
        result.put("clawTimes", 1);
        Long started = startTimes.remove(orderId);
        result.put("playTimes", started == null ? 0 : (int) ((System.currentTimeMillis() - started) / 1000));
        result.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        result.put("wawa", room.get("wawa"));
        results.put(orderId, result);
        claws.remove(orderId);
        String account = accountOf(uid);
        GameRecords.finished(orderId, uid, account == null ? 0 : Integer.parseInt(account), roomId,
                (Map<?, ?>) room.get("wawa"), caught, price(room));
        if (caught) {
            prizes.addCaught(uid, roomId);
        }
        gateway.sendClawResult(roomId, caught ? 2 : 1, uid);
        gateway.updateRoom(roomId, 1, null, 0);
        if (caught) {
            gateway.sendGlobalNotify(1, uid + " caught a doll in room " + roomId);
            if (appGateway != null) {
                appGateway.sendGrantNotify(grantNotify(roomId, "玩家" + uid));
            }
        }
    }

    /** The price of a start in room: the wawa's coin. */
    static int price(Map<String, Object> room) {
        Object wawa = room.get("wawa");
        if (!(wawa instanceof Map)) {
            return 0;
        }
        Object coin = ((Map<?, ?>) wawa).get("coin");
        return coin instanceof Integer ? (Integer) coin : 0;
    }

    /**
     * The marquee's notice of a catch (GrantNotify type 1): the player's name, the doll and the
     * room to open.
     */
    private synchronized GrantNotify grantNotify(int roomId, String nickname) {
        Map<String, Object> room = rooms.get(roomId);
        @SuppressWarnings("unchecked")
        Map<String, Object> wawa = room == null ? null : (Map<String, Object>) room.get("wawa");
        List<Ext> ext = new ArrayList<>();
        ext.add(new Ext.Builder().user(new User.Builder().nickname(nickname).portrait("").build()).txt(nickname).build());
        ext.add(new Ext.Builder().txt(" 在" + roomId + "号房间抓中了" + (wawa == null ? "娃娃" : wawa.get("name"))).build());
        return new GrantNotify.Builder().type(1).rid(roomId).action(1).ext(ext)
                .wawa(new WawaInfo.Builder().level(1).build()).build();
    }

    /**
     * Another player's catch in room roomId, announced on the app gateway to every logged-in
     * user; for a run's static: step. Returns the notice's text and how many got it.
     */
    public static String announceCatch(int roomId, String nickname) {
        GrantNotify notify = current.grantNotify(roomId, nickname);
        current.appGateway.sendGrantNotify(notify);
        return notify.ext.get(0).txt + notify.ext.get(1).txt + " (" + current.appGateway.loggedInCount() + ")";
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    /** A list answer: {list, total}, total the list's size. */
    static Map<String, Object> list(List<?> items) {
        return list(items, items.size());
    }

    /** A list answer: {list, total}, items one page of total. */
    static Map<String, Object> list(List<?> items, int total) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", items);
        data.put("total", total);
        return data;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), UTF8);
    }
}
