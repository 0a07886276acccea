// Stand-in for the NetEase NIM SDK's RTS engine internals, which no registry serves: engine events.
package com.netease.nimlib.rts.internal;

public interface RtsListener {
    void onConnected();

    void onDisconnected();

    void onError(int code);

    void onLogin(int code, String filePath, String fileName);

    void onRecvData(byte[] data, int len, long ssrc);

    void onUserJoin(long clientId);

    void onUserLeave(long uid, int type);
}
