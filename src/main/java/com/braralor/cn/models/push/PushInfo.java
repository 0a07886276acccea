/*
 * Represents a received push message with its message and task ids and a payload that carries a
 * url and content.
 */
package com.braralor.cn.models.push;

import android.text.TextUtils;

import java.io.Serializable;

public class PushInfo implements Serializable {

    public String messageId;
    public String taskId;
    public PushPayload payload;

    public PushInfo() {
    }

    /**
     * Checks only the two ids and ignores the payload.
     */
    public boolean isIdAvailable() {
        return !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId);
    }

    /**
     * Stricter than isIdAvailable: it also needs a non-null payload whose url and content are both
     * non-empty.
     */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId) && payload != null && payload.isAvailable();
    }

    @Override
    public String toString() {
        return "PushInfo{" +
                ", content='" + taskId + '\'' +
                ", url=" + messageId +
                ", payload=" + payload +
                '}';
    }
}
