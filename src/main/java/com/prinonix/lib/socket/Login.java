/*
 * Assembles the LoginReq gateway message from the current user state in WwUserManagerImpl and from
 * ClientProxy settings. build keeps no state between calls apart from two values cached when the
 * class loads, and it signs uid, time and access token into the vk field through getVK.
 */
package com.prinonix.lib.socket;

import android.text.TextUtils;

import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.impl.WwUserManagerImpl;
import com.prinonix.lib.proto.gateway.LoginReq;
import com.prinonix.lib.util.Base64Util;
import com.braberex.socket.AfdSocket;
import com.squareup.wire.Message;

import okio.ByteString;

import java.nio.charset.Charset;
import java.util.zip.CRC32;

public class Login {
    @SuppressWarnings("unused")
    private static final String TAG = Login.class.getSimpleName();

    /**
     * Read once when the class is first loaded, so later changes to ClientProxy's device id or
     * channel never reach build.
     */
    private static final String device = ClientProxy.getDeviceId();
    private static final String channel = ClientProxy.getChannel();

    public static Message build() {

        // Stays -1 when no user is logged in, and that -1 is also what goes into the vk input
        // string.
        int uid = -1;
        if (WwUserManagerImpl.getInstance().hasLogin()) {
            uid = WwUserManagerImpl.getInstance().getUid();
        }
        // Seconds since the epoch, used both as the rt field and inside the vk input.
        long rt = System.currentTimeMillis() / 1000;
        String session = WwUserManagerImpl.getInstance().getSession();

        if (TextUtils.isEmpty(session)) {
            CRC32 crc32 = new CRC32();
            crc32.update((rt + "").getBytes());
            session = crc32.getValue() + "";
        }

        return new LoginReq.Builder()
                .uid(uid)
                .pwd(ClientProxy.sdkAccessToken)
                .devid(device)
                .ver(ClientProxy.getAppVersion())
                .rt(rt)
                .app("android")
                .channel(channel)
                .vk(getVK(uid + "" + rt + ClientProxy.sdkAccessToken))
                .ext(ByteString.of(ClientProxy.appId.getBytes()))
                .build();
    }

    private static String getVK(String vkStr) {
        // Encodes the input as UTF-8, passes it with the app context to AfdSocket.marks, then
        // Base64-encodes the returned bytes.
        byte[] vkBytes = vkStr.getBytes(Charset.forName("utf-8"));
        return Base64Util.encode(AfdSocket.marks(ClientProxy.getContext(), vkBytes));
    }
}
