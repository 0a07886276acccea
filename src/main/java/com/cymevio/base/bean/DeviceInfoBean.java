package com.cymevio.base.bean;

/**
 * 设备信息。
 */
public class DeviceInfoBean {
  public String androidId;
  public String simSerial;
  public String wifiAddress;
  public int appVersion;
  public boolean isDebug;
}
