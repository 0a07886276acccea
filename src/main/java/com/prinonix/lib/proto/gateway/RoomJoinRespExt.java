/*
 * Holds one optional nested LiveData message under field tag 1 as an immutable Wire protobuf
 * message. Instances come from the constructors or the Builder, and newBuilder copies an instance
 * back into a Builder so it can be changed and rebuilt. ADAPTER turns instances into protobuf
 * bytes and back: decode fills a Builder tag by tag, and encode writes the known field and then
 * any unknown fields kept from decoding. Bytes for fields this class does not know therefore
 * survive a decode and re-encode.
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

public final class RoomJoinRespExt extends Message<RoomJoinRespExt, RoomJoinRespExt.Builder> {
  /**
   * Every constructor passes this adapter to the Message superclass, so each instance encodes and
   * sizes itself with it.
   */
  public static final ProtoAdapter<RoomJoinRespExt> ADAPTER = new ProtoAdapter_RoomJoinRespExt();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.prinonix.lib.proto.gateway.LiveData#ADAPTER"
  )
  public final LiveData liveData;

  public RoomJoinRespExt(LiveData liveData) {
    this(liveData, ByteString.EMPTY);
  }

  public RoomJoinRespExt(LiveData liveData, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.liveData = liveData;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.liveData = liveData;
    // Copying the unknown fields means build() on an unchanged copy yields a message equal to this
    // one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomJoinRespExt)) return false;
    RoomJoinRespExt o = (RoomJoinRespExt) other;
    // Unknown fields count toward equality, so two messages with the same liveData but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(liveData, o.liveData);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (liveData != null ? liveData.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (liveData != null) builder.append(", liveData=").append(liveData);
    // Each field is appended with a leading ", ", and replacing the first two characters turns
    // that into the class name and brace. With liveData null the builder is empty, replace clamps
    // its end to length 0, and the result is "RoomJoinRespExt{}".
    return builder.replace(0, 2, "RoomJoinRespExt{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomJoinRespExt, Builder> {
    public LiveData liveData;

    public Builder() {
    }

    public Builder liveData(LiveData liveData) {
      this.liveData = liveData;
      return this;
    }

    @Override
    public RoomJoinRespExt build() {
      return new RoomJoinRespExt(liveData, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomJoinRespExt extends ProtoAdapter<RoomJoinRespExt> {
    ProtoAdapter_RoomJoinRespExt() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomJoinRespExt.class);
    }

    @Override
    public int encodedSize(RoomJoinRespExt value) {
      // Must match what encode writes byte for byte; a null liveData adds nothing, otherwise the
      // size covers the tag key, the length prefix and the nested message bytes.
      return (value.liveData != null ? LiveData.ADAPTER.encodedSizeWithTag(1, value.liveData) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomJoinRespExt value) throws IOException {
      if (value.liveData != null) LiveData.ADAPTER.encodeWithTag(writer, 1, value.liveData);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomJoinRespExt decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up; if tag 1 appears
      // more than once, each later LiveData replaces the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.liveData(LiveData.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and stored, so encode
            // can write it back unchanged.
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
    public RoomJoinRespExt redact(RoomJoinRespExt value) {
      Builder builder = value.newBuilder();
      // Redaction goes down into the nested LiveData through its own adapter, and unknown fields
      // are dropped because their contents can't be inspected.
      if (builder.liveData != null) builder.liveData = LiveData.ADAPTER.redact(builder.liveData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
