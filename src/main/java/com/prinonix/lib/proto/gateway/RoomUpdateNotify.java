/*
 * Immutable protobuf message pairing an optional 32-bit roomId on tag 1 with an optional nested
 * LiveData message on tag 2, plus its Builder and adapter. The adapter hands tag 2 to
 * LiveData.ADAPTER for sizing, writing, reading and redaction, so the nested message's own
 * encoding and rules apply inside this one. Null fields are omitted on write, absent fields decode
 * as null, and unrecognised tags are kept as raw bytes.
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

public final class RoomUpdateNotify extends Message<RoomUpdateNotify, RoomUpdateNotify.Builder> {
  public static final ProtoAdapter<RoomUpdateNotify> ADAPTER = new ProtoAdapter_RoomUpdateNotify();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer roomId;

  /**
   * The value is stored as given. equals, hashCode and toString below defer to LiveData's own
   * implementations for this field.
   */
  @WireField(
      tag = 2,
      adapter = "com.prinonix.lib.proto.gateway.LiveData#ADAPTER"
  )
  public final LiveData liveData;

  public RoomUpdateNotify(Integer roomId, LiveData liveData) {
    this(roomId, liveData, ByteString.EMPTY);
  }

  public RoomUpdateNotify(Integer roomId, LiveData liveData, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.liveData = liveData;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.liveData = liveData;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomUpdateNotify)) return false;
    RoomUpdateNotify o = (RoomUpdateNotify) other;
    // Unknown fields are compared too, so equal roomId and liveData are not enough when the
    // retained extra tags differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(roomId, o.roomId)
        && Internal.equals(liveData, o.liveData);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited field once it is non-zero. The liveData term comes
    // from LiveData.hashCode, so that part of the value follows that class.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      result = result * 37 + (liveData != null ? liveData.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (roomId != null) builder.append(", roomId=").append(roomId);
    if (liveData != null) builder.append(", liveData=").append(liveData);
    return builder.replace(0, 2, "RoomUpdateNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomUpdateNotify, Builder> {
    public Integer roomId;

    public LiveData liveData;

    public Builder() {
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder liveData(LiveData liveData) {
      this.liveData = liveData;
      return this;
    }

    @Override
    public RoomUpdateNotify build() {
      return new RoomUpdateNotify(roomId, liveData, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomUpdateNotify extends ProtoAdapter<RoomUpdateNotify> {
    ProtoAdapter_RoomUpdateNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomUpdateNotify.class);
    }

    @Override
    public int encodedSize(RoomUpdateNotify value) {
      // The liveData term counts the key byte, the length prefix and the nested message's own
      // encoded size. The total must equal what encode writes, or the length prefix of any
      // enclosing message will be wrong.
      return (value.roomId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.roomId) : 0)
          + (value.liveData != null ? LiveData.ADAPTER.encodedSizeWithTag(2, value.liveData) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomUpdateNotify value) throws IOException {
      if (value.roomId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.roomId);
      if (value.liveData != null) LiveData.ADAPTER.encodeWithTag(writer, 2, value.liveData);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomUpdateNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.INT32.decode(reader)); break;
          // LiveData.ADAPTER reads the length-prefixed nested bytes itself. If tag 2 occurs more
          // than once, the later LiveData replaces the earlier one through the setter.
          case 2: builder.liveData(LiveData.ADAPTER.decode(reader)); break;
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
    public RoomUpdateNotify redact(RoomUpdateNotify value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted by its own adapter before the rebuild, so whatever
      // LiveData.ADAPTER strips is stripped here as well. roomId is kept.
      if (builder.liveData != null) builder.liveData = LiveData.ADAPTER.redact(builder.liveData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
