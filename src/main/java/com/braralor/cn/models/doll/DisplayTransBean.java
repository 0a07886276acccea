/*
 * Serializable holder of a user id, nickname and gender flag; the nickname defaults to "TA" until
 * it is set.
 */
package com.braralor.cn.models.doll;

import java.io.Serializable;

public class DisplayTransBean implements Serializable{
    public int uid;
    public String nickname="TA";
    public boolean isMale;
}
