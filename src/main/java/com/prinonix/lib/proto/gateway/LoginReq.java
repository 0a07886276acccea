package com.prinonix.lib.proto.gateway;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

/**
 * Gateway login request: user id, token, device, version, request time, app, channel, signature and app id.
 */
public final class LoginReq extends Message<LoginReq, LoginReq.Builder> {
  public static final ProtoAdapter<LoginReq> ADAPTER = new ProtoAdapter_LoginReq();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_UID = 0;

  public static final String DEFAULT_PWD = "";

  public static final String DEFAULT_DEVID = "";

  public static final String DEFAULT_VER = "";

  public static final Long DEFAULT_RT = 0L;

  public static final String DEFAULT_APP = "";

  public static final String DEFAULT_CHANNEL = "";

  public static final String DEFAULT_VK = "";

  public static final ByteString DEFAULT_EXT = ByteString.EMPTY;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pwd;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String devid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ver;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long rt;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vk;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString ext;

  public LoginReq(Integer uid, String pwd, String devid, String ver, Long rt, String app, String channel, String vk, ByteString ext) {
    this(uid, pwd, devid, ver, rt, app, channel, vk, ext, ByteString.EMPTY);
  }

  public LoginReq(Integer uid, String pwd, String devid, String ver, Long rt, String app, String channel, String vk, ByteString ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.pwd = pwd;
    this.devid = devid;
    this.ver = ver;
    this.rt = rt;
    this.app = app;
    this.channel = channel;
    this.vk = vk;
    this.ext = ext;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.pwd = pwd;
    builder.devid = devid;
    builder.ver = ver;
    builder.rt = rt;
    builder.app = app;
    builder.channel = channel;
    builder.vk = vk;
    builder.ext = ext;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginReq)) return false;
    LoginReq o = (LoginReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(pwd, o.pwd)
        && Internal.equals(devid, o.devid)
        && Internal.equals(ver, o.ver)
        && Internal.equals(rt, o.rt)
        && Internal.equals(app, o.app)
        && Internal.equals(channel, o.channel)
        && Internal.equals(vk, o.vk)
        && Internal.equals(ext, o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (pwd != null ? pwd.hashCode() : 0);
      result = result * 37 + (devid != null ? devid.hashCode() : 0);
      result = result * 37 + (ver != null ? ver.hashCode() : 0);
      result = result * 37 + (rt != null ? rt.hashCode() : 0);
      result = result * 37 + (app != null ? app.hashCode() : 0);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (vk != null ? vk.hashCode() : 0);
      result = result * 37 + (ext != null ? ext.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (pwd != null) builder.append(", pwd=").append(pwd);
    if (devid != null) builder.append(", devid=").append(devid);
    if (ver != null) builder.append(", ver=").append(ver);
    if (rt != null) builder.append(", rt=").append(rt);
    if (app != null) builder.append(", app=").append(app);
    if (channel != null) builder.append(", channel=").append(channel);
    if (vk != null) builder.append(", vk=").append(vk);
    if (ext != null) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "LoginReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginReq, Builder> {
    public Integer uid;

    public String pwd;

    public String devid;

    public String ver;

    public Long rt;

    public String app;

    public String channel;

    public String vk;

    public ByteString ext;

    public Builder() {
    }

    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    public Builder pwd(String pwd) {
      this.pwd = pwd;
      return this;
    }

    public Builder devid(String devid) {
      this.devid = devid;
      return this;
    }

    public Builder ver(String ver) {
      this.ver = ver;
      return this;
    }

    public Builder rt(Long rt) {
      this.rt = rt;
      return this;
    }

    public Builder app(String app) {
      this.app = app;
      return this;
    }

    public Builder channel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder vk(String vk) {
      this.vk = vk;
      return this;
    }

    public Builder ext(ByteString ext) {
      this.ext = ext;
      return this;
    }

    @Override
    public LoginReq build() {
      return new LoginReq(uid, pwd, devid, ver, rt, app, channel, vk, ext, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginReq extends ProtoAdapter<LoginReq> {
    ProtoAdapter_LoginReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginReq.class);
    }

    @Override
    public int encodedSize(LoginReq value) {
      return (value.uid != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.uid) : 0)
          + (value.pwd != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pwd) : 0)
          + (value.devid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.devid) : 0)
          + (value.ver != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.ver) : 0)
          + (value.rt != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.rt) : 0)
          + (value.app != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.app) : 0)
          + (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.channel) : 0)
          + (value.vk != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.vk) : 0)
          + (value.ext != null ? ProtoAdapter.BYTES.encodedSizeWithTag(9, value.ext) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginReq value) throws IOException {
      if (value.uid != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.uid);
      if (value.pwd != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pwd);
      if (value.devid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.devid);
      if (value.ver != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ver);
      if (value.rt != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.rt);
      if (value.app != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app);
      if (value.channel != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.channel);
      if (value.vk != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.vk);
      if (value.ext != null) ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.pwd(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.devid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ver(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.rt(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.app(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.channel(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.vk(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.ext(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LoginReq redact(LoginReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
