/*
 * Three network quality levels, each holding an integer value set by its constructor.
 */
package com.braralor.cn.ui.live.viewer;

public enum NetQuality {
    Low(99999),
    Middle(300),
    High(100);
    int value;

    NetQuality(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
