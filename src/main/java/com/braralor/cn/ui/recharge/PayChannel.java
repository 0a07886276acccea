package com.braralor.cn.ui.recharge;

/**
 * Payment channels; getValue is what the pay server's order and express calls receive as the
 * channel.
 */
public enum PayChannel {
    WeiXin(1),
    AliPay(2),
    JiuQiu(3);

    private final int value;

    PayChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
