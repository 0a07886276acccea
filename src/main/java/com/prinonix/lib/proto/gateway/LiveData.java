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
 * Live statistics of a room.
 */
public final class LiveData extends Message<LiveData, LiveData.Builder> {
  public static final ProtoAdapter<LiveData> ADAPTER = new ProtoAdapter_LiveData();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ONLINE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer online;

  public LiveData(Integer online) {
    this(online, ByteString.EMPTY);
  }

  public LiveData(Integer online, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.online = online;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.online = online;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveData)) return false;
    LiveData o = (LiveData) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(online, o.online);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (online != null ? online.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (online != null) builder.append(", online=").append(online);
    return builder.replace(0, 2, "LiveData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveData, Builder> {
    public Integer online;

    public Builder() {
    }

    public Builder online(Integer online) {
      this.online = online;
      return this;
    }

    @Override
    public LiveData build() {
      return new LiveData(online, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveData extends ProtoAdapter<LiveData> {
    ProtoAdapter_LiveData() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveData.class);
    }

    @Override
    public int encodedSize(LiveData value) {
      return (value.online != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.online) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveData value) throws IOException {
      if (value.online != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.online);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.online(ProtoAdapter.INT32.decode(reader)); break;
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
    public LiveData redact(LiveData value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
