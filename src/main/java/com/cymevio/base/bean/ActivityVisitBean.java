package com.cymevio.base.bean;

/**
 * 页面访问记录。
 */
public class ActivityVisitBean {
  public String title;
  public String className;
  public long enterTime;
  public long exitTime;
  public int duration;
}
