/*
 * Mutable data holder for ShareManager.share, which uses imageUrl when it is non-empty and
 * otherwise falls back to imageResId.
 */
package com.share;

public class ShareContent {
    /**
     * 图片URL地址
     */
    public String imageUrl;
 /**
     * 图片的资源ID
     */
    public int imageResId;
    /**
     * 内容文本
     */
    public String text;
    /**
     * 标题内容
     */
    public String title;
    /**
     * 目标网址，例如：分享的Url
     */
    public String targetUrl;
}
