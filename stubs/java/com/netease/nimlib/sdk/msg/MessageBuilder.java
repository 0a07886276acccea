// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, old 3.x/4.x API), which no registry serves:
// builds outgoing messages, from the account logged in to the IM stand-in (standin.im.ImStandIn).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import standin.im.ImStandIn;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return textMessage(sessionId, sessionType, ImStandIn.loggedInAccount(), text);
    }

    /** A text message in the session with sessionId, from account from. */
    public static IMMessage textMessage(final String sessionId, final SessionTypeEnum sessionType, final String from,
                                        final String text) {
        return new IMMessage() {
            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public SessionTypeEnum getSessionType() {
                return sessionType;
            }

            @Override
            public String getFromAccount() {
                return from;
            }

            @Override
            public String getContent() {
                return text;
            }
        };
    }
}
