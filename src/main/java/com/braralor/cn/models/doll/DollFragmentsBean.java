/*
 * View model for one doll's shard progress. The constructor copies a DollFragmentsDataBean, and
 * getters turn level, hasScore and expire into drawables, states and text. Level picks an array
 * entry through getColorIndex. hasScore, compared with TOTAL_SCORE, picks the none, collect or
 * display state that chooses tags and badges. dateStr and isChecked are not filled by the
 * constructor.
 */
package com.braralor.cn.models.doll;

import com.braralor.cn.R;

import java.io.Serializable;
import java.util.List;

public class DollFragmentsBean implements Serializable {
    public static final int DEFAULT_DOLL = R.mipmap.img_doll_empty;
    public static final int DEFAULT_SMALL_DOLL = R.mipmap.img_doll_empty_small;
    /**
     * BGS, SMALL_BGS, SMALL_NONE_BGS, COLLECT_BADGES and DISPLAY_BADGES each hold five entries in
     * level order and are read at getColorIndex, so level 1 reads index 0.
     */
    public static final int[] BGS = new int[]{
            R.mipmap.bg_doll_green,
            R.mipmap.bg_doll_blue,
            R.mipmap.bg_doll_red,
            R.mipmap.bg_doll_purple,
            R.mipmap.bg_doll_gold,
    };
    /**
     * Score that marks the display state; the state checks compare hasScore with this constant,
     * not with the totalScore field.
     */
    public static final int TOTAL_SCORE = 4;
    public static final int[] SHINE_BGS = new int[]{
            R.mipmap.ic_star_bg,
            R.mipmap.ic_moon_bg,
            R.mipmap.ic_sun_bg,
            R.mipmap.ic_crown_bg,
            R.mipmap.ic_staves_bg,
    };
    public static final int[] SMALL_BGS = new int[]{
            R.mipmap.bg_doll_green,
            R.mipmap.bg_doll_blue,
            R.mipmap.bg_doll_red,
            R.mipmap.bg_doll_purple,
            R.mipmap.bg_doll_gold,
    };
    public static final int[] SMALL_NONE_BGS = new int[]{
            R.mipmap.bg_doll_green,
            R.mipmap.bg_doll_blue,
            R.mipmap.bg_doll_red,
            R.mipmap.bg_doll_purple,
            R.mipmap.bg_doll_gold,
    };
    /**
     * TAGS and DATE_TAGS are read at index 0 for none, 1 for collect and 2 for display.
     */
    public static final int[] TAGS = new int[]{
            R.mipmap.tag_doll_none,
            R.mipmap.tag_doll_collect,
            R.mipmap.tag_doll_success,
    };
    public static final int[] DATE_TAGS = new int[]{
            R.mipmap.tag_doll_none,
            R.mipmap.tag_doll_collect_date,
            R.mipmap.tag_doll_success,
    };
    public static final int[] COLLECT_BADGES = new int[]{
            R.mipmap.badge_doll_green_collect,
            R.mipmap.badge_doll_blue_collect,
            R.mipmap.badge_doll_red_collect,
            R.mipmap.badge_doll_purple_collect,
            R.mipmap.badge_doll_gold_collect,
    };
    public static final int[] DISPLAY_BADGES = new int[]{
            R.mipmap.badge_doll_green_display,
            R.mipmap.badge_doll_blue_display,
            R.mipmap.badge_doll_red_display,
            R.mipmap.badge_doll_purple_display,
            R.mipmap.badge_doll_gold_display,
    };
    /**
     * Equals BGS.length, which is 5, and serves as the upper bound in getColorIndex.
     */
    public static int MAX_LEVEL = BGS.length;

    public boolean isChecked;
    private int wawaId;
    private String dateStr;
    private int level;    //1 2 3 4 5
    private String shard;
    private String name;
    private int totalScore;
    private int hasScore;
    private int wawaNum;
    private List<DollFragmentsDataBean.DateBean> date;
    private int shareSwitch;
    private String tips;
    private int expire;
    private int allNum;

    public int getBgRes() {
        return BGS[getColorIndex()];
    }

    public int getSmallBgRes() {
        // Uses SMALL_NONE_BGS when hasScore is 0 and SMALL_BGS otherwise, at the same color index.
        return isNone() ? SMALL_NONE_BGS[getColorIndex()] : SMALL_BGS[getColorIndex()];
    }

