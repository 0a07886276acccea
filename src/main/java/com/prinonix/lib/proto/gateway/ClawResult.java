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
 * Result of one claw in a room: room id, status and the user who played.
 */
public final class ClawResult extends Message<ClawResult, ClawResult.Builder> {
  public static final ProtoAdapter<ClawResult> ADAPTER = new ProtoAdapter_ClawResult();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RID = 0;

  public static final Integer DEFAULT_STATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  @WireField(
      tag = 3,
      adapter = "com.prinonix.lib.proto.gateway.User#ADAPTER"
  )
  public final User user;

  public ClawResult(Integer rid, Integer status, User user) {
    this(rid, status, user, ByteString.EMPTY);
  }

  public ClawResult(Integer rid, Integer status, User user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rid = rid;
    this.status = status;
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rid = rid;
    builder.status = status;
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClawResult)) return false;
    ClawResult o = (ClawResult) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rid, o.rid)
        && Internal.equals(status, o.status)
        && Internal.equals(user, o.user);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (rid != null ? rid.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rid != null) builder.append(", rid=").append(rid);
    if (status != null) builder.append(", status=").append(status);
    if (user != null) builder.append(", user=").append(user);
    return builder.replace(0, 2, "ClawResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClawResult, Builder> {
    public Integer rid;

    public Integer status;

    public User user;

    public Builder() {
    }

    public Builder rid(Integer rid) {
      this.rid = rid;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder user(User user) {
      this.user = user;
      return this;
    }

    @Override
    public ClawResult build() {
      return new ClawResult(rid, status, user, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClawResult extends ProtoAdapter<ClawResult> {
    ProtoAdapter_ClawResult() {
      super(FieldEncoding.LENGTH_DELIMITED, ClawResult.class);
    }

    @Override
    public int encodedSize(ClawResult value) {
      return (value.rid != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.rid) : 0)
          + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.status) : 0)
          + (value.user != null ? User.ADAPTER.encodedSizeWithTag(3, value.user) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClawResult value) throws IOException {
      if (value.rid != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rid);
      if (value.status != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 3, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClawResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rid(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.user(User.ADAPTER.decode(reader)); break;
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
    public ClawResult redact(ClawResult value) {
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
