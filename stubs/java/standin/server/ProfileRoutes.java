// Stand-in for the game backend's personal-center endpoints: the profile (user/info/get with the
// profile fields, user/info/modify), upload tokens and the picture store (grant/qiniu/token and the
// upload address app.upload.url, standing in for Qiniu), dynamic avatars, wishes, the task badge and
// the game history with its complaints (from standin.claw.GameRecords).
package standin.server;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.claw.GameRecords;

public final class ProfileRoutes {

    /** The longest nickname, profession and signature the server takes (the editor's limits). */
    static final int MAX_NICKNAME = 8;
    static final int MAX_PROFESSION = 16;
    static final int MAX_SIGNATURE = 50;
    private static final String[] DP_TYPES = {"playing", "success", "failure"};
    private static final int PAGE_SIZE = 20;

    /** Profile fields of each uid beyond the ones State.UserRec keeps. */
    private static final Map<Integer, Map<String, Object>> profiles = new LinkedHashMap<>();
    /** Dynamic avatars of each uid: type to its status (DynamicAvatarBean.STATUS_), 0 for none. */
    private static final Map<Integer, Map<String, Integer>> dynamicStatus = new LinkedHashMap<>();
    /** Upload tokens issued: token to the key it may store. */
    private static final Map<String, String> uploadTokens = new LinkedHashMap<>();
    /** Stored pictures by path below /image/. */
    private static final Map<String, byte[]> pictures = new LinkedHashMap<>();
    /** Wishes made: uid, content, picture keys. */
    public static final List<Object[]> wishes = new ArrayList<>();

    private ProfileRoutes() {
    }

    static synchronized Map<String, Object> profile(int uid) {
        Map<String, Object> p = profiles.get(uid);
        if (p == null) {
            p = new LinkedHashMap<>();
            p.put("profession", "");
            p.put("description", "");
            p.put("birth", "");
            p.put("emotion", 0);
            p.put("city", 0);
            for (String type : DP_TYPES) {
                p.put(type + "Portrait", "");
            }
            profiles.put(uid, p);
        }
        return p;
    }

