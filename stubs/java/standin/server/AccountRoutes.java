// Stand-in for the game backend's phone binding: user/info/sms sends a code to a number and
// user/info/bind binds the number to the signed-in user. There is no SMS service here: the code sent
// to a number is its last four digits, and it is printed as the message the phone would get.
package standin.server;

import java.util.HashMap;
import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(final StandInServer server) {
        final State state = server.state;
        // uid -> the number a code was last sent to for that user
        final Map<Integer, String> pending = new HashMap<>();

        server.route("GET", "user/info/sms", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                String mobile = validMobile(call.param("mobile"));
                synchronized (pending) {
                    pending.put(user.uid, mobile);
                }
                System.out.println("STANDIN sms to " + mobile + ": " + codeFor(mobile));
                return null;
            }
        });

        server.route("GET", "user/info/bind", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Call call) throws StandInServer.ApiError {
                State.UserRec user = call.user();
                String mobile = validMobile(call.param("mobile"));
                synchronized (pending) {
                    if (!mobile.equals(pending.get(user.uid)) || !codeFor(mobile).equals(call.param("code"))) {
                        throw new StandInServer.ApiError(-1, "验证码错误");
                    }
                    pending.remove(user.uid);
                }
                synchronized (state) {
                    for (State.UserRec other : state.users.values()) {
                        if (other != user && mobile.equals(other.mobile)) {
                            throw new StandInServer.ApiError(-1, "该手机号已绑定其他账号");
                        }
                    }
                    user.mobile = mobile;
                }
                return null;
            }
        });
    }

    private static String validMobile(String mobile) throws StandInServer.ApiError {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new StandInServer.ApiError(-1, "手机号格式不正确");
        }
        return mobile;
    }

    private static String codeFor(String mobile) {
        return mobile.substring(mobile.length() - 4);
    }
}
