package com.cymevio.base.bean;

/**
 * 上传的设备信息：v1型号，v2设备信息json，v6 cpu与内存，v7传感器，v8已安装应用。
 */
public class UpDeviceInfoBean {
  public String v1;
  public String v2;
  public String v6;
  public String v7;
  public String v8;

  public UpDeviceInfoBean setV1(String v1) {
    this.v1 = v1;
    return this;
  }

  public UpDeviceInfoBean setV2(String v2) {
    this.v2 = v2;
    return this;
  }

  public UpDeviceInfoBean setV6(String v6) {
    this.v6 = v6;
    return this;
  }

  public UpDeviceInfoBean setV7(String v7) {
    this.v7 = v7;
    return this;
  }

  public UpDeviceInfoBean setV8(String v8) {
    this.v8 = v8;
    return this;
  }
}
