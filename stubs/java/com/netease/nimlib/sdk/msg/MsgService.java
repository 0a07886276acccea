// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, old 3.x/4.x API), which no registry serves.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {
    int getTotalUnreadCount();

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);
}
