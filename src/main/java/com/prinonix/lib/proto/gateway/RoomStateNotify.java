/*
 * Models a notification with four optional fields: an int32 roomId (tag 1), a nested User message
 * (tag 2), and int32 state and stateVer values (tags 3 and 4), as an immutable Wire protobuf
 * message. The Builder sets any subset of them, and build() freezes them along with unknown
 * fields. ADAPTER writes the non-null fields in tag order and then the unknown bytes, and parses
 * fields in whatever order they arrive, keeping tags outside 1 to 4 as unknown fields. Redaction
 * also passes the nested User through User.ADAPTER.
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

public final class RoomStateNotify extends Message<RoomStateNotify, RoomStateNotify.Builder> {
  public static final ProtoAdapter<RoomStateNotify> ADAPTER = new ProtoAdapter_RoomStateNotify();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Integer DEFAULT_STATE = 0;

  public static final Integer DEFAULT_STATEVER = 0;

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer state;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer stateVer;

  public RoomStateNotify(Integer roomId, User user, Integer state, Integer stateVer) {
    // Delegates with empty unknown fields, as for a freshly built message.
    this(roomId, user, state, stateVer, ByteString.EMPTY);
  }

  public RoomStateNotify(Integer roomId, User user, Integer state, Integer stateVer,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.user = user;
    this.state = state;
    this.stateVer = stateVer;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    // The same User reference is placed in the builder.
    builder.user = user;
    builder.state = state;
    builder.stateVer = stateVer;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomStateNotify)) return false;
    RoomStateNotify o = (RoomStateNotify) other;
    // Unknown fields are compared first, then each field in tag order; the first mismatch ends the
    // check with false.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(roomId, o.roomId)
        && Internal.equals(user, o.user)
        && Internal.equals(state, o.state)
        && Internal.equals(stateVer, o.stateVer);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Worked fold: with fields a, b, c, d the hash is ((((u * 37 + a) * 37 + b) * 37 + c) * 37 +
      // d), where u is the unknown-fields hash, a null field contributes 0, and int overflow
      // simply wraps.
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (stateVer != null ? stateVer.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (roomId != null) builder.append(", roomId=").append(roomId);
    if (user != null) builder.append(", user=").append(user);
    if (state != null) builder.append(", state=").append(state);
    if (stateVer != null) builder.append(", stateVer=").append(stateVer);
    // Only non-null fields appear; with just state 2 set, the text is "RoomStateNotify{state=2}".
    return builder.replace(0, 2, "RoomStateNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomStateNotify, Builder> {
    public Integer roomId;

    public User user;

    public Integer state;

    public Integer stateVer;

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

    public Builder state(Integer state) {
      this.state = state;
      return this;
    }

    public Builder stateVer(Integer stateVer) {
      this.stateVer = stateVer;
      return this;
    }

    @Override
    public RoomStateNotify build() {
      // Every argument may be null, and no field is checked or defaulted at build time.
      return new RoomStateNotify(roomId, user, state, stateVer, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomStateNotify extends ProtoAdapter<RoomStateNotify> {
    ProtoAdapter_RoomStateNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomStateNotify.class);
    }

    @Override
    public int encodedSize(RoomStateNotify value) {
      // Each term must mirror a conditional write in encode, or the size would disagree with the
      // bytes produced. For user, the term includes the key, the length prefix and the nested
      // message size.
      return (value.roomId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.roomId) : 0)
          + (value.user != null ? User.ADAPTER.encodedSizeWithTag(2, value.user) : 0)
          + (value.state != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.state) : 0)
          + (value.stateVer != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.stateVer) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomStateNotify value) throws IOException {
      // Fields go out in tag order 1 to 4, followed by the unknown bytes.
      if (value.roomId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.roomId);
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 2, value.user);
      if (value.state != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.state);
      if (value.stateVer != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.stateVer);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomStateNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Decoding does not depend on that order; each tag is dispatched as it is read, and a
      // repeated tag replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.INT32.decode(reader)); break;
          // The nested User is read through its own adapter, which stays inside the
          // length-prefixed bytes for tag 2.
          case 2: builder.user(User.ADAPTER.decode(reader)); break;
          case 3: builder.state(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.stateVer(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are kept raw with their wire type, so re-encoding writes them
            // back after the known fields.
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
    public RoomStateNotify redact(RoomStateNotify value) {
      Builder builder = value.newBuilder();
      // Only user is passed through a nested redact; roomId, state and stateVer are kept as they
      // are, and unknown fields are removed.
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
