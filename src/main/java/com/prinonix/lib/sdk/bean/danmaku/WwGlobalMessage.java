/*
 * Global notice from a Wire GlobalNotify: convert copies type and message into type and content,
 * and ignores any other message type.
 */
package com.prinonix.lib.sdk.bean.danmaku;

import com.prinonix.lib.proto.gateway.GlobalNotify;
import com.squareup.wire.Message;

public class WwGlobalMessage extends BaseMessage<WwGlobalMessage> {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public WwGlobalMessage getMessage() {
        return this;
    }

    @Override
    public void convert(Message message) {
        if (message instanceof GlobalNotify) {
            GlobalNotify globalNotify = (GlobalNotify) message;
            type = globalNotify.type;
            // The proto field is called message but is stored and exposed as content.
            content = globalNotify.message;
        }
    }
}
