package com.braralor.cn.gateway;

import com.braberex.socket.control.SocketThreadControl;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.prinonix.lib.proto.gateway.LoginReq;
import com.prinonix.lib.proto.gateway.LoginResp;

import java.io.IOException;

/**
 * Wire adapters of the app gateway: the login request goes out, the login reply and the grant
 * notices (room results and marquee notices for Main and the live room) come in. The command
 * names are hashed into service ids by SocketThreadControl.
 */
public final class GatewayRegistry {

    public static final String LOGIN_REQ = "Gateway.Login.Req";
    public static final String LOGIN_RESP = "Gateway.Login.Resp";
    public static final String GRANT_NOTIFY = "Gateway.Grant.Notify";

    private GatewayRegistry() {
    }

    public static void registerProtoAdapters() {
        SocketThreadControl control = SocketThreadControl.getInstance();
        control.registerEncoder(LOGIN_REQ, LoginReq.class, new SocketThreadControl.Encoder<LoginReq>() {
            @Override
            public byte[] encode(LoginReq packet) throws IOException {
                return LoginReq.ADAPTER.encode(packet);
            }
        });
        control.registerDecoder(LOGIN_RESP, new SocketThreadControl.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return LoginResp.ADAPTER.decode(bytes);
            }
        });
        control.registerDecoder(GRANT_NOTIFY, new SocketThreadControl.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return GrantNotify.ADAPTER.decode(bytes);
            }
        });
    }
}
