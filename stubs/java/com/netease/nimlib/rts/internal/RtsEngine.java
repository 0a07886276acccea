// Stand-in for the NetEase NIM SDK's RTS engine internals, which no registry serves: the engine base class.
package com.netease.nimlib.rts.internal;

public abstract class RtsEngine {
    public abstract boolean login(RtsConfig config);

    public abstract boolean relogin();

    public abstract boolean sendData(byte[] data, int offset, long ssrc);

    public abstract void logout();

    public abstract void release();
}
