/*
 * Registers with the shared WwSocketThreadController how each gateway message name maps to a Wire
 * type: decoders turn incoming payloads into LoginResp, ChatNotify and other objects, and encoders
 * turn outgoing requests such as LoginReq into bytes. All of the registration happens in init, so
 * these mappings exist only after it has run. The Forbidden enum separately classifies negative
 * status codes, and decoderRoomJoinRespExt decodes one extra type on demand.
 */
package com.prinonix.lib.util;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.ChatUp;
import com.prinonix.lib.proto.gateway.ClawResult;
import com.prinonix.lib.proto.gateway.GlobalNotify;
import com.prinonix.lib.proto.gateway.LoginReq;
import com.prinonix.lib.proto.gateway.LoginResp;
import com.prinonix.lib.proto.gateway.RoomData;
import com.prinonix.lib.proto.gateway.RoomJoinNotify;
import com.prinonix.lib.proto.gateway.RoomJoinReq;
import com.prinonix.lib.proto.gateway.RoomJoinResp;
import com.prinonix.lib.proto.gateway.RoomJoinRespExt;
import com.prinonix.lib.proto.gateway.RoomJoinUp;
import com.prinonix.lib.proto.gateway.RoomLeaveReq;
import com.prinonix.lib.proto.gateway.RoomUpdateNotify;
import com.quararen.core.WwSocketThreadController;

import okio.ByteString;

import java.io.IOException;

public class WwProtocolUtils {
    private WwProtocolUtils() {

    }


    /**
     * Four codes from -1 to -4; each one counts as forbidden, and any other int does not.
     */
    public enum Forbidden {
        FORBIDDEN(-1),
        FORBIDDEN_PERIOD(-2),
        FORBIDDEN_FOREVER(-3),
        FORBIDDEN_BY_POLICE(-4);

        private int value;

        Forbidden(int value) {
            this.value = value;
        }

        /**
         * Scans all enum values linearly. Example: -2 gives true through FORBIDDEN_PERIOD, while 0
         * and -5 give false.
         */
        public static boolean isForbidden(int value) {
            for (Forbidden f : values()) {
                if (f.value == value) {
                    return true;
                }
            }

            return false;
        }
    }

    public static void init() {
        WwSocketThreadController socketThreadController = WwSocketThreadController.getInstance();
        // Decoders are keyed only by message name. Each one turns the raw payload bytes into the
        // matching type through its generated ADAPTER, and an IOException from malformed bytes is
        // passed up to the controller.
        socketThreadController.addDecoder("Gateway.Login.Resp", new WwSocketThreadController.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return LoginResp.ADAPTER.decode(bytes);
            }
        });
        // Chat uses two types: incoming ChatNotify is decoded here, and outgoing ChatUp is encoded
        // under "Gateway.Chat.Up" below.
        socketThreadController.addDecoder("Gateway.Chat.Notify", new WwSocketThreadController.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return ChatNotify.ADAPTER.decode(bytes);
            }
        });
        // RoomJoin gets four registrations: Resp and Notify are decoded, while Req and Up are
        // encoded further down.
        socketThreadController.addDecoder("Gateway.RoomJoin.Resp", new WwSocketThreadController.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return RoomJoinResp.ADAPTER.decode(bytes);
            }
        });
        socketThreadController.addDecoder("Gateway.RoomData.Notify", new WwSocketThreadController.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return RoomData.ADAPTER.decode(bytes);
            }
        });
        socketThreadController.addDecoder("Gateway.ClawResult.Notify", new WwSocketThreadController.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return ClawResult.ADAPTER.decode(bytes);
            }
        });
        socketThreadController.addDecoder("Gateway.RoomUpdate.Notify", new WwSocketThreadController.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return RoomUpdateNotify.ADAPTER.decode(bytes);
            }
        });
        socketThreadController.addDecoder("Gateway.Global.Notify", new WwSocketThreadController.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return GlobalNotify.ADAPTER.decode(bytes);
            }
        });
        socketThreadController.addDecoder("Gateway.RoomJoin.Notify", new WwSocketThreadController.Decoder() {
            @Override
            public Object decode(byte[] bytes) throws IOException {
                return RoomJoinNotify.ADAPTER.decode(bytes);
            }
        });

        // Encoders are registered with both a name and a class, unlike decoders. The class ties
        // each name to the Java type it accepts, such as the LoginReq that Login.build returns.
        socketThreadController.addEncoder("Gateway.Login.Req", LoginReq.class, new WwSocketThreadController.Encoder<LoginReq>() {
            @Override
            public byte[] encode(LoginReq loginReq) throws IOException {
                return LoginReq.ADAPTER.encode(loginReq);
            }
        });

        socketThreadController.addEncoder("Gateway.RoomJoin.Req", RoomJoinReq.class, new WwSocketThreadController.Encoder<RoomJoinReq>() {
            @Override
            public byte[] encode(RoomJoinReq roomJoinReq) throws IOException {
                return RoomJoinReq.ADAPTER.encode(roomJoinReq);
            }
        });
        socketThreadController.addEncoder("Gateway.RoomLeave.Up", RoomLeaveReq.class, new WwSocketThreadController.Encoder<RoomLeaveReq>() {
            @Override
            public byte[] encode(RoomLeaveReq roomLeaveReq) throws IOException {
                return RoomLeaveReq.ADAPTER.encode(roomLeaveReq);
            }
        });
        socketThreadController.addEncoder("Gateway.Chat.Up", ChatUp.class, new WwSocketThreadController.Encoder<ChatUp>() {
            @Override
            public byte[] encode(ChatUp chatUp) throws IOException {
                return ChatUp.ADAPTER.encode(chatUp);
            }
        });

        socketThreadController.addEncoder("Gateway.RoomJoin.Up", RoomJoinUp.class, new WwSocketThreadController.Encoder<RoomJoinUp>() {
            @Override
            public byte[] encode(RoomJoinUp roomJoinUp) throws IOException {
                return RoomJoinUp.ADAPTER.encode(roomJoinUp);
            }
        });
    }

    /**
     * Decodes RoomJoinRespExt straight from an ByteString value. It has no entry in init, so callers
     * invoke it themselves.
     */
    public static RoomJoinRespExt decoderRoomJoinRespExt(ByteString bytes) throws IOException {
        // The ByteString form of decode reads the whole value as one RoomJoinRespExt and throws
        // IOException to the caller on malformed input.
        return RoomJoinRespExt.ADAPTER.decode(bytes);
    }
}
