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
 * Broadcast to a room when a user joins it.
 */
public final class RoomJoinNotify extends Message<RoomJoinNotify, RoomJoinNotify.Builder> {
  public static final ProtoAdapter<RoomJoinNotify> ADAPTER = new ProtoAdapter_RoomJoinNotify();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer roomId;

  @WireField(
      tag = 2,
      adapter = "com.prinonix.lib.proto.gateway.User#ADAPTER"
  )
  public final User user;

  public RoomJoinNotify(Integer roomId, User user) {
    this(roomId, user, ByteString.EMPTY);
  }

  public RoomJoinNotify(Integer roomId, User user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomJoinNotify)) return false;
    RoomJoinNotify o = (RoomJoinNotify) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(roomId, o.roomId)
        && Internal.equals(user, o.user);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (roomId != null) builder.append(", roomId=").append(roomId);
    if (user != null) builder.append(", user=").append(user);
    return builder.replace(0, 2, "RoomJoinNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomJoinNotify, Builder> {
    public Integer roomId;

    public User user;

    public Builder() {
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder user(User user) {
      this.user = user;
      return this;
    }

    @Override
    public RoomJoinNotify build() {
      return new RoomJoinNotify(roomId, user, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomJoinNotify extends ProtoAdapter<RoomJoinNotify> {
    ProtoAdapter_RoomJoinNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomJoinNotify.class);
    }

    @Override
    public int encodedSize(RoomJoinNotify value) {
      return (value.roomId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.roomId) : 0)
          + (value.user != null ? User.ADAPTER.encodedSizeWithTag(2, value.user) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomJoinNotify value) throws IOException {
      if (value.roomId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.roomId);
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 2, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomJoinNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.user(User.ADAPTER.decode(reader)); break;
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
    public RoomJoinNotify redact(RoomJoinNotify value) {
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
