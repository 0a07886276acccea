package com.cymevio.base.bean;

/**
 * 统计用的用户信息。
 */
public class AnalysisUserInfo {
  public int uid;
  public int cid;
  public int no;
  public String refer;
  public int appVersion;
  public boolean isDebug;
}
