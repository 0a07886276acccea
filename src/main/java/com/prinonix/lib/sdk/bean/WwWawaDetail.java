/*
 * Serializable detail view of one item; image getters pass stored paths through ApiUrlUtil.parse,
 * and detailPics is kept as one comma-separated string that getDetailPics splits on demand.
 */
package com.prinonix.lib.sdk.bean;

import com.prinonix.lib.util.ApiUrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WwWawaDetail implements Serializable {
    private int id;
    private String name;
    private long coin;
    private String icon;
    private String pic;
    private String brand;
    private String suitAge;
    private String size;
    private String material;
    private String filler;
    private int level;
    private String detailPics;
    private int recoverCoin;

    /**
     * Sets only id; every other field stays null or 0 until filled elsewhere.
     */
    public WwWawaDetail(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCoin() {
        return coin;
    }

    public String getIcon() {
        return ApiUrlUtil.parse(icon);
    }

    public String getPic() {
        return ApiUrlUtil.parse(pic);
    }

    public String getBrand() {
        return brand;
    }

    public String getSuitAge() {
        return suitAge;
    }

    public String getSize() {
        return size;
    }

    public String getFiller() {
        return filler;
    }

    public String getMaterial() {
        return material;
    }

    public int getLevel() {
        return level;
    }

    public List<String> getDetailPics() {
        // Builds a fresh list on each call, empty when detailPics is null or empty, so the result
        // is never null.
        List<String> list = new ArrayList<>();
        if (detailPics != null && detailPics.length() > 0) {
            // String.split drops trailing empty parts, so "a,b," gives two entries, while "a,,b"
            // gives three, with an empty middle one that is still parsed.
            Collections.addAll(list, detailPics.split(","));
            List<String> newList = new ArrayList<>(list.size());
            for (String url : list) {
                newList.add(ApiUrlUtil.parse(url));
            }
            list = newList;
        }
        return list;
    }

    public String getRecoverCoin() {
        return "" + recoverCoin;
    }
}
