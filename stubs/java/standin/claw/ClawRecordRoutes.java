// Stand-in for the claw library's API endpoints about finished games (the player's catch count,
// complaint reasons and filing a complaint), answered from GameRecords in the claw API's
// {code, message, data} envelope.
package standin.claw;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClawRecordRoutes {

    private ClawRecordRoutes() {
    }

    /**
     * The reply to endpoint, or null when it is not one of these. account is the app uid the
     * request's sid logged in with (null without one).
     */
    static Object answer(String endpoint, Map<String, String> params, String account) {
        if (endpoint.equals("user/info/get")) {
            if (account == null) {
                return ClawApiStandIn.envelope(40003, "login required", null);
            }
            int uid = Integer.parseInt(account);
            int spoils = 0;
            for (GameRecords.Game game : GameRecords.of(uid)) {
                spoils += game.caught ? 1 : 0;
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", uid);
            user.put("spoils", spoils);
            return ClawApiStandIn.envelope(0, "ok", user);
        }
        if (endpoint.equals("game/complain/reason")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < GameRecords.REASONS.length; i++) {
                Map<String, Object> reason = new LinkedHashMap<>();
                reason.put("id", i + 1);
                reason.put("reason", GameRecords.REASONS[i]);
                list.add(reason);
            }
            return ClawApiStandIn.envelope(0, "ok", ClawApiStandIn.list(list));
        }
        if (endpoint.equals("game/logic/complain")) {
            GameRecords.Game game = GameRecords.find(params.get("orderId"));
            if (game == null) {
                return ClawApiStandIn.envelope(ClawApiStandIn.CODE_NOT_FOUND, "no such order", null);
            }
            if (!GameRecords.complain(game.orderId, params.get("reason"))) {
                return ClawApiStandIn.envelope(40005, "该局游戏已申诉", null);
            }
            return ClawApiStandIn.envelope(0, "ok", new LinkedHashMap<String, Object>());
        }
        return null;
    }
}
