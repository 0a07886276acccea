/*
 * Immutable protobuf message with an optional nested User (tag 1), a string (tag 2) and an int32
 * (tag 3), plus any unrecognised fields kept as raw bytes. Instances come from the constructors,
 * from Builder.build, or from ExtAdapter.decode, which reads tags into a Builder and then builds.
 * newBuilder goes the other way, copying every field back into a Builder for edits. ExtAdapter
 * sizes and writes the set fields in tag order followed by the unknown bytes, so encodedSize and
 * encode must keep the same null checks.
 */
package com.braralor.cn.proto.gateway;

import com.prinonix.lib.proto.gateway.User;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class Ext extends Message<Ext, Ext.Builder> {
  public static final ProtoAdapter<Ext> ADAPTER = new ExtAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TXT = "";

  public static final Integer DEFAULT_COLOR = 0;

  @WireField(
      tag = 1,
      adapter = "com.prinonix.lib.proto.gateway.User#ADAPTER"
  )
  public final User user;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String txt;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer color;

  public Ext(User user, String txt, Integer color) {
    // ByteString.EMPTY means the message carries no unknown fields.
    this(user, txt, color, ByteString.EMPTY);
  }

  public Ext(User user, String txt, Integer color, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user = user;
    this.txt = txt;
    this.color = color;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user = user;
    builder.txt = txt;
    builder.color = color;
    // Unknown fields are carried over so a message rebuilt from this builder re-encodes them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ext)) return false;
    Ext o = (Ext) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user, o.user)
        && Internal.equals(txt, o.txt)
        && Internal.equals(color, o.color);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed, so a message
    // whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (txt != null ? txt.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user != null) builder.append(", user=").append(user);
    if (txt != null) builder.append(", txt=").append(txt);
    if (color != null) builder.append(", color=").append(color);
    // Each present field is prefixed with ", ", and replacing the first two characters turns that
    // leading separator into the opening. For example, txt "hi" and color 3 give "Ext{txt=hi,
    // color=3}", and with nothing set the empty buffer becomes "Ext{}".
    return builder.replace(0, 2, "Ext{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Ext, Builder> {
    public User user;

    public String txt;

    public Integer color;

    public Builder() {
    }

    public Builder user(User user) {
      this.user = user;
      return this;
    }

    public Builder txt(String txt) {
      this.txt = txt;
      return this;
    }

    public Builder color(Integer color) {
      this.color = color;
      return this;
    }

    @Override
    public Ext build() {
      // buildUnknownFields gathers everything added through addUnknownField(s) into the bytes the
      // message keeps.
      return new Ext(user, txt, color, super.buildUnknownFields());
    }
  }

  private static final class ExtAdapter extends ProtoAdapter<Ext> {
    ExtAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Ext.class);
    }

    @Override
    public int encodedSize(Ext value) {
      // This must agree with encode field for field. A null field contributes nothing, and unknown
      // bytes count at their raw length because encode writes them verbatim.
      return (value.user != null ? User.ADAPTER.encodedSizeWithTag(1, value.user) : 0)
          + (value.txt != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.txt) : 0)
          + (value.color != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.color) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ext value) throws IOException {
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 1, value.user);
      if (value.txt != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.txt);
      if (value.color != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.color);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ext decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage bounds reading to this message's length. nextTag returns -1 at its end, and
      // endMessage must get the same token to resume the enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each singular tag goes through a setter, so if a tag appears twice the later value
          // replaces the earlier one.
          case 1: builder.user(User.ADAPTER.decode(reader)); break;
          case 2: builder.txt(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.color(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire type and kept, so
            // re-encoding preserves them.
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
    public Ext redact(Ext value) {
      // Redaction keeps txt and color, redacts the nested user through its own adapter, and drops
      // all unknown bytes.
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
