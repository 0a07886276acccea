/*
 * Holds a push message's target url and its text content.
 */
package com.braralor.cn.models.push;

import android.text.TextUtils;

import java.io.Serializable;

public class PushPayload implements Serializable {
    public String url;
    public String content;

    public PushPayload() {
    }

    /**
     * True only when url and content are both non-empty; PushInfo.isAvailable depends on this
     * check.
     */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(content);
    }

    @Override
    public String toString() {
        return "PushInfo{" +
                ", content='" + content + '\'' +
                ", url=" + url +
                '}';
    }
}
