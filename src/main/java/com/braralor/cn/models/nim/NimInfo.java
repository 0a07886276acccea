/*
 * Holds a pair of messaging account credentials, which are usable only when both are present.
 */
package com.braralor.cn.models.nim;

import android.text.TextUtils;

public class NimInfo {
    public String accid;
    public String acctoken;

    public boolean isAvailable() {
        return !TextUtils.isEmpty(accid) && !TextUtils.isEmpty(acctoken);
    }

    /**
     * This is the null-safe form of isAvailable: it is false for a null info, and otherwise true
     * only when accid and acctoken are both non-empty.
     */
    public static boolean isAvailable(NimInfo info) {
        return info != null && info.isAvailable();
    }
}
