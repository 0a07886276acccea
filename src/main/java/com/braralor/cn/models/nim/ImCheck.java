/*
 * Carries the result of a messaging check: an enable flag, the reason given when it is disabled,
 * and a receive flag, all printable through toString.
 */
package com.braralor.cn.models.nim;

public class ImCheck {
    public int enable;
    public String disableReason;
    public int receive;

    @Override
    public String toString() {
        return "ImCheck{" +
                "enable=" + enable +
                ", disableReason=" + disableReason +
                ", receive=" + receive +
                '}';
    }
}
