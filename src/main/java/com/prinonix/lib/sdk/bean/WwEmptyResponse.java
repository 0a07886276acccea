package com.prinonix.lib.sdk.bean;

/**
 * Data of a call whose reply carries nothing but its code.
 */
public class WwEmptyResponse {
    private boolean success = true;

    public boolean isSuccess() {
        return success;
    }
}
