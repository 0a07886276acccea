// Stand-in for the NetEase NIM SDK's RTS engine internals, which no registry serves: the client of the native
// rts_network library. That library is not here, so the native client cannot be created and every
// call on it fails.
package com.netease.nimlib.rts.internal.net;

public class NetClient {
    public static boolean loggedIn;
    public static boolean loggedOut;
    public static boolean releaseRequested;

    public final NativeClient nativeClient = new NativeClient();
    private final NetCallback callback;

    public NetClient(NetCallback callback) {
        this.callback = callback;
    }

    public void uninit() {
    }

    public interface NetCallback {
        void onConnected();

        void onDisconnected();

        void onError(int code);

        void onLogin(auth_result result);

        void onRecvData(byte[] data, int len, long ssrc);

        void onUserJoin(user_info info);

        void onUserLeave(long uid, int type);
    }

    public static class NativeClient {
        private static final int ERROR = -1;

        public boolean create() {
            return false;
        }

        public int set_object(NetClient client, user_info user, auth_result auth) {
            return ERROR;
        }

        public int login(net_config config) {
            return ERROR;
        }

        public int relogin() {
            return ERROR;
        }

        public int send_data_to(byte[] data, int offset, long ssrc) {
            return ERROR;
        }

        public void logout() {
        }
    }
}
