package com.braralor.cn.models.rich;

/**
 * The recharge screen's banner: an image and the page it opens (empty for none).
 */
public class RechargeBannerBean {
    public String image;
    public String url;
}
