package com.braralor.cn.ui.recharge;

/**
 * A payment that did not complete, with the pay SDK's error code (for WeChat, BaseResp.ErrCode).
 */
public class RechargeException extends Exception {
    private final int code;

    public RechargeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