    static void install(final StandInServer server) {
        final State state = server.state;

        server.route("GET", "user/info/get", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                Map<String, Object> m = CoreRoutes.user(u);
                synchronized (ProfileRoutes.class) {
                    m.putAll(profile(u.uid));
                }
                return m;
            }
        });

        server.route("POST", "user/info/modify", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                String nickname = call.param("nickname");
                if (nickname != null && (nickname.trim().isEmpty() || nickname.length() > MAX_NICKNAME)) {
                    throw new StandInServer.ApiError(-1, "昵称为1到" + MAX_NICKNAME + "个字");
                }
                if (call.param("profession") != null && call.param("profession").length() > MAX_PROFESSION
                        || call.param("description") != null && call.param("description").length() > MAX_SIGNATURE) {
                    throw new StandInServer.ApiError(-1, "内容过长");
                }
                String portrait = call.param("portrait");
                if (portrait != null && !hasPicture(portrait)) {
                    throw new StandInServer.ApiError(-1, "头像未上传");
                }
                synchronized (state) {
                    if (nickname != null) {
                        u.nickname = nickname;
                    }
                    if (portrait != null) {
                        u.portrait = portrait;
                    }
                    if (call.param("gender") != null) {
                        u.gender = call.intParam("gender", u.gender);
                    }
                }
                synchronized (ProfileRoutes.class) {
                    Map<String, Object> p = profile(u.uid);
                    for (String name : new String[]{"profession", "birth", "description"}) {
                        if (call.param(name) != null) {
                            p.put(name, call.param(name));
                        }
                    }
                    for (String name : new String[]{"emotion", "city"}) {
                        if (call.param(name) != null) {
                            p.put(name, call.intParam(name, 0));
                        }
                    }
                }
                return null;
            }
        });

        server.route("POST", "grant/qiniu/token", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                String bucket = call.param("bucket");
                int num = call.intParam("num", 1);
                if (bucket == null || num < 1 || num > 9) {
                    throw new StandInServer.ApiError(-1, "参数错误");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (ProfileRoutes.class) {
                    for (int i = 0; i < num; i++) {
                        String token = State.newId();
                        String key = "c:" + bucket + "/" + u.uid + "/" + token.substring(0, 12);
                        uploadTokens.put(token, key);
                        Map<String, Object> t = new LinkedHashMap<>();
                        t.put("token", token);
                        t.put("key", key);
                        list.add(t);
                    }
                }
                return StandInServer.listData(list, list.size());
            }
        });

        server.route("GET", "user/info/getdp", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                Map<String, Object> m = new LinkedHashMap<>();
                synchronized (ProfileRoutes.class) {
                    for (String type : DP_TYPES) {
                        Map<String, Object> dp = new LinkedHashMap<>();
                        dp.put("url", profile(u.uid).get(type + "Portrait"));
                        Integer status = dynamicStatus.containsKey(u.uid) ? dynamicStatus.get(u.uid).get(type) : null;
                        dp.put("status", status == null ? 0 : status);
                        m.put(type + "Portrait", dp);
                    }
                }
                return m;
            }
        });

        server.route("GET", "user/upload/dynamicportrait", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                String type = call.param("type");
                String img = call.param("img");
                if (!Arrays.asList(DP_TYPES).contains(type) || img == null || !hasPicture(img)) {
                    throw new StandInServer.ApiError(-1, "动态头像上传失败");
                }
                synchronized (ProfileRoutes.class) {
                    profile(u.uid).put(type + "Portrait", img);
                    if (!dynamicStatus.containsKey(u.uid)) {
                        dynamicStatus.put(u.uid, new LinkedHashMap<String, Integer>());
                    }
                    // a new dynamic avatar waits for review (DynamicAvatarBean.STATUS_VERIFYING)
                    dynamicStatus.get(u.uid).put(type, 1);
                }
                return null;
            }
        });

        server.route("POST", "user/wish/create", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                String content = call.param("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new StandInServer.ApiError(-1, "还没有填写心愿哦");
                }
                List<String> keys = new ArrayList<>();
                for (String key : String.valueOf(call.param("imgs")).split(",")) {
                    if (!key.isEmpty() && !key.equals("null")) {
                        if (!hasPicture(key)) {
                            throw new StandInServer.ApiError(-1, "图片未上传");
                        }
                        keys.add(key);
                    }
                }
                synchronized (wishes) {
                    wishes.add(new Object[]{u.uid, content, keys});
                }
                return null;
            }
        });

        server.route("GET", "task/mission/overview", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                // done and not yet received: the registration mission, and the first game once played
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("completed", 1 + (GameRecords.of(u.uid).isEmpty() ? 0 : 1));
                return m;
            }
        });

        server.route("POST", "user/game/history", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                List<GameRecords.Game> games = GameRecords.of(u.uid);
                int page = call.intParam("page", 1);
                List<Map<String, Object>> list = new ArrayList<>();
                for (GameRecords.Game game : StandInServer.page(games, page, PAGE_SIZE)) {
                    list.add(GameRecords.bean(game, server.baseUrl() + "cdn/"));
                }
                return StandInServer.listData(list, games.size());
            }
        });

        server.route("POST", "game/complain/get", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                GameRecords.Game game = GameRecords.find(call.param("orderId"));
                if (game == null || game.account != u.uid) {
                    throw new StandInServer.ApiError(-1, "没有这局游戏");
                }
                return GameRecords.complaint(game);
            }
        });
    }

    static synchronized boolean hasPicture(String key) {
        return pictures.containsKey(pathOf(key));
    }

    /** The path below /image/ of a stored key ("c:avatar/..." is stored as "avatar/..."). */
    static String pathOf(String key) {
        return key.startsWith("c:") ? key.substring(2) : key;
    }

    /**
     * A picture stored under its path, or null; the size suffixes the app adds ("-small",
     * "-medium") name the same picture.
     */
    static synchronized byte[] picture(String path) {
        byte[] stored = pictures.get(path);
        if (stored == null && path.lastIndexOf('-') > 0) {
            stored = pictures.get(path.substring(0, path.lastIndexOf('-')));
        }
        return stored;
    }

    /**
     * The upload (a multipart form with token, file and optional key, as Qiniu takes it): the file
     * is stored under the key its token was issued for; returns Qiniu's reply {"key": ...}, or
     * null for a token not issued here or a key other than its own.
     */
    static synchronized String upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = multipart(contentType, body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandInServer.UTF8) : null;
        String issued = token == null ? null : uploadTokens.get(token);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandInServer.UTF8) : issued;
        if (issued == null || !issued.equals(key) || !parts.containsKey("file")) {
            return null;
        }
        uploadTokens.remove(token);
        pictures.put(pathOf(key), parts.get("file"));
        return "{\"key\":\"" + key + "\"}";
    }

    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandInServer.UTF8);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headersStart = at + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandInServer.UTF8), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandInServer.UTF8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                ByteArrayOutputStream value = new ByteArrayOutputStream();
                value.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
                parts.put(name, value.toByteArray());
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
