/*
 * Holds five level counts and a spoils count, with getters that return each level count as decimal
 * text, so 0 becomes "0".
 */
package com.braralor.cn.models.display;

public class LevelModel {
    public int level1;
    public int level2;
    public int level3;
    public int level4;
    public int level5;
    public int spoils;

    public int getSpoils() {
        return spoils;
    }

    public String getSpoilsString() {
        return spoilsString;
    }

    public void setSpoilsString(String spoilsString) {
        this.spoilsString = spoilsString;
    }

    /**
     * Starts empty and changes only through setSpoilsString; it is never derived from spoils here.
     */
    private String spoilsString = "";

    public String getLevel1() {
        return level1 + "";
    }

    public String getLevel2() {
        return level2 + "";
    }

    public String getLevel3() {
        return level3 + "";
    }

    public String getLevel4() {
        return level4 + "";
    }

    public String getLevel5() {
        return level5 + "";
    }
}
