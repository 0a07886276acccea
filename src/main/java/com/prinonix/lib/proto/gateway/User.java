/*
 * Immutable protobuf message with seven optional 32-bit integer fields on tags 1 to 7 and two
 * optional string fields on tags 8 and 9, plus a mutable Builder and a private adapter. The
 * adapter's encodedSize, encode and decode each visit the fields in tag order and skip any that
 * are null, so a partly filled User writes only the fields it holds. Decoding leaves absent fields
 * null rather than filling in zeros. Unrecognised tags survive a decode and re-encode as raw
 * unknown-field bytes, and redaction removes only those.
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

public final class User extends Message<User, User.Builder> {
  /**
   * The constructor passes this adapter to Message, which delegates encoding to it.
   * LENGTH_DELIMITED gives a nested User a byte-length prefix.
   */
  public static final ProtoAdapter<User> ADAPTER = new ProtoAdapter_User();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_UID = 0;

  public static final Integer DEFAULT_GENDER = 0;

  public static final Integer DEFAULT_VERIFIED = 0;

  public static final Integer DEFAULT_EXP = 0;

  public static final Integer DEFAULT_LEVEL = 0;

  public static final Integer DEFAULT_AUTHED = 0;

  public static final Integer DEFAULT_STATUS = 0;

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_PORTRAIT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer gender;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer verified;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer exp;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer authed;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  /**
   * Written as UTF-8 behind a byte-length prefix, so the size on the wire depends on the byte
   * count, not the character count; "é" takes 2 bytes.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String portrait;

  /**
   * Shorthand for the full constructor with no unknown fields. The arguments are positional in tag
   * order, so two Integer arguments given in the wrong order still compile.
   */
  public User(Integer uid, Integer gender, Integer verified, Integer exp, Integer level,
      Integer authed, Integer status, String nickname, String portrait) {
    this(uid, gender, verified, exp, level, authed, status, nickname, portrait, ByteString.EMPTY);
  }

  public User(Integer uid, Integer gender, Integer verified, Integer exp, Integer level,
      Integer authed, Integer status, String nickname, String portrait, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.gender = gender;
    this.verified = verified;
    this.exp = exp;
    this.level = level;
    this.authed = authed;
    this.status = status;
    this.nickname = nickname;
    this.portrait = portrait;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh Builder. Editing the builder and
    // calling build yields a new User and leaves this one unchanged.
    Builder builder = new Builder();
    builder.uid = uid;
    builder.gender = gender;
    builder.verified = verified;
    builder.exp = exp;
    builder.level = level;
    builder.authed = authed;
    builder.status = status;
    builder.nickname = nickname;
    builder.portrait = portrait;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof User)) return false;
    User o = (User) other;
    // Compares unknown fields first, then each field with null-safe Internal.equals. A User with
    // uid null and one with uid 0 are unequal, because absence is kept distinct from zero.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(gender, o.gender)
        && Internal.equals(verified, o.verified)
        && Internal.equals(exp, o.exp)
        && Internal.equals(level, o.level)
        && Internal.equals(authed, o.authed)
        && Internal.equals(status, o.status)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(portrait, o.portrait);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Folds in the unknown fields and then the nine fields in tag order, multiplying by 37 each
    // step and counting null as 0. Integer.hashCode is the value itself, so uid=2 adds 2 before
    // eight more multiplications, which wrap on int overflow.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (gender != null ? gender.hashCode() : 0);
      result = result * 37 + (verified != null ? verified.hashCode() : 0);
      result = result * 37 + (exp != null ? exp.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (authed != null ? authed.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (portrait != null ? portrait.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (gender != null) builder.append(", gender=").append(gender);
    if (verified != null) builder.append(", verified=").append(verified);
    if (exp != null) builder.append(", exp=").append(exp);
    if (level != null) builder.append(", level=").append(level);
    if (authed != null) builder.append(", authed=").append(authed);
    if (status != null) builder.append(", status=").append(status);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (portrait != null) builder.append(", portrait=").append(portrait);
    // Strings are appended without quotes. For example, uid=7 and nickname "ab" give "User{uid=7,
    // nickname=ab}", and a User with no fields set gives "User{}".
    return builder.replace(0, 2, "User{").append('}').toString();
  }

  /**
   * The fields are public and can be assigned directly. build reads them as they stand, with no
   * defaults or checks, so any field left null stays null in the User.
   */
  public static final class Builder extends Message.Builder<User, Builder> {
    public Integer uid;

    public Integer gender;

    public Integer verified;

    public Integer exp;

    public Integer level;

    public Integer authed;

    public Integer status;

    public String nickname;

    public String portrait;

    public Builder() {
    }

    public Builder uid(Integer uid) {
      this.uid = uid;
      return this;
    }

    public Builder gender(Integer gender) {
      this.gender = gender;
      return this;
    }

    public Builder verified(Integer verified) {
      this.verified = verified;
      return this;
    }

    public Builder exp(Integer exp) {
      this.exp = exp;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder authed(Integer authed) {
      this.authed = authed;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder portrait(String portrait) {
      this.portrait = portrait;
      return this;
    }

    @Override
    public User build() {
      // super.buildUnknownFields gathers the tags added through addUnknownField or
      // addUnknownFields into one ByteString for the message.
      return new User(uid, gender, verified, exp, level, authed, status, nickname, portrait, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_User extends ProtoAdapter<User> {
    ProtoAdapter_User() {
      super(FieldEncoding.LENGTH_DELIMITED, User.class);
    }

    @Override
    public int encodedSize(User value) {
      // Every tag here is 15 or below, so each key costs one byte. For example, uid=7 and nickname
      // "ab" take 2 bytes for uid (key plus a one-byte varint) and 4 for nickname (key, length
      // byte and two UTF-8 bytes), 6 in all plus any unknown bytes. A negative int32 such as
      // status=-1 takes a 10-byte varint, 11 bytes with its key. The total must agree with what
      // encode writes.
      return (value.uid != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.uid) : 0)
          + (value.gender != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.gender) : 0)
          + (value.verified != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.verified) : 0)
          + (value.exp != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.exp) : 0)
          + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.level) : 0)
          + (value.authed != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.authed) : 0)
          + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.status) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.nickname) : 0)
          + (value.portrait != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.portrait) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, User value) throws IOException {
      if (value.uid != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.uid);
      if (value.gender != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.gender);
      if (value.verified != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.verified);
      if (value.exp != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.exp);
      if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.level);
      if (value.authed != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.authed);
      if (value.status != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.status);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.nickname);
      if (value.portrait != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.portrait);
      // Unknown fields are written after all known ones, so on re-encoding they can land in a
      // different position than in the input; protobuf readers accept fields in any order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public User decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each case assigns through a builder setter, so a duplicated tag keeps its last value. Any
      // other tag falls to the default branch and is kept rather than skipped.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.gender(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.verified(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.exp(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.authed(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.portrait(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // peekFieldEncoding reports the wire type of the tag just read, so the raw adapter
            // consumes exactly that field's bytes before the loop continues.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage; the token restores the reader's limits so that an enclosing
      // message can carry on after this nested User.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public User redact(User value) {
      // No User field is marked as redacted, so only the unknown fields are removed and all nine
      // known values survive.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
