// Stand-in for the JiuQiu pay server that jq.pay.sdk talks to (SdkConfig: user/regist, user/login,
// device/sa, pay/order, pay/query), which is not available: a plain server on 127.0.0.1 answering
// {"jq": Base64 of a JSON reply}. Billing never completes here: every order it is given or asked
// about is unpaid.
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class JqPayStandIn {

    /** The setting SdkConfig reads the pay server's base URL from. */
    private static final String URL_SETTING = "jqpay.url";

    private static JqPayStandIn shared;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Accounts by device, as user/regist made them. */
    private final Map<String, String> accounts = new LinkedHashMap<>();
    /** The shop order numbers it was asked to pay, each with its pay status (always 0, unpaid). */
    public final Map<String, Integer> payStatus = new ConcurrentHashMap<>();

    private JqPayStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** One pay server for the whole JVM, started on first use; sets jqpay.url to it. */
    public static synchronized JqPayStandIn startShared() {
        if (shared == null) {
            try {
                shared = new JqPayStandIn();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(URL_SETTING, shared.baseUrl());
        return shared;
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Map<?, ?> request;
        try {
            request = gson.fromJson(new String(StandInServer.readAll(exchange.getRequestBody()), StandInServer.UTF8), Map.class);
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null) {
            request = new LinkedHashMap<>();
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        if (path.equals("/user/regist") || path.equals("/user/login")) {
            String device = String.valueOf(request.get("device_info"));
            synchronized (accounts) {
                String account = accounts.get(device);
                if (account == null) {
                    account = "jq" + (accounts.size() + 1);
                    accounts.put(device, account);
                }
                reply.put("account", account);
            }
            reply.put("token", State.newId());
        } else if (path.equals("/device/sa")) {
            reply.put("msg", "ok");
        } else if (path.equals("/pay/order") || path.equals("/pay/query")) {
            // nothing is ever paid here
            String order = String.valueOf(request.get("sh_order_number"));
            if (path.equals("/pay/order")) {
                payStatus.put(order, 0);
            }
            reply.put("sh_order_number", order);
            reply.put("pay_status", 0);
            reply.put("msg", "未支付");
        } else {
            System.out.println("no endpoint jqpay " + path);
            StandInServer.send(exchange, 404, "application/json; charset=utf-8", ("no endpoint " + path).getBytes(StandInServer.UTF8), false);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("jq", Base64.getEncoder().encodeToString(gson.toJson(reply).getBytes(StandInServer.UTF8)));
        StandInServer.send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandInServer.UTF8), false);
    }
}
