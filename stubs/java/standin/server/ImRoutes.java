// Stand-in for the game backend's chat endpoints: the IM credentials (grant/im/token, an account and a
// token issued by the IM stand-in standin.im.ImStandIn, in the NimInfo bean), the check before a private
// message (grant/im/check, ImCheck) and a room's hot words (common/hotword/info, ListData<String>).
// ban(uid) is the other side of a run: the backend bans a player from private messages.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.im.ImStandIn;

public final class ImRoutes {

    private static final Set<Integer> banned = ConcurrentHashMap.newKeySet();
    private static final List<String> hotWords = new ArrayList<>();

    static {
        hotWords.add("加油");
        hotWords.add("抓到了！");
        hotWords.add("好可爱的娃娃");
        hotWords.add("再来一次");
    }

    private ImRoutes() {
    }

    /** Bans uid from private messages; grant/im/check then answers enable 0 with the reason. */
    public static String ban(int uid) {
        banned.add(uid);
        return "banned " + uid;
    }

    static void install(final StandInServer server) {
        server.route("POST", "grant/im/token", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("accid", String.valueOf(user.uid));
                info.put("acctoken", ImStandIn.issueToken(String.valueOf(user.uid), user.nickname));
                return info;
            }
        });

        server.route("POST", "grant/im/check", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                String to = call.param("to");
                Map<String, Object> check = new LinkedHashMap<>();
                if (banned.contains(user.uid)) {
                    check.put("enable", 0);
                    check.put("disableReason", "你已被禁止发送私信，如有异议请申诉");
                    check.put("receive", 0);
                } else if (to == null || to.isEmpty() || to.equals(String.valueOf(user.uid))) {
                    check.put("enable", 1);
                    check.put("disableReason", "不能给自己发私信");
                    check.put("receive", 0);
                } else {
                    check.put("enable", 1);
                    check.put("receive", 1);
                }
                return check;
            }
        });

        server.route("POST", "common/hotword/info", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                if (call.intParam("id", 0) <= 0) {
                    throw new StandInServer.ApiError(-1, "房间不存在");
                }
                return StandInServer.listData(hotWords, hotWords.size());
            }
        });
    }
}
