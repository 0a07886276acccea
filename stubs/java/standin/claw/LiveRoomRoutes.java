// Stand-in for the claw library's HTTP API, the live room's part (ClawApiStandIn hands on to it):
// the order of a started game, user cards and reports, a doll's recent catches in a room. Answers
// come from ClawApiStandIn's rooms and logins and from GameRecords' finished games (a caught doll
// also goes to the player's deposit in PrizeEndpoints, which answers user/wawa/*).
// Its static methods are the other side of a run: another player plays in a room.
package standin.claw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.State;

public final class LiveRoomRoutes {
    /** Reports received: "uid type" of the reported user. */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    /** The uid another player plays under in static runs. */
    public static final int OTHER_PLAYER = 20001;

    private LiveRoomRoutes() {
    }

    static Object answer(ClawApiStandIn api, String endpoint, Map<String, String> params) {
        if (endpoint.equals("game/logic/order_id")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", api.orderOfRoom(Integer.parseInt(params.get("id"))));
            return ClawApiStandIn.envelope(0, "ok", data);
        }
        if (endpoint.startsWith("common/user/info/")) {
            return ClawApiStandIn.envelope(0, "ok",
                    user(api, Integer.parseInt(endpoint.substring("common/user/info/".length()))));
        }
        if (endpoint.equals("user/reporter/report")) {
            reports.add(params.get("uid") + " " + params.get("type"));
            return ClawApiStandIn.envelope(0, "ok", null);
        }
        if (endpoint.startsWith("common/room/wawa/")) {
            // common/room/wawa/{roomId}/{wawaId}?page=N: the room's catches of that doll, newest
            // first, ten a page
            String[] parts = endpoint.split("/");
            int roomId = Integer.parseInt(parts[3]);
            int page = params.get("page") == null ? 1 : Integer.parseInt(params.get("page"));
            List<Map<String, Object>> catches = new ArrayList<>();
            List<GameRecords.Game> games = GameRecords.all();
            Collections.reverse(games);
            for (GameRecords.Game game : games) {
                if (game.caught && game.roomId == roomId) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("orderId", game.orderId);
                    item.put("dateline", String.valueOf(game.time / 1000));
                    item.put("wawaId", Integer.parseInt(parts[4]));
                    item.put("user", user(api, game.uid));
                    catches.add(item);
                }
            }
            List<Map<String, Object>> list = catches.subList(Math.min(catches.size(), (page - 1) * 10),
                    Math.min(catches.size(), page * 10));
            return ClawApiStandIn.envelope(0, "ok", ClawApiStandIn.list(list, catches.size()));
        }
        return null;
    }

    /** The coins the dolls account (the app's uid) caught are worth, at their price. */
    public static int depositWorth(int account) {
        int coins = 0;
        for (GameRecords.Game game : GameRecords.of(account)) {
            coins += game.caught ? game.coin : 0;
        }
        return coins;
    }

    /** A user card: the app's user behind the uid when the app API's stand-in knows it. */
    static Map<String, Object> user(ClawApiStandIn api, int uid) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("nickname", "玩家" + uid);
        State.UserRec rec = api.appUser(uid);
        if (rec != null) {
            user.put("nickname", rec.nickname);
            user.put("portrait", rec.portrait);
            user.put("gender", rec.gender);
            user.put("level", rec.level);
        }
        int spoils = 0;
        for (GameRecords.Game game : GameRecords.all()) {
            if (game.caught && game.uid == uid) {
                spoils++;
            }
        }
        user.put("spoils", spoils);
        return user;
    }

    /**
     * Another player (uid OTHER_PLAYER) takes the machine of room: spectators get its RoomData.
     * Returns the order, or null when the machine is busy.
     */
    public static String otherPlayerStarts(int roomId) {
        ClawApiStandIn.current.startGame(roomId, OTHER_PLAYER);
        return ClawApiStandIn.current.orderOfRoom(roomId);
    }

    /** The other player's claw comes down in room: spectators get its ClawResult. */
    public static void otherPlayerGrabs(int roomId, boolean caught) {
        ClawApiStandIn.current.endGame(ClawApiStandIn.current.orderOfRoom(roomId), caught);
    }
}
