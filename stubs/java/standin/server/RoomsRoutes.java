// Stand-in for the game backend's room endpoints (the home list, room info, quick start). The rooms
// are the claw library API stand-in's (ClawApiStandIn), linked with StandInServer.linkRooms, so a
// room listed on Main is the room the live room opens and plays. Answers are the app's Room bean
// (models.core.Room: WwRoom with its wawa) and HomeListData.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.claw.ClawApiStandIn;

final class RoomsRoutes {

    /** A page of the home list; fewer rooms end the paging (HomePresenter). */
    static final int PAGE_SIZE = 6;

    private RoomsRoutes() {
    }

    static void install(final StandInServer server) {
        StandInServer.Route recommend = new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                List<Map<String, Object>> rooms = rooms(server).getRooms();
                int page = Math.max(1, call.intParam("page", 1));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> room : StandInServer.page(rooms, page, PAGE_SIZE)) {
                    list.add(appRoom(server, room));
                }
                Map<String, Object> data = StandInServer.listData(list, rooms.size());
                data.put("serverTime", System.currentTimeMillis() / 1000);
                return data;
            }
        };
        server.route("GET", "game/room/recommend", recommend);
        server.route("GET", "game/room/recommend_super", recommend);

        server.routePrefix("GET", "common/room/info/", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                String id = call.lastSegment();
                Map<String, Object> room = rooms(server).getRoom(Integer.parseInt(id));
                if (room == null) {
                    throw new StandInServer.ApiError(-1, "房间不存在");
                }
                return appRoom(server, room);
            }
        });

        // a free machine for the user, or code 1 (every room busy)
        server.route("POST", "game/room/quick_start", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                call.user();
                for (Map<String, Object> room : rooms(server).getRooms()) {
                    if (Integer.valueOf(1).equals(room.get("state"))) {
                        return appRoom(server, room);
                    }
                }
                throw new StandInServer.ApiError(1, "房间都在忙，请稍后再试");
            }
        });
    }

    private static ClawApiStandIn rooms(StandInServer server) throws StandInServer.ApiError {
        if (server.rooms == null) {
            throw new StandInServer.ApiError(-1, "没有房间");
        }
        return server.rooms;
    }

    /**
     * The app's codes for a machine: the library's idle (1) is 2 here (RoomStatusHelper: 1 is
     * replenishment), a game (3 and up) stays; the player is the app's uid of the library account.
     */
    static Map<String, Object> appRoom(StandInServer server, Map<String, Object> room) {
        Object state = room.get("state");
        if (Integer.valueOf(1).equals(state)) {
            room.put("state", 2);
        }
        Object uid = room.get("uid");
        if (uid instanceof Integer) {
            String account = server.rooms.accountOf((Integer) uid);
            room.put("uid", account == null || !account.matches("\\d+") ? uid : Integer.valueOf(account));
        }
        return room;
    }
}
