/*
 * Shared constants: a page size, tokens used for mentions, and base addresses for images,
 * attachments and avatars.
 */
package com.prinonix.lib;

public class Constants {

    // 分页大小
    public static final int PAGE_SIZE = 20;

    public static final String AT_PLACEHOLDER = "έл";

    public static final String AT_USER = "@";

    /**
     * 图片地址
     */
    public static final String URL_IMG = "http://a-img.sdkhost.example/";

    /**
     * 附件地址
     */
    public static final String URL_ATTACHMENT = "http://a-attach.sdkhost.example/";

    /**
     * 用户头像地址
     */
    public static final String URL_AVATAR = "http://a-avatar.sdkhost.example/";
}
