/*
 * Describes one doll as public fields parsed from data like the sample in the class comment, and
 * derives display values from them. getDetailPics turns the comma-separated detailPics into a
 * list, getRes maps level to a drawable, and getRecoverCoin returns the coin count as text.
 */
package com.braralor.cn.models.doll;

import android.support.annotation.DrawableRes;

import com.braralor.cn.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DollBean implements Serializable{

    /**
     * id : 159
     * name : 小猪猪
     * icon : image/avatar/159/icon.png
     * pic : image/avatar/159/pic.png
     * brand : 欧奈尔
     * suitAge : 0岁以上使用
     * material : 玉棉
     * filler : 玉米壳
     * size : 21cm
     * detailPics : 1,2,3,4
     * coin : 200
     * level : 5
     * fishball : 0
     * coupon : 30
     * recoverCoin : 5
     */

    public int id;
    public String name;
    public String icon;
    public String pic;
    //娃娃品牌
    public String brand;
    //适合年龄
    public String suitAge;
    //材质
    public String material;
    //填充物
    public String filler;
    //娃娃尺寸
    public String size;
    public String detailPics;
    public long coin;
    public int level;
    public int fishball;
    public int coupon;
    public int recoverCoin;
    /**
     * Concatenation with "" gives the decimal text; 5 becomes "5".
     */
    public String getRecoverCoin() {
        return recoverCoin + "";
    }

    /**
     * Builds a fresh list on each call, empty when detailPics is null or empty. "1,2,3,4" yields
     * four entries; String.split drops trailing empty strings, so "1,2," yields two.
     */
    public List<String> getDetailPics() {
        List<String> list = new ArrayList<>();
        if ((detailPics != null) && (detailPics.length() > 0)) {
            Collections.addAll(list, convertStrToArray(detailPics));
        }

        return list;
    }
    private String[] convertStrToArray(String str) {
        return str.split(",");
    }
    @DrawableRes
    public int getRes() {
        // Levels 1 to 5 map in order to the star, moon, sun, medal and staves icons; any other
        // level yields -1, so callers must check for -1 before loading it.
        return (level == 1) ? R.mipmap.ic_star_doll_level : ((level == 2) ? R.mipmap.ic_moon_doll_level : ((level == 3) ? R.mipmap.ic_sun_doll_level : ((level == 4) ? R.mipmap.ic_medal_doll_level : ((level == 5) ? R.mipmap.ic_staves_doll_level : -1))));
    }

    /**
     * Only id is set; every other field keeps its default, meaning null strings and zero numbers.
     */
    public DollBean(int id) {
            this.id = id;

    }
}
