/*
 * Holds one debris entry, read through getters, and picks a badge image from its level.
 */
package com.braralor.cn.models.debris;

import android.support.annotation.DrawableRes;

import com.braralor.cn.models.doll.DollFragmentsBean;

import java.io.Serializable;

public class DebrisItem implements Serializable{
    private int id;

    public int getId() {
        return id;
    }

    public int getWawaId() {
        return wawaId;
    }

    public String getShard() {
        return shard;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getNum() {
        return num;
    }

    @DrawableRes
    public int getImgResource() {
        return DollFragmentsBean.COLLECT_BADGES[DollFragmentsBean.getColorIndex(level)];
    }

    private int wawaId;
    private String shard;
    private String name;
    private int level;
    private int num;
}
