/*
 * Catch results with the int codes 0, 1 and 2.
 */
package com.prinonix.lib.sdk.constants;

public enum  CatchStatus {
    Fail(0),
    UnCatch(1),
    Catch(2);

    private int value;

    CatchStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only 0 and 2 are matched explicitly. Every other int, such as 1, 3 or -1, yields UnCatch.
     */
    public static CatchStatus valueOf(int value) {
        switch (value) {
            case 0:
                return Fail;
            case 2:
                return Catch;
            default:
                return UnCatch;
        }
    }
}
