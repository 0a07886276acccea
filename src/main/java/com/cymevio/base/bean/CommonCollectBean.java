package com.cymevio.base.bean;

/**
 * 每次上传都带的公共字段。
 */
public class CommonCollectBean {
  public int uid;
  public int cid;
  public int no;
  public String refer;
  public String device;
  public int net;
  public int from;
  public String timestamp;
}
