// Stand-in for the game backend's payment endpoints (the coin packages, the recharge banner and
// order creation) and the novice offer (user/privilege/novice), answering in the beans the app
// parses (ListData<RechargeProductItem>, RechargeBannerBean, Order, NoviceModel). An order stays
// unpaid until the pay service's paid notification (notifyPaid) credits its coins; the billing
// stand-ins never send one.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PaymentRoutes {

    /** The novice package's id; it is sold only while the user's offer runs. */
    static final int NOVICE_PID = 100;
    /** How long a novice offer runs once the user's coins fall below the minimum (seconds). */
    static final long NOVICE_SECONDS = 24 * 3600;

    /** One order of payment/order/create. */
    public static class OrderRec {
        public String orderId;
        public int uid;
        public int pid;
        public int coin;
        public int channel;
        public float price;
        public boolean paid;
    }

    private PaymentRoutes() {
    }

    static void install(final StandInServer server) {
        final State state = server.state;
        JqPayStandIn.startShared();

        server.route("GET", "payment/order/products", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                call.user();
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (state) {
                    for (int[] p : state.coinPackages) {
                        list.add(product(p[0], p[1], p[2] / 100f, p[3] > 0 ? "加送" + p[3] + "%" : "", 0));
                    }
                }
                return StandInServer.listData(list, list.size());
            }
        });

        server.route("GET", "payment/order/banner", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                call.user();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("image", server.baseUrl() + "image/recharge/banner.png");
                m.put("url", server.baseUrl() + "h5/purchase_history/purchase_history.html");
                return m;
            }
        });

        server.route("POST", "payment/order/create", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                String channel = call.param("channel");
                if (!"1".equals(channel) && !"2".equals(channel)) {
                    throw new StandInServer.ApiError(-1, "不支持的支付方式");
                }
                int pid = call.intParam("pid", 0);
                OrderRec order = new OrderRec();
                order.uid = u.uid;
                order.pid = pid;
                order.channel = Integer.parseInt(channel);
                synchronized (state) {
                    if (pid == NOVICE_PID) {
                        if (noviceSecondsLeft(state, u) <= 0) {
                            throw new StandInServer.ApiError(-1, "活动已结束");
                        }
                        order.coin = state.novicePackage[0];
                        order.price = state.novicePackage[1] / 100f;
                    } else {
                        int[] p = packageOf(state, pid);
                        if (p == null) {
                            throw new StandInServer.ApiError(-1, "商品不存在");
                        }
                        order.coin = p[1] + p[1] * p[3] / 100;
                        order.price = p[2] / 100f;
                    }
                    order.orderId = "R" + System.currentTimeMillis() + state.orders.size();
                    state.orders.put(order.orderId, order);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderId", order.orderId);
                m.put("credential", credential(order));
                return m;
            }
        });

        server.route("GET", "user/privilege/novice", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                Map<String, Object> m = new LinkedHashMap<>();
                synchronized (state) {
                    long left = noviceSecondsLeft(state, u);
                    m.put("time", left);
                    if (left > 0) {
                        m.put("products", product(NOVICE_PID, state.novicePackage[0], state.novicePackage[1] / 100f, "新人专享", left));
                    }
                }
                return m;
            }
        });
    }

    private static Map<String, Object> product(int pid, int coin, float price, String desc, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pid", pid);
        m.put("coin", coin);
        m.put("price", price);
        m.put("desc", desc);
        m.put("time", time);
        return m;
    }

    private static int[] packageOf(State state, int pid) {
        for (int[] p : state.coinPackages) {
            if (p[0] == pid) {
                return p;
            }
        }
        return null;
    }

    /**
     * The seconds left of u's novice offer: it starts when his coins are below the minimum and he
     * has not bought it (novice 2), and runs NOVICE_SECONDS.
     */
    static long noviceSecondsLeft(State state, State.UserRec u) {
        long now = System.currentTimeMillis() / 1000;
        if (u.novice == 2) {
            return 0;
        }
        Long end = state.noviceEnds.get(u.uid);
        if (end == null) {
            if (u.coin >= state.noviceCoinMin) {
                return 0;
            }
            end = now + NOVICE_SECONDS;
            state.noviceEnds.put(u.uid, end);
            u.novice = 1;
        }
        return Math.max(0, end - now);
    }

    /** What the app hands to the pay SDK: WeChat's pay request as JSON, or Alipay's order string. */
    private static String credential(OrderRec order) {
        String nonce = State.newId();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        if (order.channel == 1) {
            String prepay = "wx" + order.orderId;
            String sign = StandInServer.md5("appid=wxstandin&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1000001&prepayid="
                    + prepay + "&timestamp=" + time).toUpperCase();
            return "{\"appid\":\"wxstandin\",\"partnerid\":\"1000001\",\"prepayid\":\"" + prepay + "\",\"package\":\"Sign=WXPay\","
                    + "\"noncestr\":\"" + nonce + "\",\"timestamp\":\"" + time + "\",\"sign\":\"" + sign + "\"}";
        }
        return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + order.orderId
                + "&total_amount=" + String.format("%.2f", order.price) + "&timestamp=" + time + "&sign=" + nonce;
    }

    /**
     * The pay service's notification that orderId is paid: credits its coins once (a novice
     * package also ends the offer). Billing never sends it here; a test does. False for an unknown
     * order.
     */
    public static boolean notifyPaid(StandInServer server, String orderId) {
        State state = server.state;
        synchronized (state) {
            OrderRec order = state.orders.get(orderId);
            if (order == null) {
                return false;
            }
            if (!order.paid) {
                order.paid = true;
                State.UserRec u = state.users.get(order.uid);
                u.coin += order.coin;
                if (order.pid == NOVICE_PID) {
                    u.novice = 2;
                }
            }
            return true;
        }
    }

    /**
     * The other side of a run: the player of this phone number has spent his coins down to coin
     * elsewhere (made on first use, as a login makes him). Below the minimum he becomes a level-1
     * novice, whose offer user/privilege/novice then starts.
     */
    public static int spendDownTo(String phone, int coin) {
        State state = StandInServer.current.state;
        synchronized (state) {
            State.UserRec u = state.userOfAccount("u:" + phone);
            u.coin = coin;
            if (u.novice == 0 && u.coin < state.noviceCoinMin) {
                u.novice = 1;
            }
            return u.coin;
        }
    }
}
