/*
 * Holds one banner entry as public fields. equals and hashCode both use only id, title, openUrl
 * and resource, null-safe on each string. So two banners that differ only in startTime, endTime,
 * viewTimes or direction count as equal and hash alike, which keeps the two methods consistent for
 * hash-based collections.
 */
package com.braralor.cn.models.banner;

public class Banner {
    public int id;
    public String title;
    public String openUrl;
    public String resource;
    public long startTime;
    public long endTime;
    public int viewTimes;
    public int direction;
    // 0:横，1：竖

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Banner banner = (Banner) o;

        if (id != banner.id) return false;
        if (title != null ? !title.equals(banner.title) : banner.title != null) return false;
        if (openUrl != null ? !openUrl.equals(banner.openUrl) : banner.openUrl != null)
            return false;
        return resource != null ? resource.equals(banner.resource) : banner.resource == null;

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (openUrl != null ? openUrl.hashCode() : 0);
        result = 31 * result + (resource != null ? resource.hashCode() : 0);
        return result;
    }
}
