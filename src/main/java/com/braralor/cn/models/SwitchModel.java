/*
 * Holds feature flags plus the novice voucher popup state, whose value is one of the three NOVICE_
 * constants.
 */
package com.braralor.cn.models;

public class SwitchModel {

    public static final int NOVICE_DEFAULT= 0; //尚未触发兑换券弹窗
    public static final int NOVICE_TRIGGER =1;//已触发兑换券弹窗
    public static final int NOVICE_OWNED= 2;//已拥有兑换券


    public boolean dpSwitch;//洞窥神器开关

    public boolean invitation;//分享入口

    public int novice;//新人兑换券弹窗

}
