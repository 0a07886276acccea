// Stand-in for the game backend's login, user, banner, app-config, share-info and switch
// endpoints, answering in the beans the app parses (LoginData, User, Rich, ListData<Banner>,
// AppData, ShareInfo, SwitchModel).
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void install(final StandInServer server) {
        final State state = server.state;

        StandInServer.Route login = new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                String account;
                if (call.param("username") != null) {
                    account = "u:" + call.param("username");
                } else if (call.param("openid") != null && !call.param("openid").isEmpty()) {
                    account = "t" + call.param("loginType") + ":" + call.param("openid");
                } else {
                    throw new StandInServer.ApiError(-1, "缺少登录信息");
                }
                State.UserRec user = state.userOfAccount(account);
                return loginData(state, user, state.openSession(user));
            }
        };
        server.route("POST", "grant/auth/login", login);

        server.route("POST", "grant/auth/logout", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                call.user();
                state.closeSession(call.headers.get("sid"));
                return null;
            }
        });

        server.route("GET", "grant/auth/check", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                return loginData(state, call.user(), call.headers.get("sid"));
            }
        });

        server.route("GET", "user/rich/info", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                return rich(call.user());
            }
        });

        server.routePrefix("GET", "common/user/info/", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                String id = call.lastSegment();
                State.UserRec u = state.users.get(Integer.parseInt(id));
                if (u == null) {
                    throw new StandInServer.ApiError(-1, "用户不存在");
                }
                return user(u);
            }
        });

        server.route("GET", "user/switch/get", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec u = call.user();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("novice", u.novice);
                m.put("invitation", u.invitation);
                m.put("dpSwitch", u.dpSwitch);
                return m;
            }
        });

        server.routePrefix("GET", "common/banner/info/1/", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) {
                String place = call.lastSegment();
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (state) {
                    for (State.BannerRec b : state.banners) {
                        if (b.place.equals(place)) {
                            Map<String, Object> m = new LinkedHashMap<>();
                            m.put("id", b.id);
                            m.put("title", b.title);
                            m.put("openUrl", b.openUrl);
                            m.put("resource", b.resource);
                            m.put("direction", b.direction);
                            m.put("startTime", b.startTime);
                            m.put("endTime", b.endTime);
                            m.put("viewTimes", b.viewTimes);
                            list.add(m);
                        }
                    }
                }
                return StandInServer.listData(list, list.size());
            }
        });

        server.route("GET", "common/app/msg", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("wxPay", state.wxPay);
                m.put("goGateway", state.goGateway);
                m.put("goPush", new ArrayList<String>());
                m.put("audioSwitch", state.audioSwitch);
                m.put("streamSwitch", state.streamSwitch);
                m.put("firstRegCoin", state.firstRegCoin);
                m.put("noviceCoinMin", state.noviceCoinMin);
                m.put("expressAmount", state.expressAmount);
                Map<String, Object> gameMsg = new LinkedHashMap<>();
                gameMsg.put("start", "游戏开始，祝你好运");
                gameMsg.put("success", "恭喜抓中");
                gameMsg.put("failure", "差一点就抓到了");
                m.put("gameMsg", gameMsg);
                m.put("imSystemUsers", new ArrayList<Object>());
                return m;
            }
        });

        server.route("GET", "common/share/info/share", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) {
                String h5 = server.baseUrl() + "h5/";
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("live", shareConfig("来看我抓娃娃", h5 + "video_share/share.html?rid={rid}&uid={uid}"));
                m.put("gameDetail", shareConfig("我的抓娃娃记录", h5 + "video_share/share.html?orderId={orderId}&uid={uid}"));
                m.put("playResult", shareConfig("我抓到娃娃啦", h5 + "video_share/share.html?orderId={orderId}&playerUid={playerUid}"));
                m.put("invitation", shareConfig("{nickname}邀你一起抓娃娃", h5 + "invitation_code/shared_page.html?icode={icode}"));
                return m;
            }
        });
    }

    private static Map<String, Object> shareConfig(String title, String url) {
        Map<String, Object> template = new LinkedHashMap<>();
        for (String platform : new String[]{"WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE", "SINA"}) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("title", title);
            t.put("description", "用手机遥控的娃娃机");
            template.put(platform, t);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("template", template);
        c.put("shareUrl", url);
        return c;
    }

    static Map<String, Object> loginData(State state, State.UserRec u, String sid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("sid", sid);
        synchronized (state) {
            m.put("token", state.tokens.get(sid));
        }
        m.put("userInfo", user(u));
        m.put("richInfo", rich(u));
        return m;
    }

    static Map<String, Object> user(State.UserRec u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("no", u.uid);
        // the invitation code the share templates fill in: made from the uid
        m.put("icode", "I" + u.uid);
        m.put("nickname", u.nickname);
        m.put("portrait", u.portrait);
        m.put("status", u.status);
        m.put("gender", u.gender);
        m.put("level", u.level);
        m.put("mobile", u.mobile);
        m.put("rich", rich(u));
        return m;
    }

    static Map<String, Object> rich(State.UserRec u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coin", u.coin);
        m.put("fishball", u.fishball);
        m.put("coupon", u.coupon);
        return m;
    }
}
