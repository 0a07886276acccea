/*
 * Holds shard progress for one doll, as parsed from a response's data object, behind plain getters
 * and setters. DollFragmentsBean's constructor copies every field from it. A field added here
 * reaches that view model only if the constructor copies it too.
 */
package com.braralor.cn.models.doll;

import java.io.Serializable;
import java.util.List;

/**
 * Doll尺寸碎片信息
 *
 */
public class DollFragmentsDataBean {

    /**
     * status : 1
     * msg : 已完成
     * data : {"wawaId":148,"level":5,"shard":"image/shard/440.gif","name":"多啦A梦","totalScore":5,"hasScore":2,"wawaNum":2,"date":[{"dateline":"2017-10-13 12:12:13"},{"dateline":"2017-10-13 12:12:13"}],"shareSwitch":0}
     */

    private int wawaId;
    /**
     * After the copy, level minus one, floored at zero, indexes DollFragmentsBean's color and
     * badge arrays.
     */
    private int level;
    private String shard;
    private String name;
    private int totalScore;
    /**
     * Compared after the copy with the constant DollFragmentsBean.TOTAL_SCORE, not with
     * totalScore: 0 counts as none, 1 to 3 as collect, 4 as display.
     */
    private int hasScore;
    private int wawaNum;
    private int allNum;
    /**
     * getDate returns this list itself, and the copying constructor keeps the same reference, so
     * changes made through either object show in both.
     */
    private List<DateBean> date;
    private int shareSwitch;
    private String tips;
    /**
     * getExpireStr reads this as a count of seconds; 0 or less formats as an empty string.
     */
    private int expire;

    public int getWawaId() {
        return wawaId;
    }

    public void setWawaId(int wawaId) {
        this.wawaId = wawaId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getShard() {
        return shard;
    }

    public void setShard(String shard) {
        this.shard = shard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getHasScore() {
        return hasScore;
    }

    public void setHasScore(int hasScore) {
        this.hasScore = hasScore;
    }

    public int getWawaNum() {
        return wawaNum;
    }

    public void setWawaNum(int wawaNum) {
        this.wawaNum = wawaNum;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public int getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(int shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    /**
     * One entry of the date list, holding the dateline as raw text without parsing it.
     */
    public static class DateBean implements Serializable {
        /**
         * dateline : 2017-10-13 12:12:13
         */

        private String dateline;

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }
    }
}
