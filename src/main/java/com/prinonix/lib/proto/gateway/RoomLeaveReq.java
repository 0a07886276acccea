/*
 * Represents a request carrying one optional 32-bit room id under tag 1 as an immutable Wire
 * protobuf message. The Builder gathers the id and build() freezes it together with any unknown
 * fields. ADAPTER computes the encoded size, writes the bytes, and parses them back through a
 * fresh Builder, keeping unrecognized tags so re-encoding reproduces them.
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

public final class RoomLeaveReq extends Message<RoomLeaveReq, RoomLeaveReq.Builder> {
  public static final ProtoAdapter<RoomLeaveReq> ADAPTER = new ProtoAdapter_RoomLeaveReq();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer roomId;

  public RoomLeaveReq(Integer roomId) {
    this(roomId, ByteString.EMPTY);
  }

  public RoomLeaveReq(Integer roomId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    // Without this, a message rebuilt from newBuilder() would lose the unknown fields it was
    // decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomLeaveReq)) return false;
    RoomLeaveReq o = (RoomLeaveReq) other;
    // Unknown bytes are compared first, then the id, with null matching only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(roomId, o.roomId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      // Stores the computed hash in the inherited cache so later calls return it directly.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (roomId != null) builder.append(", roomId=").append(roomId);
    // When roomId is null nothing is appended, and the replace on the empty builder leaves
    // "RoomLeaveReq{}".
    return builder.replace(0, 2, "RoomLeaveReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomLeaveReq, Builder> {
    public Integer roomId;

    public Builder() {
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    @Override
    public RoomLeaveReq build() {
      // Unset fields stay null here; the builder fills in nothing for them.
      return new RoomLeaveReq(roomId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomLeaveReq extends ProtoAdapter<RoomLeaveReq> {
    ProtoAdapter_RoomLeaveReq() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomLeaveReq.class);
    }

    @Override
    public int encodedSize(RoomLeaveReq value) {
      // Worked size: roomId 1 gives 1 key byte plus 1 value byte, 2 bytes; any unknown fields add
      // their raw length on top.
      return (value.roomId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.roomId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomLeaveReq value) throws IOException {
      // Unknown fields are written after the id, which is the only order this encoder produces.
      if (value.roomId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.roomId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomLeaveReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier id, so the last one in the bytes wins.
          case 1: builder.roomId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter reads the value according to the field's wire type without knowing
            // its meaning, so any tag number can be skipped over and saved.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RoomLeaveReq redact(RoomLeaveReq value) {
      Builder builder = value.newBuilder();
      // Redaction keeps the id and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
