package com.prinonix.lib.sdk.bean.danmaku;

import com.squareup.wire.Message;

/**
 * A room message as the SDK hands it out, converted from its gateway Wire message.
 */
public abstract class BaseMessage<T> {

    public abstract T getMessage();

    public abstract void convert(Message message);
}
