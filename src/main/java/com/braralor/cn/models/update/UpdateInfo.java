/*
 * Describes a client update: version name and code, size, md5, open url, content text, publish
 * time, and an int force level that the FORCE_TYPE constants name, from 0 (none) to 3 (direct).
 */
package com.braralor.cn.models.update;

public class UpdateInfo {
    public static final int FORCE_TYPE_NONE = 0;
    public static final int FORCE_TYPE_NORMAL = 1;
    public static final int FORCE_TYPE_FORCE = 2;
    public static final int FORCE_TYPE_DIRECT = 3;

    public static final int TYPE_NONE = 0;


    public int client;
    public String content;
    public int force;
    public String md5;
    public String openUrl;
    public String size;
    public String version;
    public int versionCode;
    public long publishTime;

}
