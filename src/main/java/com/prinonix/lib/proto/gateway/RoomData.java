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
 * Room state push: room id, machine state, the player stream and the playing user.
 */
public final class RoomData extends Message<RoomData, RoomData.Builder> {
  public static final ProtoAdapter<RoomData> ADAPTER = new ProtoAdapter_RoomData();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RID = 0;

  public static final Integer DEFAULT_STATE = 0;

  public static final String DEFAULT_STREAMPLAYER = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer state;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String streamPlayer;

  @WireField(
      tag = 4,
      adapter = "com.prinonix.lib.proto.gateway.User#ADAPTER"
  )
  public final User user;

  public RoomData(Integer rid, Integer state, String streamPlayer, User user) {
    this(rid, state, streamPlayer, user, ByteString.EMPTY);
  }

  public RoomData(Integer rid, Integer state, String streamPlayer, User user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rid = rid;
    this.state = state;
    this.streamPlayer = streamPlayer;
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rid = rid;
    builder.state = state;
    builder.streamPlayer = streamPlayer;
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomData)) return false;
    RoomData o = (RoomData) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rid, o.rid)
        && Internal.equals(state, o.state)
        && Internal.equals(streamPlayer, o.streamPlayer)
        && Internal.equals(user, o.user);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (rid != null ? rid.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (streamPlayer != null ? streamPlayer.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rid != null) builder.append(", rid=").append(rid);
    if (state != null) builder.append(", state=").append(state);
    if (streamPlayer != null) builder.append(", streamPlayer=").append(streamPlayer);
    if (user != null) builder.append(", user=").append(user);
    return builder.replace(0, 2, "RoomData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomData, Builder> {
    public Integer rid;

    public Integer state;

    public String streamPlayer;

    public User user;

    public Builder() {
    }

    public Builder rid(Integer rid) {
      this.rid = rid;
      return this;
    }

    public Builder state(Integer state) {
      this.state = state;
      return this;
    }

    public Builder streamPlayer(String streamPlayer) {
      this.streamPlayer = streamPlayer;
      return this;
    }

    public Builder user(User user) {
      this.user = user;
      return this;
    }

    @Override
    public RoomData build() {
      return new RoomData(rid, state, streamPlayer, user, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomData extends ProtoAdapter<RoomData> {
    ProtoAdapter_RoomData() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomData.class);
    }

    @Override
    public int encodedSize(RoomData value) {
      return (value.rid != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.rid) : 0)
          + (value.state != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.state) : 0)
          + (value.streamPlayer != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.streamPlayer) : 0)
          + (value.user != null ? User.ADAPTER.encodedSizeWithTag(4, value.user) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomData value) throws IOException {
      if (value.rid != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rid);
      if (value.state != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.state);
      if (value.streamPlayer != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.streamPlayer);
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 4, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rid(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.state(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.streamPlayer(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user(User.ADAPTER.decode(reader)); break;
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
    public RoomData redact(RoomData value) {
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
