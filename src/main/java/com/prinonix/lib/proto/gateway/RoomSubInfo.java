/*
 * Immutable protobuf message with an optional 32-bit roomId on tag 1 and an optional 64-bit
 * stateVer on tag 2, plus a mutable Builder and a private adapter that turns it into wire bytes
 * and back. Decoding reads tags into a Builder and then calls build. Sizing and encoding visit the
 * same fields in the same order. A null field is left off the wire, an absent field decodes as
 * null rather than zero, and unrecognised tags are kept as raw bytes so that decoding and
 * re-encoding preserves them.
 */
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

public final class RoomSubInfo extends Message<RoomSubInfo, RoomSubInfo.Builder> {
  /**
   * Every instance shares this adapter, and the constructor hands it to Message. LENGTH_DELIMITED
   * gives a RoomSubInfo nested inside another message a byte-length prefix.
   */
  public static final ProtoAdapter<RoomSubInfo> ADAPTER = new ProtoAdapter_RoomSubInfo();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_STATEVER = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer roomId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long stateVer;

  public RoomSubInfo(Integer roomId, Long stateVer) {
    this(roomId, stateVer, ByteString.EMPTY);
  }

  public RoomSubInfo(Integer roomId, Long stateVer, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.stateVer = stateVer;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.stateVer = stateVer;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomSubInfo)) return false;
    RoomSubInfo o = (RoomSubInfo) other;
    // Retained unknown fields are compared as well, so two messages with equal roomId and stateVer
    // still differ if one of them carried an extra tag. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(roomId, o.roomId)
        && Internal.equals(stateVer, o.stateVer);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash works out to 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      result = result * 37 + (stateVer != null ? stateVer.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (roomId != null) builder.append(", roomId=").append(roomId);
    if (stateVer != null) builder.append(", stateVer=").append(stateVer);
    // Each present field adds a leading ", ", and replace swaps the first two characters for the
    // class prefix. For example, roomId=5 alone gives "RoomSubInfo{roomId=5}", and with both
    // fields null the empty builder becomes "RoomSubInfo{}".
    return builder.replace(0, 2, "RoomSubInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomSubInfo, Builder> {
    public Integer roomId;

    public Long stateVer;

    public Builder() {
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder stateVer(Long stateVer) {
      this.stateVer = stateVer;
      return this;
    }

    @Override
    public RoomSubInfo build() {
      return new RoomSubInfo(roomId, stateVer, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomSubInfo extends ProtoAdapter<RoomSubInfo> {
    ProtoAdapter_RoomSubInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomSubInfo.class);
    }

    @Override
    public int encodedSize(RoomSubInfo value) {
      // This must match what encode writes, because it becomes the length prefix when the message
      // is nested. For example, roomId=300 costs one key byte plus a two-byte varint, 3 bytes in
      // all, while a negative roomId takes a 10-byte varint.
      return (value.roomId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.roomId) : 0)
          + (value.stateVer != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.stateVer) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomSubInfo value) throws IOException {
      if (value.roomId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.roomId);
      if (value.stateVer != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.stateVer);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomSubInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage. A tag that appears twice
      // keeps its later value, because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.stateVer(ProtoAdapter.INT64.decode(reader)); break;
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
    public RoomSubInfo redact(RoomSubInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; roomId and stateVer pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
