// Stand-in for the claw library's prize and address endpoints (the SDK server's user/wawa/*,
// user/express/getinfo and user/address/*), which we don't have: each user's deposited dolls,
// shipping orders, exchanges and addresses, kept in memory. ClawApiStandIn hands these endpoints on
// here. A caught doll is added with addDoll; a shipping order of one doll waits for its fee, which
// billing never marks paid, so it stays out of the lists. The warehouse's side of a run (shipping
// the waiting orders) is shipOrders; coins from an exchange go to the app server's user through
// the coin account the app stand-in sets (PrizeRoutes).
package standin.claw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PrizeEndpoints {

    /** Credits coins to the user of a claw account (the app's uid), on the app's server. */
    public interface CoinAccount {
        void credit(String account, int coin);
    }

    public static volatile CoinAccount coinAccount;

    /**
     * A deposited doll (WwDepositItem), num 0: one doll, exchanged by its id; in an order, one of
     * its records (WwOrderItem), num the dolls it holds.
     */
    static class Doll {
        int id;
        int wid;
        String name;
        String pic;
        int coin;
        int num;
        /** Days left in the deposit: the room's exchange list shows the number beside a clock. */
        int expTime;

        /** This doll as an order's record of one. */
        Doll record() {
            Doll r = new Doll();
            r.id = id;
            r.wid = wid;
            r.name = name;
            r.pic = pic;
            r.coin = coin;
            r.num = 1;
            r.expTime = expTime;
            return r;
        }
    }

    /** An order (WwExpressOrder, WwExchangeOrder): status 0 waiting, 1 shipped, 2 received. */
    static class Order {
        String orderId;
        String dateline;
        List<Doll> records = new ArrayList<>();
        int status;
        transient String number = "";
        transient String company = "";
        transient String tel = "";
        transient int addressId;
        transient List<Map<String, String>> timeline = new ArrayList<>();
    }

    /** WwAddress */
    static class Address {
        int id;
        String name;
        String phone;
        String province;
        String city;
        String district;
        String address;
        int isDefault;
    }

    /** One user's prizes and addresses. */
    static class Holder {
        String account;
        final List<Doll> deposit = new ArrayList<>();
        final List<Order> express = new ArrayList<>();
        final List<Order> exchange = new ArrayList<>();
        /** Single-doll shipments waiting for their fee, by order id. */
        final Map<String, Order> awaitingFee = new HashMap<>();
        final List<Address> addresses = new ArrayList<>();
    }

    private final ClawApiStandIn api;
    private final Map<Integer, Holder> holders = new HashMap<>();
    private int nextId = 1;

    PrizeEndpoints(ClawApiStandIn api) {
        this.api = api;
    }

    /**
     * A doll caught by uid lands in the deposit; returns its record id.
     */
    public synchronized int addDoll(int uid, int wid, String name, String pic, int coin) {
        Doll doll = new Doll();
        doll.id = nextId++;
        doll.wid = wid;
        doll.name = name;
        doll.pic = pic;
        doll.coin = coin;
        doll.expTime = 15;
        holder(uid).deposit.add(0, doll);
        return doll.id;
    }

    /**
     * The warehouse ships uid's waiting orders with company (tel its phone): each gets a tracking
     * number. Returns how many were shipped.
     */
    public synchronized int ship(int uid, String company, String tel) {
        int shipped = 0;
        for (Order order : holder(uid).express) {
            if (order.status == 0) {
                order.status = 1;
                order.company = company;
                order.tel = tel;
                order.number = String.format("SF%010d", nextId++);
                event(order, "【" + company + "】已揽收，运单号" + order.number + "，客服电话" + tel);
                shipped++;
            }
        }
        return shipped;
    }

    /**
     * uid caught the doll of room roomId (a game's result); returns its record id, 0 for no such
     * room.
     */
    public int addCaught(int uid, int roomId) {
        Map<String, Object> room = api.getRoom(roomId);
        if (room == null) {
            return 0;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> wawa = (Map<String, Object>) room.get("wawa");
        // a deposited doll's picture is an absolute URL on the claw library's picture host, as
        // GameRecords gives it: My dolls hands it to Glide as it comes
        String pic = System.getProperty("claw.cdn.url", "http://127.0.0.1/") + "wawa/" + wawa.get("id") + ".png";
        return addDoll(uid, (Integer) wawa.get("id"), (String) wawa.get("name"), pic, (Integer) wawa.get("coin"));
    }

    /** A run's other side: the newest user of the claw API caught the doll of room roomId. */
    public static String catchDoll(int roomId) {
        ClawApiStandIn api = ClawApiStandIn.current;
        int uid = api.newestUid();
        return "doll " + api.prizes.addCaught(uid, roomId) + " for uid " + uid;
    }

    /** A run's other side: the warehouse ships the waiting orders of the newest user. */
    public static String shipOrders(String company, String tel) {
        ClawApiStandIn api = ClawApiStandIn.current;
        int uid = api.newestUid();
        return api.prizes.ship(uid, company, tel) + " shipped for uid " + uid;
    }

    /**
     * The app server's user/wawa/express_status: 1 once the order of payOrderId ships (its fee
     * paid), 0 while it waits for the fee; null for no such order.
     */
    public static Integer expressStatus(String payOrderId) {
        ClawApiStandIn api = ClawApiStandIn.current;
        return api == null ? null : api.prizes.feeStatus(payOrderId);
    }

    private synchronized Integer feeStatus(String orderId) {
        for (Holder h : holders.values()) {
            if (h.awaitingFee.containsKey(orderId)) {
                return 0;
            }
            for (Order order : h.express) {
                if (order.orderId.equals(orderId)) {
                    return 1;
                }
            }
        }
        return null;
    }

    /**
     * The endpoints of this area for uid (0 without a session); null for any other endpoint.
     */
    Object answer(String endpoint, int uid, Map<String, String> params) {
        if (!endpoint.startsWith("user/wawa/") && !endpoint.startsWith("user/address/")
                && !endpoint.equals("user/express/getinfo")) {
            return null;
        }
        if (uid <= 0) {
            return ClawApiStandIn.envelope(40003, "login required", null);
        }
        // asked before this object's lock is taken, as a game's result takes the two the other way
        String account = api.accountOf(uid);
        synchronized (this) {
            Holder h = holder(uid);
            h.account = account;
            return answer(endpoint, h, uid, params);
        }
    }

    private Object answer(String endpoint, Holder h, int uid, Map<String, String> params) {
        switch (endpoint) {
            case "user/wawa/lists":
                return ClawApiStandIn.envelope(0, "ok", lists(h, params.get("type")));
            case "user/wawa/express":
                return express(h, params);
            case "user/wawa/received":
                return received(h, params.get("orderId"));
            case "user/wawa/exchange":
                return exchange(h, params, uid);
            case "user/express/getinfo":
                return expressInfo(h, params.get("orderId"));
            case "user/address/list":
                return ClawApiStandIn.envelope(0, "ok", ClawApiStandIn.list(h.addresses));
            case "user/address/get_default":
                for (Address a : h.addresses) {
                    if (a.isDefault == 1) {
                        return ClawApiStandIn.envelope(0, "ok", a);
                    }
                }
                return ClawApiStandIn.envelope(100, "没有默认地址", null);
            case "user/address/add":
                Address added = new Address();
                added.id = nextId++;
                h.addresses.add(added);
                return ClawApiStandIn.envelope(0, "ok", fill(h, added, params));
            case "user/address/update":
                Address updated = address(h, params.get("id"));
                return updated == null ? ClawApiStandIn.envelope(40400, "地址不存在", null)
                        : ClawApiStandIn.envelope(0, "ok", fill(h, updated, params));
            case "user/address/delete":
                Address deleted = address(h, params.get("id"));
                if (deleted == null) {
                    return ClawApiStandIn.envelope(40400, "地址不存在", null);
                }
                h.addresses.remove(deleted);
                return ClawApiStandIn.envelope(0, "ok", done());
            case "user/address/set_default":
                Address chosen = address(h, params.get("id"));
                if (chosen == null) {
                    return ClawApiStandIn.envelope(40400, "地址不存在", null);
                }
                makeDefault(h, chosen);
                return ClawApiStandIn.envelope(0, "ok", done());
            default:
                // ClawApiStandIn answers it as an unknown endpoint
                return null;
        }
    }

    private Holder holder(int uid) {
        Holder h = holders.get(uid);
        if (h == null) {
            h = new Holder();
            holders.put(uid, h);
        }
        return h;
    }

    /** type: the sections asked for, e.g. "deposit,express". */
    private Map<String, Object> lists(Holder h, String type) {
        List<String> sections = Arrays.asList(String.valueOf(type).split(","));
        Map<String, Object> data = new LinkedHashMap<>();
        if (sections.contains("deposit")) {
            data.put("deposit", ClawApiStandIn.list(h.deposit));
        }
        if (sections.contains("express")) {
            data.put("express", ClawApiStandIn.list(h.express));
        }
        if (sections.contains("exchange")) {
            data.put("exchange", ClawApiStandIn.list(h.exchange));
        }
        return data;
    }

    /**
     * Two or more dolls ship at once; one doll waits for its fee (the answer carries the order id
     * and the pay credential).
     */
    private Object express(Holder h, Map<String, String> params) {
        Address address = address(h, params.get("addressId"));
        if (address == null) {
            return ClawApiStandIn.envelope(40001, "收件人地址为空", null);
        }
        List<Doll> dolls = dolls(h, params.get("ids"));
        if (dolls == null || dolls.isEmpty()) {
            return ClawApiStandIn.envelope(40002, "娃娃不存在", null);
        }
        Order order = order(dolls);
        order.addressId = address.id;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        if (dolls.size() == 1) {
            h.awaitingFee.put(order.orderId, order);
            // the JiuQiu pay request that the pay hand-off sends as it is
            data.put("credential", "{\"sh_order_number\":\"" + order.orderId + "\",\"product_name\":\"运费\"}");
        } else {
            h.deposit.removeAll(dolls);
            event(order, "订单已提交，寄往" + address.province + address.city + address.district + address.address);
            h.express.add(0, order);
        }
        return ClawApiStandIn.envelope(0, "ok", data);
    }

    private Object received(Holder h, String orderId) {
        Order order = express(h, orderId);
        if (order == null) {
            return ClawApiStandIn.envelope(40400, "订单不存在", null);
        }
        if (order.status != 1) {
            return ClawApiStandIn.envelope(40005, order.status == 0 ? "订单还未发货" : "订单已收货", null);
        }
        order.status = 2;
        event(order, "已签收");
        return ClawApiStandIn.envelope(0, "ok", done());
    }

    /** ids: deposited dolls; orderIds: orders still waiting to ship. Their coins are credited. */
    private Object exchange(Holder h, Map<String, String> params, int uid) {
        List<Doll> dolls = dolls(h, params.get("ids"));
        if (dolls == null) {
            return ClawApiStandIn.envelope(40002, "娃娃不存在", null);
        }
        List<Order> orders = new ArrayList<>();
        if (params.get("orderIds") != null) {
            for (String orderId : params.get("orderIds").split(",")) {
                Order order = express(h, orderId);
                if (order == null || order.status != 0) {
                    return ClawApiStandIn.envelope(40005, "订单已发货，不能兑换", null);
                }
                orders.add(order);
            }
        }
        if (dolls.isEmpty() && orders.isEmpty()) {
            return ClawApiStandIn.envelope(40001, "参数不合法", null);
        }
        List<Doll> records = new ArrayList<>(dolls);
        for (Order order : orders) {
            records.addAll(order.records);
        }
        h.deposit.removeAll(dolls);
        h.express.removeAll(orders);
        Order exchanged = order(records);
        h.exchange.add(0, exchanged);
        int coin = 0;
        for (Doll doll : exchanged.records) {
            coin += doll.coin * doll.num;
        }
        if (coinAccount != null) {
            coinAccount.credit(h.account, coin);
        }
        return ClawApiStandIn.envelope(0, "ok", done());
    }

    private Object expressInfo(Holder h, String orderId) {
        Order order = express(h, orderId);
        if (order == null) {
            return ClawApiStandIn.envelope(40400, "订单不存在", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("number", order.number);
        data.put("type", order.company);
        // 0 waiting, 1 shipped, 4 signed for
        data.put("deliverystatus", order.status == 2 ? 4 : order.status);
        data.put("company", order.company);
        data.put("tel", order.tel);
        data.put("list", order.timeline);
        Doll first = order.records.get(0);
        Map<String, Object> wawa = new LinkedHashMap<>();
        wawa.put("id", first.wid);
        wawa.put("name", first.name);
        wawa.put("pic", first.pic);
        wawa.put("coin", first.coin);
        data.put("wawa", wawa);
        data.put("wawaNum", order.records.size());
        return ClawApiStandIn.envelope(0, "ok", data);
    }

    private Order order(List<Doll> records) {
        Order order = new Order();
        order.orderId = "E" + (nextId++);
        order.dateline = GameRecords.date(System.currentTimeMillis());
        for (Doll doll : records) {
            order.records.add(doll.num > 0 ? doll : doll.record());
        }
        return order;
    }

    /** A timeline entry, newest first. */
    private static void event(Order order, String status) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        item.put("status", status);
        order.timeline.add(0, item);
    }

    private static Order express(Holder h, String orderId) {
        for (Order order : h.express) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** The deposited dolls of a comma list of record ids; empty for none, null for an unknown id. */
    private static List<Doll> dolls(Holder h, String ids) {
        List<Doll> dolls = new ArrayList<>();
        if (ids == null || ids.isEmpty()) {
            return dolls;
        }
        for (String id : ids.split(",")) {
            Doll found = null;
            for (Doll doll : h.deposit) {
                if (String.valueOf(doll.id).equals(id)) {
                    found = doll;
                }
            }
            if (found == null) {
                return null;
            }
            dolls.add(found);
        }
        return dolls;
    }

    private static Address address(Holder h, String id) {
        for (Address a : h.addresses) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The form's fields; the first address, or one sent with isDefault 1, becomes the default. */
    private static Address fill(Holder h, Address a, Map<String, String> params) {
        a.name = params.get("name");
        a.phone = params.get("phone");
        a.province = params.get("province");
        a.city = params.get("city");
        a.district = params.get("district");
        a.address = params.get("address");
        a.isDefault = 0;
        if ("1".equals(params.get("isDefault")) || h.addresses.size() == 1) {
            makeDefault(h, a);
        }
        return a;
    }

    private static void makeDefault(Holder h, Address chosen) {
        for (Address a : h.addresses) {
            a.isDefault = a == chosen ? 1 : 0;
        }
    }

    private static Map<String, Object> done() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", true);
        return data;
    }
}
