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
 * Reply to a room join: code, room id and the encoded RoomJoinRespExt.
 */
public final class RoomJoinResp extends Message<RoomJoinResp, RoomJoinResp.Builder> {
  public static final ProtoAdapter<RoomJoinResp> ADAPTER = new ProtoAdapter_RoomJoinResp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final ByteString DEFAULT_EXT = ByteString.EMPTY;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer roomId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString ext;

  public RoomJoinResp(Integer code, Integer roomId, ByteString ext) {
    this(code, roomId, ext, ByteString.EMPTY);
  }

  public RoomJoinResp(Integer code, Integer roomId, ByteString ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.roomId = roomId;
    this.ext = ext;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.roomId = roomId;
    builder.ext = ext;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomJoinResp)) return false;
    RoomJoinResp o = (RoomJoinResp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(roomId, o.roomId)
        && Internal.equals(ext, o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      result = result * 37 + (ext != null ? ext.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (roomId != null) builder.append(", roomId=").append(roomId);
    if (ext != null) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "RoomJoinResp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomJoinResp, Builder> {
    public Integer code;

    public Integer roomId;

    public ByteString ext;

    public Builder() {
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder ext(ByteString ext) {
      this.ext = ext;
      return this;
    }

    @Override
    public RoomJoinResp build() {
      return new RoomJoinResp(code, roomId, ext, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomJoinResp extends ProtoAdapter<RoomJoinResp> {
    ProtoAdapter_RoomJoinResp() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomJoinResp.class);
    }

    @Override
    public int encodedSize(RoomJoinResp value) {
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.roomId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.roomId) : 0)
          + (value.ext != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.ext) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomJoinResp value) throws IOException {
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.roomId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.roomId);
      if (value.ext != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomJoinResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.roomId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.ext(ProtoAdapter.BYTES.decode(reader)); break;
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
    public RoomJoinResp redact(RoomJoinResp value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
