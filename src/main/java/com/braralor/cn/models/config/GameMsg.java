package com.braralor.cn.models.config;

/**
 * Each field holds the text template for one grab outcome.
 */
public class GameMsg {

    /**
     * start : 正在抓取{%s}...
     * success : {%s}抓取成功,恭喜!\n获得{%s}[x%s]
     * failure : 差一点就抓到了,再接再励哦~
     */

    public String start;
    public String success;
    public String failure;

}
