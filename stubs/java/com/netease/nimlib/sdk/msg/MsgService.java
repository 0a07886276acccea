// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, old 3.x/4.x API), which no registry serves.
package com.netease.nimlib.sdk.msg;

public interface MsgService {
    int getTotalUnreadCount();
}
