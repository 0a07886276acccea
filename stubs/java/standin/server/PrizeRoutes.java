// Stand-in for the game backend's prize endpoint user/wawa/express_status (whether a single-doll
// shipment's fee was paid, so the order ships), answered from the claw API stand-in's orders
// (standin.claw.PrizeEndpoints), and the coin account that dolls exchanged there are credited to.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.claw.PrizeEndpoints;

final class PrizeRoutes {

    private PrizeRoutes() {
    }

    static void install(final StandInServer server) {
        final State state = server.state;

        server.route("GET", "user/wawa/express_status", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                call.user();
                Integer status = PrizeEndpoints.expressStatus(call.param("payOrderId"));
                if (status == null) {
                    throw new StandInServer.ApiError(-1, "订单不存在");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", status);
                return data;
            }
        });

        // the claw account is the app's uid
        PrizeEndpoints.coinAccount = new PrizeEndpoints.CoinAccount() {
            @Override
            public void credit(String account, int coin) {
                synchronized (state) {
                    State.UserRec user = account == null ? null : state.users.get(Integer.valueOf(account));
                    if (user != null) {
                        user.coin += coin;
                    }
                }
            }
        };
    }
}
