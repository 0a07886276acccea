// Stand-in for the NetEase NIM SDK's RTS engine internals, which no registry serves: a peer.
package com.netease.nimlib.rts.internal.net;

public class user_info {
    public long clientid;
}
