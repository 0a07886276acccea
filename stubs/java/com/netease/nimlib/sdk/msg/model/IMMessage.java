// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, old 3.x/4.x API), which no registry serves: a chat message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface IMMessage {
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getContent();
}
