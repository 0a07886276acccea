/*
 * A Wire protobuf message with one optional int32 field, level, at tag 1. Instances are immutable.
 * The nested Builder collects a level and any unknown fields, and build() creates the message.
 * ADAPTER is handed to the Message superclass and does all encoding, decoding and sizing. Equality
 * and hashing cover level plus the preserved unknown-field bytes.
 */
package com.braralor.cn.proto.gateway;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class WawaInfo extends Message<WawaInfo, WawaInfo.Builder> {
  public static final ProtoAdapter<WawaInfo> ADAPTER = new ProtoAdapter_WawaInfo();

  private static final long serialVersionUID = 0L;

  /**
   * build() and decode() never apply this default: an absent level stays null, so callers that
   * need a number must fall back to it themselves.
   */
  public static final Integer DEFAULT_LEVEL = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  public WawaInfo(Integer level) {
    this(level, ByteString.EMPTY);
  }

  public WawaInfo(Integer level, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.level = level;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.level = level;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WawaInfo)) return false;
    WawaInfo o = (WawaInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(level, o.level);
  }

  @Override
  public int hashCode() {
    // The superclass field caches the hash, and 0 means "not computed yet", so a hash that really
    // comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (level != null ? level.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (level != null) builder.append(", level=").append(level);
    // Each field appends a leading ", ", and replacing the first two characters turns it into the
    // prefix. For example, level 5 gives "WawaInfo{level=5}". With level null the builder is
    // empty, replace clamps the end to length 0, and the result is "WawaInfo{}".
    return builder.replace(0, 2, "WawaInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WawaInfo, Builder> {
    public Integer level;

    public Builder() {
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    @Override
    public WawaInfo build() {
      return new WawaInfo(level, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WawaInfo extends ProtoAdapter<WawaInfo> {
    ProtoAdapter_WawaInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, WawaInfo.class);
    }

    @Override
    public int encodedSize(WawaInfo value) {
      // This must agree byte for byte with encode(). For example, level 5 takes 1 tag byte plus 1
      // varint byte, so 2 bytes. A negative int32 such as -1 is sign-extended to a 10-byte varint,
      // so 11 bytes. Unknown-field bytes are added on top.
      return (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.level) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WawaInfo value) throws IOException {
      if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WawaInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag is read with its raw wire encoding and kept on the builder, so
          // re-encoding the message writes those fields back unchanged.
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
    public WawaInfo redact(WawaInfo value) {
      Builder builder = value.newBuilder();
      // Redaction keeps level and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
