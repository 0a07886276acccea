/*
 * Holds the title, description, image and link used to build a share.
 */
package com.braralor.cn.models;

public class ShareInfo {

    public String title;
    public String description;
    public String image;
    public String shareUrl;

}
