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
import java.util.List;

/**
 * Chat line broadcast to a room: room id, type, content, sender and mentioned users.
 */
public final class ChatNotify extends Message<ChatNotify, ChatNotify.Builder> {
  public static final ProtoAdapter<ChatNotify> ADAPTER = new ProtoAdapter_ChatNotify();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Integer DEFAULT_TYPE = 0;

  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer roomId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 4,
      adapter = "com.prinonix.lib.proto.gateway.User#ADAPTER"
  )
  public final User user;

  @WireField(
      tag = 5,
      adapter = "com.prinonix.lib.proto.gateway.User#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<User> mentions;

  public ChatNotify(Integer roomId, Integer type, String content, User user, List<User> mentions) {
    this(roomId, type, content, user, mentions, ByteString.EMPTY);
  }

  public ChatNotify(Integer roomId, Integer type, String content, User user, List<User> mentions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.type = type;
    this.content = content;
    this.user = user;
    this.mentions = Internal.immutableCopyOf("mentions", mentions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.type = type;
    builder.content = content;
    builder.user = user;
    builder.mentions = Internal.copyOf("mentions", mentions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatNotify)) return false;
    ChatNotify o = (ChatNotify) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(roomId, o.roomId)
        && Internal.equals(type, o.type)
        && Internal.equals(content, o.content)
        && Internal.equals(user, o.user)
        && mentions.equals(o.mentions);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + mentions.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (roomId != null) builder.append(", roomId=").append(roomId);
    if (type != null) builder.append(", type=").append(type);
    if (content != null) builder.append(", content=").append(content);
    if (user != null) builder.append(", user=").append(user);
    if (!mentions.isEmpty()) builder.append(", mentions=").append(mentions);
    return builder.replace(0, 2, "ChatNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChatNotify, Builder> {
    public Integer roomId;

    public Integer type;

    public String content;

    public User user;

    public List<User> mentions;

    public Builder() {
      mentions = Internal.newMutableList();
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder user(User user) {
      this.user = user;
      return this;
    }

    public Builder mentions(List<User> mentions) {
      Internal.checkElementsNotNull(mentions);
      this.mentions = mentions;
      return this;
    }

    @Override
    public ChatNotify build() {
      return new ChatNotify(roomId, type, content, user, mentions, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChatNotify extends ProtoAdapter<ChatNotify> {
    ProtoAdapter_ChatNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatNotify.class);
    }

    @Override
    public int encodedSize(ChatNotify value) {
      return (value.roomId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.roomId) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.type) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (value.user != null ? User.ADAPTER.encodedSizeWithTag(4, value.user) : 0)
          + User.ADAPTER.asRepeated().encodedSizeWithTag(5, value.mentions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatNotify value) throws IOException {
      if (value.roomId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.roomId);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 4, value.user);
      User.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.mentions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user(User.ADAPTER.decode(reader)); break;
          case 5: builder.mentions.add(User.ADAPTER.decode(reader)); break;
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
    public ChatNotify redact(ChatNotify value) {
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      Internal.redactElements(builder.mentions, User.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
