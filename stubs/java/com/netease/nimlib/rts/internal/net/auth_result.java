// Stand-in for the NetEase NIM SDK's RTS engine internals, which no registry serves: a login result.
package com.netease.nimlib.rts.internal.net;

public class auth_result {
    public int code;
    public String filePath;
    public String fileName;
}