    public int getTagRes() {
        // Index 0 for none, 2 for display and 1 otherwise, so a hasScore above 4 or below 0 also
        // gets the collect tag.
        return isNone() ? TAGS[0] : (isDisplay() ? TAGS[2] : TAGS[1]);
    }

    public int getDateTagRes() {
        // Gives the same index choice as getTagRes, read from DATE_TAGS; testing collect first
        // changes nothing, since the states never overlap.
        return isCollect() ? DATE_TAGS[1] : (isNone() ? DATE_TAGS[0] : (isDisplay() ? DATE_TAGS[2] : DATE_TAGS[1]));
    }

    public int getBadgeRes() {
        // Uses the display badge only when hasScore equals 4; every other score, including 0, gets
        // the collect badge.
        return isDisplay() ? DISPLAY_BADGES[getColorIndex()] : COLLECT_BADGES[getColorIndex()];
    }

    /**
     * The three checks exclude each other: 0 is none, 1 to 3 collect, 4 display, and any other
     * value matches none of them.
     */
    public boolean isCollect() {
        return hasScore > 0 && hasScore < TOTAL_SCORE;
    }

    public boolean isDisplay() {
        return hasScore == TOTAL_SCORE;
    }

    public boolean isNone() {
        return hasScore == 0;
    }

    public int getColorIndex() {
        // Subtracting one makes level 3 read index 2; flooring at zero makes level 0 or a negative
        // level read index 0.
        return Math.min(Math.max(0, level - 1), MAX_LEVEL);
    }

    public static int getColorIndex(int level) {
        return Math.min(Math.max(0, level - 1), MAX_LEVEL);
    }

    /**
     * A null dataBean leaves every field at zero or null. The date list is shared by reference,
     * not duplicated.
     */
    public DollFragmentsBean(DollFragmentsDataBean dataBean) {
        if (dataBean != null) {
            shard = dataBean.getShard();
            wawaId = dataBean.getWawaId();
            level = dataBean.getLevel();
            name = dataBean.getName();
            totalScore = dataBean.getTotalScore();
            hasScore = dataBean.getHasScore();
            wawaNum = dataBean.getWawaNum();
            date = dataBean.getDate();
            shareSwitch = dataBean.getShareSwitch();
            tips = dataBean.getTips();
            expire = dataBean.getExpire();
            allNum = dataBean.getAllNum();
        }
    }

    public int getWawaId() {
        return wawaId;
    }

    public void setWawaId(int wawaId) {
        this.wawaId = wawaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateStr() {
        // Null stays null; otherwise returns the text before the first space, so "A B" gives "A",
        // and text without a space comes back whole.
        if (dateStr == null) return null;
        return dateStr.split(" ")[0];
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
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

    public List<DollFragmentsDataBean.DateBean> getDate() {
        return date;
    }

    public void setDate(List<DollFragmentsDataBean.DateBean> date) {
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

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getExpireStr() {
        return getExpireStr(expire);
    }

    /**
     * Formats a count of seconds as colon-joined hours, minutes and seconds, each padded to at
     * least two digits; zero or less gives "". 3725 splits into 1 hour, 2 minutes and 5 seconds,
     * giving "01:02:05", and 59 gives "00:00:59". Hours are not capped: 360000 gives "100:00:00".
     */
    public static String getExpireStr(int time) {
        String str = "";
        if (time <= 0) {
            return str;
        }
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time >= 3600) {
            hour = time / 3600;
        }
        String tempStr = hour + "";
        if (tempStr.length() <= 1) {
            tempStr = 0 + tempStr;
        }
        str = str + ":" + tempStr;
        if (time >= 60) {
            minute = (time - hour * 3600) / 60;
        }
        tempStr = minute + "";
        if (tempStr.length() <= 1) {
            tempStr = 0 + tempStr;
        }
        str = str + ":" + tempStr;
        second = time - hour * 3600 - minute * 60;
        tempStr = second + "";
        if (tempStr.length() <= 1) {
            tempStr = 0 + tempStr;
        }
        str = str + ":" + tempStr;
        // Each part was appended with a leading colon, so this drops only the first one.
        str = str.substring(":".length());
        return str;
    }
}
