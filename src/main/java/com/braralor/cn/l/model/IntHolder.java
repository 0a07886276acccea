package com.braralor.cn.l.model;

/**
 * EventBus event carrying one number: the IM unread total, posted when the recent contacts change.
 */
public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
