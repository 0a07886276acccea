// Stand-in for the game backend's live-room part: share logs (user/reporter/share) and what the
// signed-in user's caught dolls are worth in coins (user/wawa/worth), from the claw API stand-in's
// finished games.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.claw.LiveRoomRoutes;

public final class LiveRoutes {
    /** Share logs received: "uid rid". */
    private static final List<String> shares = Collections.synchronizedList(new ArrayList<String>());

    private LiveRoutes() {
    }

    static void install(final StandInServer server) {
        server.route("POST", "user/reporter/share", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                shares.add(user.uid + " " + call.param("rid"));
                return null;
            }
        });

        server.route("GET", "user/wawa/worth", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("coin", LiveRoomRoutes.depositWorth(user.uid));
                return data;
            }
        });
    }

    /** Share logs received so far, as "uid rid". */
    public static List<String> getShares() {
        synchronized (shares) {
            return new ArrayList<>(shares);
        }
    }
}
