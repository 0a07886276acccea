/*
 * Carries one optional 32-bit room id under tag 1 as an immutable Wire protobuf message. The
 * Builder collects the id, build() creates the message, and ADAPTER writes it as protobuf bytes
 * and reads it back. Unknown tags met while decoding are kept as raw unknown fields and written
 * again after the id on encode.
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

public final class RoomJoinUp extends Message<RoomJoinUp, RoomJoinUp.Builder> {
  public static final ProtoAdapter<RoomJoinUp> ADAPTER = new ProtoAdapter_RoomJoinUp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer roomId;

  public RoomJoinUp(Integer roomId) {
    this(roomId, ByteString.EMPTY);
  }

  public RoomJoinUp(Integer roomId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomJoinUp)) return false;
    RoomJoinUp o = (RoomJoinUp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(roomId, o.roomId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The id folds in as result * 37 plus its hash, and a null id adds 0.
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (roomId != null) builder.append(", roomId=").append(roomId);
    return builder.replace(0, 2, "RoomJoinUp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomJoinUp, Builder> {
    public Integer roomId;

    public Builder() {
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    @Override
    public RoomJoinUp build() {
      // buildUnknownFields returns the unknown bytes gathered through addUnknownField or
      // addUnknownFields, or an empty ByteString if none were added.
      return new RoomJoinUp(roomId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomJoinUp extends ProtoAdapter<RoomJoinUp> {
    ProtoAdapter_RoomJoinUp() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomJoinUp.class);
    }

    @Override
    public int encodedSize(RoomJoinUp value) {
      // Worked sizes: roomId 5 takes 1 byte for the tag-1 key and 1 for the varint, 2 in all; 300
      // needs a 2-byte varint, giving 3; a negative id is sign-extended to a 10-byte varint,
      // giving 11.
      return (value.roomId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.roomId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomJoinUp value) throws IOException {
      // A null id is skipped entirely, while 0 is written as an explicit field.
      if (value.roomId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.roomId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomJoinUp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop; it marks where
      // this message's bytes end so reading stops there.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.INT32.decode(reader)); break;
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
    public RoomJoinUp redact(RoomJoinUp value) {
      Builder builder = value.newBuilder();
      // roomId has nothing to redact, so redaction only strips the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
