// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, old 3.x/4.x API), which no registry serves: a chat message.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
