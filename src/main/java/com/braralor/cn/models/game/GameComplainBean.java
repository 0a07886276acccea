/*
 * Holds one complaint record's date, reason, numeric state and suggestion.
 */
package com.braralor.cn.models.game;

public class GameComplainBean {
    public String dateline;
    public String reason;
    public int state;
    public String suggestion;
}
