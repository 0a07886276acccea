/*
 * Live-data wrapper whose convert copies online from a Wire LiveData when present; otherwise
 * online keeps its value, 0 for a new instance.
 */
package com.prinonix.lib.sdk.bean.danmaku;

import com.prinonix.lib.proto.gateway.LiveData;
import com.squareup.wire.Message;

public class WwLiveDataMessage extends BaseMessage<WwLiveDataMessage> {
    private int online;

    public int getOnline() {
        return online;
    }

    @Override
    public WwLiveDataMessage getMessage() {
        return this;
    }

    @Override
    public void convert(Message message) {
        // A null message fails instanceof, so nested callers can pass an absent liveData without a
        // null check.
        if (message instanceof LiveData) {
            LiveData liveData = (LiveData) message;
            if (liveData.online != null) {
                online = liveData.online;
            }
        }
    }
}
