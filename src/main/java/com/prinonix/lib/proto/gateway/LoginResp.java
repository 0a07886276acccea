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
 * Gateway login reply: code 0 means logged in; uid is the id the gateway gave the link.
 */
public final class LoginResp extends Message<LoginResp, LoginResp.Builder> {
  public static final ProtoAdapter<LoginResp> ADAPTER = new ProtoAdapter_LoginResp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  public static final Integer DEFAULT_UID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer uid;

  public LoginResp(Integer code, Integer uid) {
    this(code, uid, ByteString.EMPTY);
  }

  public LoginResp(Integer code, Integer uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.uid = uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginResp)) return false;
    LoginResp o = (LoginResp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (uid != null) builder.append(", uid=").append(uid);
    return builder.replace(0, 2, "LoginResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginResp, Builder> {
    public Integer code;

    public Integer uid;

    public Builder() {
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public LoginResp build() {
      return new LoginResp(code, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginResp extends ProtoAdapter<LoginResp> {
    ProtoAdapter_LoginResp() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginResp.class);
    }

    @Override
    public int encodedSize(LoginResp value) {
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.uid != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.uid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginResp value) throws IOException {
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.uid != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.uid(ProtoAdapter.INT32.decode(reader)); break;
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
    public LoginResp redact(LoginResp value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
