/*
 * Immutable protobuf message combining three optional int32 values (tags 1 to 3), a repeated list
 * of Ext entries (tag 4), an optional WawaInfo and TextAttribe (tags 5 and 6), and a repeated
 * int32 list (tag 7), plus unrecognised fields as raw bytes. GrantNotifyAdapter decodes a stream
 * into a Builder whose two lists start empty and grow by one element per tag occurrence, then
 * builds the message. Encoding walks the fields in tag order and ends with the unknown bytes. The
 * message holds unmodifiable copies of both lists while the Builder holds mutable ones, and the
 * constructor and newBuilder convert between the two.
 */
package com.braralor.cn.proto.gateway;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

public final class GrantNotify extends Message<GrantNotify, GrantNotify.Builder> {
  public static final ProtoAdapter<GrantNotify> ADAPTER = new GrantNotifyAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TYPE = 0;

  public static final Integer DEFAULT_RID = 0;

  public static final Integer DEFAULT_ACTION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  /**
   * Each element is its own tag-4 entry on the wire, decoded one at a time and appended in order.
   */
  @WireField(
      tag = 4,
      adapter = "com.braralor.cn.proto.gateway.Ext#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ext> ext;

  @WireField(
      tag = 5,
      adapter = "com.braralor.cn.proto.gateway.WawaInfo#ADAPTER"
  )
  public final WawaInfo wawa;

  @WireField(
      tag = 6,
      adapter = "com.braralor.cn.proto.gateway.TextAttribe#ADAPTER"
  )
  public final TextAttribe textAttr;

  /**
   * The adapter writes this through asRepeated, as one tagged value per element rather than a
   * packed block.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> toRids;

  public GrantNotify(Integer type, Integer rid, Integer action, List<Ext> ext, WawaInfo wawa,
      TextAttribe textAttr, List<Integer> toRids) {
    this(type, rid, action, ext, wawa, textAttr, toRids, ByteString.EMPTY);
  }

  public GrantNotify(Integer type, Integer rid, Integer action, List<Ext> ext, WawaInfo wawa,
      TextAttribe textAttr, List<Integer> toRids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.rid = rid;
    this.action = action;
    // Both lists are copied into unmodifiable lists, so later changes to the caller's or the
    // builder's list do not reach this message.
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.wawa = wawa;
    this.textAttr = textAttr;
    this.toRids = Internal.immutableCopyOf("toRids", toRids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.rid = rid;
    builder.action = action;
    // Mutable copies let the builder add or replace elements without touching this message's
    // lists. redact relies on this when it redacts ext elements in place.
    builder.ext = Internal.copyOf("ext", ext);
    builder.wawa = wawa;
    builder.textAttr = textAttr;
    builder.toRids = Internal.copyOf("toRids", toRids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GrantNotify)) return false;
    GrantNotify o = (GrantNotify) other;
    // Unknown bytes count toward equality. The two lists are compared with equals directly, while
    // nullable fields go through Internal.equals. List equality depends on order, so the same rids
    // in another order are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(rid, o.rid)
        && Internal.equals(action, o.action)
        && ext.equals(o.ext)
        && Internal.equals(wawa, o.wawa)
        && Internal.equals(textAttr, o.textAttr)
        && toRids.equals(o.toRids);
  }

  @Override
  public int hashCode() {
    // This uses the same cached-hash scheme as Ext, where 0 means not computed. The lists
    // contribute hashes that depend on element order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (rid != null ? rid.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + (wawa != null ? wawa.hashCode() : 0);
      result = result * 37 + (textAttr != null ? textAttr.hashCode() : 0);
      result = result * 37 + toRids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (rid != null) builder.append(", rid=").append(rid);
    if (action != null) builder.append(", action=").append(action);
    // Empty lists are left out like null fields. For example, type 1 with toRids [5, 6] gives
    // "GrantNotify{type=1, toRids=[5, 6]}".
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (wawa != null) builder.append(", wawa=").append(wawa);
    if (textAttr != null) builder.append(", textAttr=").append(textAttr);
    if (!toRids.isEmpty()) builder.append(", toRids=").append(toRids);
    return builder.replace(0, 2, "GrantNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GrantNotify, Builder> {
    public Integer type;

    public Integer rid;

    public Integer action;

    public List<Ext> ext;

    public WawaInfo wawa;

    public TextAttribe textAttr;

    public List<Integer> toRids;

    public Builder() {
      // The lists start empty, not null, so decode can append to them directly and build gets a
      // list even when none was set.
      ext = Internal.newMutableList();
      toRids = Internal.newMutableList();
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder rid(Integer rid) {
      this.rid = rid;
      return this;
    }

    public Builder action(Integer action) {
      this.action = action;
      return this;
    }

    public Builder ext(List<Ext> ext) {
      // A list containing null elements is rejected up front. The list itself is stored by
      // reference, so the caller's later edits show up until build copies it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder wawa(WawaInfo wawa) {
      this.wawa = wawa;
      return this;
    }

    public Builder textAttr(TextAttribe textAttr) {
      this.textAttr = textAttr;
      return this;
    }

    public Builder toRids(List<Integer> toRids) {
      Internal.checkElementsNotNull(toRids);
      this.toRids = toRids;
      return this;
    }

    @Override
    public GrantNotify build() {
      return new GrantNotify(type, rid, action, ext, wawa, textAttr, toRids, super.buildUnknownFields());
    }
  }

  private static final class GrantNotifyAdapter extends ProtoAdapter<GrantNotify> {
    GrantNotifyAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GrantNotify.class);
    }

    @Override
    public int encodedSize(GrantNotify value) {
      // asRepeated sizes each element with its own tag and gives 0 for an empty list, so the lists
      // need no null check here, matching encode.
      return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
          + (value.rid != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.rid) : 0)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.action) : 0)
          + Ext.ADAPTER.asRepeated().encodedSizeWithTag(4, value.ext)
          + (value.wawa != null ? WawaInfo.ADAPTER.encodedSizeWithTag(5, value.wawa) : 0)
          + (value.textAttr != null ? TextAttribe.ADAPTER.encodedSizeWithTag(6, value.textAttr) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(7, value.toRids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GrantNotify value) throws IOException {
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
      if (value.rid != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rid);
      if (value.action != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.action);
      // One tag-4 entry is written per Ext, in list order; an empty list writes nothing.
      Ext.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.ext);
      if (value.wawa != null) WawaInfo.ADAPTER.encodeWithTag(writer, 5, value.wawa);
      if (value.textAttr != null) TextAttribe.ADAPTER.encodeWithTag(writer, 6, value.textAttr);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 7, value.toRids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GrantNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.rid(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.action(ProtoAdapter.INT32.decode(reader)); break;
          // Repeated tags append instead of overwriting, so element order on the wire becomes list
          // order, while singular tags keep only their last value.
          case 4: builder.ext.add(Ext.ADAPTER.decode(reader)); break;
          case 5: builder.wawa(WawaInfo.ADAPTER.decode(reader)); break;
          case 6: builder.textAttr(TextAttribe.ADAPTER.decode(reader)); break;
          case 7: builder.toRids.add(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and stored, so a
            // later encode writes them back after the known fields.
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
    public GrantNotify redact(GrantNotify value) {
      Builder builder = value.newBuilder();
      // Each Ext element is redacted in the builder's mutable copy, leaving the original message's
      // list unchanged. toRids and the three ints are kept as they are, and unknown bytes are
      // dropped.
      Internal.redactElements(builder.ext, Ext.ADAPTER);
      if (builder.wawa != null) builder.wawa = WawaInfo.ADAPTER.redact(builder.wawa);
      if (builder.textAttr != null) builder.textAttr = TextAttribe.ADAPTER.redact(builder.textAttr);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
