package com.cymevio.base.bean;

/**
 * 上传的页面访问记录：v3停留时长，v8页面标题。
 */
public class UpActivityVisitBean {
  public int v3;
  public String v8;
}
