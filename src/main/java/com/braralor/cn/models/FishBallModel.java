/*
 * Extends WwMallWawaItem with a corner string, exposed both as a public field and through
 * getCorner.
 */
package com.braralor.cn.models;

import com.prinonix.lib.sdk.bean.WwMallWawaItem;

import java.io.Serializable;

public class FishBallModel extends WwMallWawaItem implements Serializable {

    public String corner;

    public String getCorner() {
        return corner;
    }

}
