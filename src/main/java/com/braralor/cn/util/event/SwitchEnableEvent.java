package com.braralor.cn.util.event;

/**
 * Allows (enable) the live room's page switch again.
 */
public class SwitchEnableEvent {
    public boolean enable;

    public SwitchEnableEvent(boolean enable) {
        this.enable = enable;
    }
}
